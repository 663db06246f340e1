/*
 * Computes the event-loop thread count from VertxConfiguration with
 * VertxCoreRecorder.calculateEventLoopThreads and stores it under "proxykey20". It uses its own
 * recorder instance, not the one in VertxCoreProcessor$build_1247946231.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$eventLoopCount1217046004 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.eventLoopCount");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = io.quarkus.runtime.generated.Config.VertxConfiguration;
        context[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        Object eventLoops = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) context[0]).calculateEventLoopThreads(
                (io.quarkus.vertx.core.runtime.config.VertxConfiguration) context[1]);
        startupContext.putValue("proxykey20", eventLoops);
    }
}
