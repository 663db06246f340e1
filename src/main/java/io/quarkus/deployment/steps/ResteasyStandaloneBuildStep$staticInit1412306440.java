/*
 * Prepares the RESTEasy deployment during static init: a QuarkusResteasyDeployment with the
 * Quarkus injector factory, UserResource as its resource class, and three providers (two exception
 * mappers and a security check filter). All classes are named by strings. The deployment is then
 * handed to ResteasyStandaloneRecorder.staticInit with the root path "/".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyStandaloneBuildStep$staticInit1412306440 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = new io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment();
        Object deployment = context[1];
        ((org.jboss.resteasy.spi.ResteasyDeployment) deployment)
                .setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        context[2] = new java.util.ArrayList();
        // This list holds only UserResource, so that class is the only one set as a resource
        // class.
        Object resources = context[2];
        ((java.util.Collection) resources).add("org.kie.kogito.security.UserResource");
        ((org.jboss.resteasy.spi.ResteasyDeployment) deployment).setResourceClasses((java.util.List) resources);
        context[3] = new java.util.ArrayList();
        Object providers = context[3];
        ((java.util.Collection) providers).add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        ((java.util.Collection) providers).add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        ((java.util.Collection) providers).add("io.quarkus.arc.setup.SecurityCheckFilter");
        ((org.jboss.resteasy.spi.ResteasyDeployment) deployment).setProviderClasses((java.util.List) providers);
        context[0] = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder();
        ((io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder) context[0]).staticInit(
                (org.jboss.resteasy.spi.ResteasyDeployment) deployment, "/");
    }
}
