/*
 * Stand-in for the security interceptor that ArC applies through generated subclasses: applies the check that
 * SecurityProcessor stored for a resource method to the current identity before the method runs.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.security.identity.CurrentIdentityAssociation;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.SecurityCheck;

import java.lang.reflect.Method;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

@Provider
public class SecurityCheckFilter implements ContainerRequestFilter {

    @Context
    ResourceInfo resourceInfo;

    @Override
    public void filter(ContainerRequestContext requestContext) {
        Method method = resourceInfo.getResourceMethod();
        SecurityCheck check = SecurityCheckRecorder.getStorage().getSecurityCheck(method);
        if (check != null) {
            check.apply(Arc.container().instance(CurrentIdentityAssociation.class).get().getIdentity(), method,
                    new Object[0]);
        }
    }
}
