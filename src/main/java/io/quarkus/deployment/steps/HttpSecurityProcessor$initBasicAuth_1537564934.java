/*
 * Builds the basic-auth setup from the build-time HTTP config through
 * HttpSecurityRecorder.setupBasicAuth, then publishes the result under "proxykey22" for later
 * startup tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class HttpSecurityProcessor$initBasicAuth_1537564934 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        // Slot 0 of the array holds the recorder and slot 1 its config argument, so the size of 2
        // must cover the highest slot that deploy_0 writes.
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        context[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder();
        Object basicAuth = ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) context[0]).setupBasicAuth(
                (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) context[1]);
        startupContext.putValue("proxykey22", basicAuth);
    }
}
