/*
 * Creates the I/O-thread detector through VertxCoreRecorder.detector during static init and stores
 * it under "proxykey3". BlockingOperationControlBuildStep$blockingOP558072755 reads it there in
 * the next step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        Object detector = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) context[0]).detector();
        startupContext.putValue("proxykey3", detector);
    }
}
