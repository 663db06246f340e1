/*
 * Builds the dependency-injection container at startup and publishes it through the shared
 * StartupContext. deploy_0 gets an ArcContainer from a new ArcRecorder and stores it under
 * proxykey80. It reads that value back and passes it, with a one-element listener list holding the
 * value under proxykey51, to initBeanContainer. The resulting bean container goes under
 * proxykey82, which the RESTEasy injection and standalone boot tasks read, so this task must run
 * before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ArcProcessor$generateResources_1025303321 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        // Three slots: slot 0 holds the recorder, and slots 1 and 2 refer to the same listener
        // list.
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        // Any throwable from the recorder calls, checked ones included, leaves through sneakyThrow
        // unchanged and unwrapped.
        try {
            context[0] = new io.quarkus.arc.runtime.ArcRecorder();
            Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            Object container = ((io.quarkus.arc.runtime.ArcRecorder) context[0])
                    .getContainer((io.quarkus.runtime.ShutdownContext) shutdownContext);
            startupContext.putValue("proxykey80", container);
            context[1] = new java.util.ArrayList();
            Object listeners = context[1];
            Object listener = startupContext.getValue("proxykey51");
            ((java.util.Collection) listeners).add(listener);
            context[2] = listeners;
            Object arcContainer = startupContext.getValue("proxykey80");
            Object beanContainerListeners = context[2];
            Object beanContainer = ((io.quarkus.arc.runtime.ArcRecorder) context[0])
                    .initBeanContainer((io.quarkus.arc.ArcContainer) arcContainer,
                            (java.util.List) beanContainerListeners);
            startupContext.putValue("proxykey82", beanContainer);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable t) throws T {
        throw (T) t;
    }
}
