/*
 * Serves GET /api/user/me to authenticated callers. It returns a JSON object with the caller's
 * principal name and roles, taken from the injected SecurityIdentity.
 */
package org.kie.kogito.security;

import io.quarkus.security.Authenticated;
import io.quarkus.security.identity.SecurityIdentity;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/api/user")
@Authenticated
public class UserResource {

    private SecurityIdentity securityIdentity;

    @Inject
    public void setSecurityIdentity(SecurityIdentity securityIdentity) {
        this.securityIdentity = securityIdentity;
    }

    @GET
    @Path("/me")
    @Produces(MediaType.APPLICATION_JSON)
    public Map<String, Object> me() {
        // A LinkedHashMap keeps "userName" ahead of "roles" in the returned map.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", securityIdentity.getPrincipal().getName());
        user.put("roles", securityIdentity.getRoles());
        return user;
    }
}
