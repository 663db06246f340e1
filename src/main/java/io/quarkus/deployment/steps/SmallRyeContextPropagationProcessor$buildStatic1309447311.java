/*
 * During static init, passes SmallRyeContextPropagationRecorder.configureStaticInit two context
 * providers, ArC's and then RESTEasy's, in that order, together with an empty extension list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeContextPropagationProcessor$buildStatic1309447311 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = new java.util.ArrayList();
        // The provider objects are created directly here rather than named by string, so both
        // classes must be loadable when this task runs.
        Object providers = context[1];
        ((java.util.Collection) providers).add(new io.quarkus.arc.runtime.context.ArcContextProvider());
        ((java.util.Collection) providers).add(new io.quarkus.resteasy.common.runtime.ResteasyContextProvider());
        context[2] = new java.util.ArrayList();
        context[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        Object extensions = context[2];
        ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) context[0]).configureStaticInit(
                (java.util.List) providers, (java.util.List) extensions);
    }
}
