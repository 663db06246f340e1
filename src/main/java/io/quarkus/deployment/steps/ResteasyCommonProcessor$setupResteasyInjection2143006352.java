/*
 * Creates the RESTEasy injector factory. deploy_0 builds a list holding one ClientProxyUnwrapper
 * and reads the bean container the Arc task stored under proxykey82. It passes both to
 * ResteasyInjectorFactoryRecorder.setup and stores the result under proxykey87.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection2143006352 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[3] = new java.util.ArrayList();
        context[1] = new io.quarkus.arc.runtime.ClientProxyUnwrapper();
        context[2] = context[1];
        Object unwrappers = context[3];
        Object unwrapper = context[2];
        ((java.util.Collection) unwrappers).add(unwrapper);
        context[4] = unwrappers;
        context[0] = new io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder();
        // proxykey82 must already hold a BeanContainer, so this task relies on the Arc task having
        // run first; a value of another type would fail the cast at the setup call.
        Object beanContainer = startupContext.getValue("proxykey82");
        Object unwrapperList = context[4];
        Object injectorFactory = ((io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder) context[0]).setup(
                (io.quarkus.arc.runtime.BeanContainer) beanContainer, (java.util.List) unwrapperList);
        startupContext.putValue("proxykey87", injectorFactory);
    }
}
