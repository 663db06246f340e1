/*
 * Registers shutdown listeners as a one-element list holding the value stored under "proxykey95".
 * The list goes to ShutdownRecorder.setListeners together with the runtime ShutdownConfig.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ShutdownListenerBuildStep$setupShutdown1146524224 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = new java.util.ArrayList();
        Object listeners = context[1];
        // Some earlier task has to put this key before this one runs; ApplicationImpl deploys this
        // task last in doStart.
        Object gracefulShutdownFilter = startupContext.getValue("proxykey95");
        ((java.util.Collection) listeners).add(gracefulShutdownFilter);
        context[2] = io.quarkus.runtime.generated.Config.ShutdownConfig;
        context[0] = new io.quarkus.runtime.shutdown.ShutdownRecorder();
        ((io.quarkus.runtime.shutdown.ShutdownRecorder) context[0]).setListeners((java.util.List) listeners,
                (io.quarkus.runtime.shutdown.ShutdownConfig) context[2]);
    }
}
