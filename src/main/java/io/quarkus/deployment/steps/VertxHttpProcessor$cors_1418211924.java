/*
 * Builds the CORS handler from the runtime HttpConfiguration held in Config.HttpConfiguration_2,
 * using CORSRecorder.corsHandler, and stores it under "proxykey28" for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$cors_1418211924 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        // This field is read during doStart, after ApplicationImpl has called Config.readConfig().
        context[1] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        context[0] = new io.quarkus.vertx.http.runtime.cors.CORSRecorder();
        Object corsHandler = ((io.quarkus.vertx.http.runtime.cors.CORSRecorder) context[0]).corsHandler(
                (io.quarkus.vertx.http.runtime.HttpConfiguration) context[1]);
        startupContext.putValue("proxykey28", corsHandler);
    }
}
