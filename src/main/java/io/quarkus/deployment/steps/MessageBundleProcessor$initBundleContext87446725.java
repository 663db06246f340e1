/*
 * Builds an empty message-bundle context: deploy_0 creates two new HashMaps, passes them to
 * MessageBundleRecorder.createContext, and stores the result under proxykey71.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MessageBundleProcessor$initBundleContext87446725 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MessageBundleProcessor.initBundleContext");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = new java.util.HashMap();
        // Slots 2 and 4 refer to the maps in slots 1 and 3 rather than copies, so the recorder
        // receives exactly these two empty maps.
        context[2] = context[1];
        context[3] = new java.util.HashMap();
        context[4] = context[3];
        context[0] = new io.quarkus.qute.runtime.MessageBundleRecorder();
        Object messageTemplates = context[2];
        Object bundleInterfaces = context[4];
        Object bundleContext = ((io.quarkus.qute.runtime.MessageBundleRecorder) context[0]).createContext(
                (java.util.Map) messageTemplates, (java.util.Map) bundleInterfaces);
        startupContext.putValue("proxykey71", bundleContext);
    }
}
