package com.cyviren.carspirit.common;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the sign-in server that AuthClient talks to: HTTPS on loopback, client certificate
 * required, JSON in and {"result": ...} out. It keeps its users in memory and checks passwords;
 * a device belongs to the first user who verifies it and is refused to any other user. Its own
 * certificate is the app's (CertificateData), whose subject and issuer pass the app's pinning.
 */
public final class AuthServer {

    private final Map<String, String> users = new HashMap<String, String>();
    private final Map<String, String> deviceOwners = new HashMap<String, String>();
    private HttpsServer server;

    /** Starts on a free loopback port and returns the base address for the auth_server_url setting. */
    public synchronized String start() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new ByteArrayInputStream(CertificateData.data), "VtcpClient".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "VtcpClient".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                params.setNeedClientAuth(true);
            }
        });
        server.createContext("/", this::handle);
        server.start();
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = new JSONObject().put("result", answer(exchange.getRequestURI().getPath(), request)).toString();
        } catch (Exception e) {
            status = 400;
            body = "{}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object answer(String path, JSONObject request) throws Exception {
        String username = request.getString("username");
        String password = request.optString("password");
        switch (path) {
            case "/check_username":
                return users.containsKey(username);
            case "/user_register":
                if (users.containsKey(username) || password.isEmpty()) return false;
                users.put(username, password);
                return true;
            case "/change_user_password":
                if (!users.containsKey(username) || password.isEmpty()) return false;
                users.put(username, password);
                return true;
            case "/user_login":
                if (!users.containsKey(username)) return 5001;
                return users.get(username).equals(password) ? 5000 : 5002;
            case "/verify_device":
                String device = request.getString("device_id");
                if (!users.containsKey(username)) return false;
                if (!deviceOwners.containsKey(device)) deviceOwners.put(device, username);
                return deviceOwners.get(device).equals(username);
            default:
                throw new IOException("no such method " + path);
        }
    }
}
