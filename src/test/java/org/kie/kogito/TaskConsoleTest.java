/*
 * Integration test that launches an OIDC server as a separate java process, starts the application
 * in this JVM on free ports, and checks it over HTTP and through its container. Setup passes the
 * server URL and the HTTP port as system properties before the application starts. Tests that
 * change config set system properties and call Config.readConfig; in finally they clear those
 * properties and read again, so later tests see the starting config. The HTTP client, URLs, server
 * process and application are static and shared by all tests.
 */
package org.kie.kogito;

import io.quarkus.arc.Arc;
import io.quarkus.deployment.steps.ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536;
import io.quarkus.qute.Engine;
import io.quarkus.qute.Mapper;
import io.quarkus.qute.Template;
import io.quarkus.runner.ApplicationImpl;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

// Starts the OIDC stand-in and the program once, as `java -jar` would, and calls it over HTTP
public class TaskConsoleTest {
    static final HttpClient CLIENT = HttpClient.newHttpClient();
    static Process oidcServer;
    static ApplicationImpl application;
    static String oidcUrl;
    static String appUrl;

    @BeforeAll
    static void start() throws Exception {
        int oidcPort = freePort();
        // Runs the current JDK's java launcher on the server source file, with the chosen port as
        // its only argument. Error output is merged so a single reader sees everything.
        oidcServer = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "stubs/keycloak/OidcServer.java", String.valueOf(oidcPort)).redirectErrorStream(true).start();
        // Reading one line waits for the server's first output before the application is started
        // against its URL.
        new BufferedReader(new InputStreamReader(oidcServer.getInputStream())).readLine();
        oidcUrl = "http://localhost:" + oidcPort + "/auth/realms/kogito";
        int appPort = freePort();
        appUrl = "http://localhost:" + appPort;
        // Both properties must be set before start so the application reads them.
        System.setProperty("quarkus.oidc.auth-server-url", oidcUrl);
        System.setProperty("quarkus.http.port", String.valueOf(appPort));
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        // application is null if setup failed before creating it, and then only the server is
        // destroyed.
        if (application != null) {
            application.stop();
        }
        oidcServer.destroy();
    }

    @Test
    void servesTheStaticFiles() throws Exception {
        // Two paths the application must serve, and an unknown one that must give 404.
        assertEquals(200, get("/app.bundle.js", null).statusCode());
        assertEquals(200, get("/fonts/pficon.woff2", null).statusCode());
        assertEquals(404, get("/fonts/unknown.woff2", null).statusCode());
    }

    @Test
    void userEndpointNeedsAValidToken() throws Exception {
        assertEquals(401, get("/api/user/me", null).statusCode());
        String token = token("john", "secret");
        // Changing the last four characters alters the end of the token, and the altered token
        // must be rejected with 401 just like a missing one.
        assertEquals(401, get("/api/user/me", token.substring(0, token.length() - 4) + "AAAA").statusCode());
        HttpResponse<String> response = get("/api/user/me", token);
        assertEquals(200, response.statusCode());
        assertEquals("{\"userName\":\"john\",\"roles\":[\"user\"]}", response.body());
    }

    @Test
    void timeNamespaceFormatsThroughTheEngine() {
        // The engine comes from the running application's container, so templates use its
        // registered resolvers, the time namespace among them.
        Engine engine = Arc.container().instance(Engine.class).get();
        Map<String, Object> values = new HashMap<>();
        values.put("date", LocalDate.of(2021, 3, 2));
        values.put("instant", Instant.EPOCH);
        values.put("locale", Locale.FRENCH);
        values.put("zone", ZoneId.of("Europe/Paris"));
        values.put("text", "no date");
        Template template = engine.parse("{time:format(date,'d.M.uuuu')}|{time:format(date,'MMMM',locale)}|"
                + "{time:format(instant,'HH:mm',locale,zone)}");
        // The four-argument call goes through the Object, String, Locale, ZoneId form. The epoch
        // instant in the Paris zone, one hour ahead of UTC at that instant, shows 01:00.
        assertEquals("2.3.2021|mars|01:00", template.data(Mapper.wrap(values)).render());
        // A plain string in the date position must make rendering fail with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> engine.parse("{time:format(text,'d')}").data(Mapper.wrap(values)).render());
    }

    @Test
    void buildTimeConfigChangeFailsTheStartWhenAskedTo() {
        // The policy is read from config, so readConfig runs before the first check, and that
        // check must pass while build-time config is unchanged.
        System.setProperty("quarkus.configuration.build-time-mismatch-at-runtime", "fail");
        try {
            Config.readConfig();
            new ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536().deploy(new StartupContext());
            // A property under the build-time quarkus.http prefix is set after build, and the
            // second check must fail with a message naming it.
            System.setProperty("quarkus.http.auth.basic", "true");
            Config.readConfig();
            IllegalStateException e = assertThrows(IllegalStateException.class,
                    () -> new ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536()
                            .deploy(new StartupContext()));
            assertTrue(e.getMessage().contains("quarkus.http.auth.basic"), e.getMessage());
        } finally {
            // Properties are cleared and config is read again even when an assertion fails.
            System.clearProperty("quarkus.http.auth.basic");
            System.clearProperty("quarkus.configuration.build-time-mismatch-at-runtime");
            Config.readConfig();
        }
    }

    @Test
    void configListsAndMapsConvertTheirElements() {
        System.setProperty("quarkus.http.cors.origins", "http://a.example, http://b.example");
        // The quoted category name holds dots and must come back as one unquoted map key.
        System.setProperty("quarkus.log.category.\"org.acme\".level", "WARN");
        System.setProperty("quarkus.oidc.tenant-a.client-id", "a");
        // authentication is an item of the OIDC group itself, so it must not appear among the
        // named tenants.
        System.setProperty("quarkus.oidc.authentication.redirect-path", "/r");
        try {
            Config.readConfig();
            assertEquals(Optional.of(List.of("http://a.example", "http://b.example")),
                    Config.HttpConfiguration_2.cors.origins);
            assertEquals(Set.of("org.acme"), Config.LogConfig.categories.keySet());
            assertEquals(Set.of("tenant-a"), Config.OidcConfig.namedTenants.keySet());
            assertEquals(Optional.of("a"), Config.OidcConfig.namedTenants.get("tenant-a").clientId);
        } finally {
            System.clearProperty("quarkus.http.cors.origins");
            System.clearProperty("quarkus.log.category.\"org.acme\".level");
            System.clearProperty("quarkus.oidc.tenant-a.client-id");
            System.clearProperty("quarkus.oidc.authentication.redirect-path");
            Config.readConfig();
        }
    }

    /**
     * Sends a GET to the application, adding a bearer token only when one is given.
     */
    static HttpResponse<String> get(String path, String token) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(appUrl + path));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static String token(String user, String password) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(oidcUrl + "/protocol/openid-connect/token"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=password&client_id=kogito-task-console&username="
                        + user + "&password=" + password))
                .build();
        String body = CLIENT.send(request, HttpResponse.BodyHandlers.ofString()).body();
        // Keeps only the access_token value from the JSON body; if the pattern does not match, the
        // whole body is returned unchanged.
        return body.replaceAll(".*\"access_token\":\"([^\"]*)\".*", "$1");
    }

    static int freePort() throws Exception {
        // Port 0 lets the operating system pick a free port, and the socket is closed before the
        // port number is returned for use.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
