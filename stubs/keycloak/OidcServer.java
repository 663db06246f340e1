/*
 * Stand-in for the Keycloak OIDC server that the task console signs its users in with: a plain, JDK-only server
 * for realm "kogito" that makes an RSA key at start, publishes the discovery document and the key set, and signs
 * RS256 access tokens for a password grant. Every user it signs in holds the realm role "user".
 * Start: java stubs/keycloak/OidcServer.java [port]   (default 8280, on localhost)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves a minimal OIDC realm over the JDK HTTP server, with discovery, key set and password-grant
 * token endpoints. The RSA key pair is made once in main and held only in memory. It backs both
 * the modulus and exponent published under certs and the signature on each token, so a restart
 * yields a new key, and tokens signed before it no longer verify.
 */
public class OidcServer {
    private static final String REALM_PATH = "/auth/realms/kogito";
    private static final String KEY_ID = "kogito-key";
    private static final long TOKEN_SECONDS = 300;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8280;
        String issuer = "http://localhost:" + port + REALM_PATH;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();
        String connect = issuer + "/protocol/openid-connect";

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(REALM_PATH + "/.well-known/openid-configuration", exchange -> send(exchange, 200,
                "{\"issuer\":\"" + issuer + "\",\"authorization_endpoint\":\"" + connect + "/auth\""
                        + ",\"token_endpoint\":\"" + connect + "/token\",\"jwks_uri\":\"" + connect + "/certs\""
                        + ",\"userinfo_endpoint\":\"" + connect + "/userinfo\""
                        + ",\"introspection_endpoint\":\"" + connect + "/token/introspect\""
                        + ",\"id_token_signing_alg_values_supported\":[\"RS256\"]}"));
        server.createContext(REALM_PATH + "/protocol/openid-connect/certs", exchange -> send(exchange, 200,
                "{\"keys\":[{\"kid\":\"" + KEY_ID + "\",\"kty\":\"RSA\",\"alg\":\"RS256\",\"use\":\"sig\",\"n\":\""
                        + base64(unsigned(publicKey.getModulus())) + "\",\"e\":\""
                        + base64(unsigned(publicKey.getPublicExponent())) + "\"}]}"));
        server.createContext(REALM_PATH + "/protocol/openid-connect/token", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String user = form.getOrDefault("username", "");
            // Unlike Keycloak, which checks the password against a stored user, this stub takes
            // any non-empty username and password, and gives every user only the role user.
            if (!"password".equals(form.get("grant_type")) || user.isEmpty()
                    || form.getOrDefault("password", "").isEmpty()) {
                send(exchange, 401, "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid user credentials\"}");
                return;
            }
            long now = System.currentTimeMillis() / 1000;
            String header = "{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"" + KEY_ID + "\"}";
            String claims = "{\"iss\":\"" + issuer + "\",\"sub\":\"" + json(user) + "\",\"preferred_username\":\""
                    + json(user) + "\",\"azp\":\"" + json(form.getOrDefault("client_id", "")) + "\",\"typ\":\"Bearer\""
                    + ",\"iat\":" + now + ",\"exp\":" + (now + TOKEN_SECONDS)
                    + ",\"realm_access\":{\"roles\":[\"user\"]}}";
            String content = base64(header.getBytes(StandardCharsets.UTF_8)) + "."
                    + base64(claims.getBytes(StandardCharsets.UTF_8));
            try {
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(keys.getPrivate());
                signature.update(content.getBytes(StandardCharsets.US_ASCII));
                send(exchange, 200, "{\"access_token\":\"" + content + "." + base64(signature.sign())
                        + "\",\"token_type\":\"Bearer\",\"expires_in\":" + TOKEN_SECONDS + "}");
            } catch (Exception e) {
                send(exchange, 500, "{\"error\":\"server_error\"}");
            }
        });
        server.start();
        System.out.println("OIDC server stand-in listening on " + issuer);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String json(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
