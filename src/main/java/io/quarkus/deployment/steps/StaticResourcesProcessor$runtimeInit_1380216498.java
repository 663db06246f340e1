/*
 * Calls StaticResourcesRecorder.start at runtime init and stores the returned route under
 * "proxykey88". ApplicationImpl runs it after StaticResourcesProcessor$staticInit_1777814589
 * (static init) and before the router steps later in doStart.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class StaticResourcesProcessor$runtimeInit_1380216498 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[0] = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder();
        Object defaultRoute = ((io.quarkus.vertx.http.runtime.StaticResourcesRecorder) context[0]).start();
        startupContext.putValue("proxykey88", defaultRoute);
    }
}
