/*
 * Configures Vert.x at runtime init from VertxConfiguration, launch mode NORMAL, the
 * ShutdownContext from the StartupContext and an empty list. The result goes under "proxykey31",
 * and the main and boss event-loop values go under "proxykey36" and "proxykey37".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$build_1247946231 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = io.quarkus.runtime.generated.Config.VertxConfiguration;
        context[2] = new java.util.ArrayList();
        context[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object vertx = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) context[0]).configureVertx(
                (io.quarkus.vertx.core.runtime.config.VertxConfiguration) context[1],
                io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (io.quarkus.runtime.ShutdownContext) shutdownContext,
                (java.util.List) context[2]);
        startupContext.putValue("proxykey31", vertx);
        // The same recorder instance that ran configureVertx is used here, after it.
        // ApplicationImpl runs this task first in doStart, right after Config.readConfig(), so
        // later runtime tasks can read these keys.
        Object mainLoops = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) context[0]).mainSupplier();
        startupContext.putValue("proxykey36", mainLoops);
        Object bossLoops = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) context[0]).bossSupplier();
        startupContext.putValue("proxykey37", bossLoops);
    }
}
