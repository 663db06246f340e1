/*
 * Registers security checks against specific methods and then builds the registry from them.
 * deploy_0 first asks a SecurityCheckRecorder for eleven check objects (two role checks, two
 * permit-all, five authenticated, two deny-all) and stores each under its own key, proxykey55 to
 * proxykey65. It then creates a builder under proxykey67. Eleven addMethod calls follow, each
 * naming a class, a method and its parameter type names and pairing them with one stored check,
 * and create on the builder comes last. Each stored check is used by exactly one addMethod call,
 * and the builder must exist before the first addMethod and reach create only after the last.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Fourteen slots: slot 0 holds the recorder, slots 1 and 2 the two role arrays, and slots
        // 3 to 13 the eleven parameter-type arrays, one for each addMethod call.
        deploy_0(startupContext, new Object[14]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = new java.lang.String[] { "" };
        context[0] = new io.quarkus.security.runtime.SecurityCheckRecorder();
        Object firstRoles = context[1];
        Object firstRolesCheck = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0])
                .rolesAllowed((java.lang.String[]) firstRoles);
        // Stored rather than kept only in a local because the matching addMethod call reads it
        // back by key; proxykey55 goes to the RolesAllowedInterceptor constructor and proxykey56
        // to its intercept method.
        startupContext.putValue("proxykey55", firstRolesCheck);
        // A separate array with the same single element as slot 1, given to its own rolesAllowed
        // call so that the two role checks are distinct objects.
        context[2] = new java.lang.String[] { "" };
        Object secondRoles = context[2];
        Object secondRolesCheck = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0])
                .rolesAllowed((java.lang.String[]) secondRoles);
        startupContext.putValue("proxykey56", secondRolesCheck);
        // The one recorder in slot 0 serves every call. Each permitAll call yields a separate
        // object: proxykey57 for the PermitAllInterceptor constructor and proxykey58 for its
        // intercept method.
        Object permitAllCheck1 = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).permitAll();
        startupContext.putValue("proxykey57", permitAllCheck1);
        Object permitAllCheck2 = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).permitAll();
        startupContext.putValue("proxykey58", permitAllCheck2);
        // Five authenticated checks follow, keys 59 to 63. Key 59 guards the UserResource
        // constructor, 60 its me method and 61 setSecurityIdentity; 62 guards the
        // AuthenticatedInterceptor constructor and 63 its intercept method.
        Object authenticatedCheck1 = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).authenticated();
        startupContext.putValue("proxykey59", authenticatedCheck1);
        Object authenticatedCheck2 = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).authenticated();
        startupContext.putValue("proxykey60", authenticatedCheck2);
        Object authenticatedCheck3 = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).authenticated();
        startupContext.putValue("proxykey61", authenticatedCheck3);
        Object authenticatedCheck4 = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).authenticated();
        startupContext.putValue("proxykey62", authenticatedCheck4);
        Object authenticatedCheck5 = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).authenticated();
        startupContext.putValue("proxykey63", authenticatedCheck5);
        // proxykey64 pairs with the DenyAllInterceptor constructor and proxykey65 with its
        // intercept method.
        Object denyAllCheck1 = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).denyAll();
        startupContext.putValue("proxykey64", denyAllCheck1);
        Object denyAllCheck2 = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).denyAll();
        startupContext.putValue("proxykey65", denyAllCheck2);
        // The builder is stored as a RuntimeValue under proxykey67 and fetched again before each
        // addMethod, so all eleven registrations go into this one builder.
        Object newBuilder = ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).newBuilder();
        startupContext.putValue("proxykey67", newBuilder);
        // An empty parameter array identifies a no-argument method, and "<init>" is the JVM name
        // for a constructor, so this entry is the no-argument constructor of PermitAllInterceptor.
        context[3] = new java.lang.String[0];
        Object permitAllInitBuilder = startupContext.getValue("proxykey67");
        Object permitAllInitParams = context[3];
        Object permitAllInitCheck = startupContext.getValue("proxykey57");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) permitAllInitBuilder,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>",
                (java.lang.String[]) permitAllInitParams,
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) permitAllInitCheck);
        context[4] = new java.lang.String[0];
        Object denyAllInitBuilder = startupContext.getValue("proxykey67");
        Object denyAllInitParams = context[4];
        Object denyAllInitCheck = startupContext.getValue("proxykey64");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) denyAllInitBuilder,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>",
                (java.lang.String[]) denyAllInitParams,
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) denyAllInitCheck);
        // A one-element array naming javax.interceptor.InvocationContext selects the intercept
        // method taking that type; parameter types are given as fully qualified names, not Class
        // objects.
        context[5] = new java.lang.String[] { "javax.interceptor.InvocationContext" };
        Object authenticatedInterceptBuilder = startupContext.getValue("proxykey67");
        Object authenticatedInterceptParams = context[5];
        Object authenticatedInterceptCheck = startupContext.getValue("proxykey63");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) authenticatedInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept",
                (java.lang.String[]) authenticatedInterceptParams, (io.quarkus.security.runtime.interceptor.check.SecurityCheck) authenticatedInterceptCheck);
        // Here the single parameter type is SecurityIdentity, so the check under proxykey61
        // applies to setSecurityIdentity(SecurityIdentity) on UserResource.
        context[6] = new java.lang.String[] { "io.quarkus.security.identity.SecurityIdentity" };
        Object setIdentityBuilder = startupContext.getValue("proxykey67");
        Object setIdentityParams = context[6];
        Object setIdentityCheck = startupContext.getValue("proxykey61");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) setIdentityBuilder, "org.kie.kogito.security.UserResource",
                "setSecurityIdentity", (java.lang.String[]) setIdentityParams,
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) setIdentityCheck);
        // Each call gets a fresh array even when its contents match an earlier one: slots 3, 4, 7,
        // 8, 9 and 10 are all empty arrays but distinct objects.
        context[7] = new java.lang.String[0];
        Object userResourceInitBuilder = startupContext.getValue("proxykey67");
        Object userResourceInitParams = context[7];
        Object userResourceInitCheck = startupContext.getValue("proxykey59");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) userResourceInitBuilder, "org.kie.kogito.security.UserResource", "<init>",
                (java.lang.String[]) userResourceInitParams, (io.quarkus.security.runtime.interceptor.check.SecurityCheck) userResourceInitCheck);
        context[8] = new java.lang.String[0];
        Object authenticatedInitBuilder = startupContext.getValue("proxykey67");
        Object authenticatedInitParams = context[8];
        Object authenticatedInitCheck = startupContext.getValue("proxykey62");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) authenticatedInitBuilder,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>",
                (java.lang.String[]) authenticatedInitParams, (io.quarkus.security.runtime.interceptor.check.SecurityCheck) authenticatedInitCheck);
        context[9] = new java.lang.String[0];
        Object rolesAllowedInitBuilder = startupContext.getValue("proxykey67");
        Object rolesAllowedInitParams = context[9];
        Object rolesAllowedInitCheck = startupContext.getValue("proxykey55");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) rolesAllowedInitBuilder,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>",
                (java.lang.String[]) rolesAllowedInitParams, (io.quarkus.security.runtime.interceptor.check.SecurityCheck) rolesAllowedInitCheck);
        // UserResource.me takes no parameters, which the empty array in slot 10 matches, and is
        // paired with the authenticated check from proxykey60.
        context[10] = new java.lang.String[0];
        Object meBuilder = startupContext.getValue("proxykey67");
        Object meParams = context[10];
        Object meCheck = startupContext.getValue("proxykey60");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) meBuilder, "org.kie.kogito.security.UserResource", "me",
                (java.lang.String[]) meParams, (io.quarkus.security.runtime.interceptor.check.SecurityCheck) meCheck);
        context[11] = new java.lang.String[] { "javax.interceptor.InvocationContext" };
        Object rolesAllowedInterceptBuilder = startupContext.getValue("proxykey67");
        Object rolesAllowedInterceptParams = context[11];
        Object rolesAllowedInterceptCheck = startupContext.getValue("proxykey56");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) rolesAllowedInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept",
                (java.lang.String[]) rolesAllowedInterceptParams, (io.quarkus.security.runtime.interceptor.check.SecurityCheck) rolesAllowedInterceptCheck);
        context[12] = new java.lang.String[] { "javax.interceptor.InvocationContext" };
        Object permitAllInterceptBuilder = startupContext.getValue("proxykey67");
        Object permitAllInterceptParams = context[12];
        Object permitAllInterceptCheck = startupContext.getValue("proxykey58");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) permitAllInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept",
                (java.lang.String[]) permitAllInterceptParams, (io.quarkus.security.runtime.interceptor.check.SecurityCheck) permitAllInterceptCheck);
        context[13] = new java.lang.String[] { "javax.interceptor.InvocationContext" };
        Object denyAllInterceptBuilder = startupContext.getValue("proxykey67");
        Object denyAllInterceptParams = context[13];
        Object denyAllInterceptCheck = startupContext.getValue("proxykey65");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) denyAllInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept",
                (java.lang.String[]) denyAllInterceptParams, (io.quarkus.security.runtime.interceptor.check.SecurityCheck) denyAllInterceptCheck);
        // create is called once, after every addMethod, on the same builder read back from
        // proxykey67.
        Object builder = startupContext.getValue("proxykey67");
        ((io.quarkus.security.runtime.SecurityCheckRecorder) context[0]).create(
                (io.quarkus.runtime.RuntimeValue) builder);
    }
}
