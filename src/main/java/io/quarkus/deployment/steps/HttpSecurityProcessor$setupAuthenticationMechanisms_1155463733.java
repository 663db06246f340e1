/*
 * Creates the HTTP security handlers during static init and publishes them in the StartupContext
 * for later tasks. It stores an authentication handler with proactive set to true under
 * proxykey48, a permission-check handler under proxykey49, and the listener from initPermissions
 * under proxykey51. The permission setup receives the build-time HTTP config and a map from policy
 * names to suppliers of three built-in policies. One recorder instance in slot 0 makes all three
 * calls.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class HttpSecurityProcessor$setupAuthenticationMechanisms_1155463733 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(startupContext, new Object[9]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder();
        // Boolean.valueOf gives Boolean.TRUE only for "true" (ignoring case), so this is never
        // null and the unboxing below cannot throw.
        Boolean proactive = Boolean.valueOf("true");
        Object authenticationHandler = ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) context[0])
                .authenticationMechanismHandler((boolean) proactive);
        startupContext.putValue("proxykey48", authenticationHandler);
        Object permissionHandler = ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) context[0])
                .permissionCheckHandler();
        startupContext.putValue("proxykey49", permissionHandler);
        context[1] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        context[2] = new java.util.HashMap();
        context[3] = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl) context[3])
                .setValue(new io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy());
        context[4] = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl) context[4])
                .setValue(new io.quarkus.vertx.http.runtime.security.DenySecurityPolicy());
        context[5] = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl) context[5])
                .setValue(new io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy());
        // The keys are the policy names "authenticated", "deny" and "permit", and each value is a
        // SupplierImpl already holding its policy. Because this is a HashMap, putting a repeated
        // key would replace the earlier supplier.
        Object policies = context[2];
        ((java.util.Map) policies).put("authenticated", context[3]);
        ((java.util.Map) policies).put("deny", context[4]);
        ((java.util.Map) policies).put("permit", context[5]);
        Object listener = ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) context[0]).initPermissions(
                (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) context[1], (java.util.Map) policies);
        startupContext.putValue("proxykey51", listener);
    }
}
