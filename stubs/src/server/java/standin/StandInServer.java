/*
 * Stand-in for the servers this project talks to and that can't be had here: the payment server
 * (/pay/), the ad-config and channel-update endpoint (/ads/) and the KBDRM licence server
 * (/channel/api.php). One com.sun.net.httpserver server on 127.0.0.1, started by the tests and
 * by the README's start command, never by the app.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {
    /** The port that the manifest's gameworks_payment_server setting names. */
    public static final int PORT = 18080;
    /** Data files of the stand-in server, relative to the project root. */
    public static final String DATA_DIR = "stubs/data/";

    private static HttpServer server;
    private static boolean redirectInstalled;

    /**
     * Starts the server once per JVM and sends every https URL that the code opens to it, with the
     * same path and query.
     */
    public static synchronized void start() throws IOException {
        installHttpsRedirect();
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            // Already serving in this JVM, started from another class loader.
            return;
        }
        server.createContext("/pay/", new PaymentEndpoint());
        reset();
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** For tests: answers the path with the handler, until reset(). */
    public static synchronized void route(String path, HttpHandler handler) {
        try {
            server.removeContext(path);
        } catch (IllegalArgumentException notRouted) {
            // first route of the path
        }
        server.createContext(path, handler);
    }

    /** Puts the stand-in's own /ads/ and /channel/api.php answers back. */
    public static synchronized void reset() {
        route("/ads/", StandInServer::handleAds);
        route("/channel/api.php", StandInServer::handleLicence);
    }

    private static void installHttpsRedirect() {
        if (redirectInstalled) {
            return;
        }
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return new URL("http://127.0.0.1:" + PORT + u.getFile()).openConnection();
                }
            });
        } catch (Error alreadyDefined) {
            // Installed in this JVM from another class loader; that one sends to the same port.
        }
        redirectInstalled = true;
    }

    /**
     * cfg_show_rate of the channel (c) and channel_update of the bundle (b), from ads.json.
     */
    private static void handleAds(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JSONObject answer = new JSONObject();
        try {
            JSONObject data = new JSONObject(readData("ads.json"));
            String rate = data.getJSONObject("cfg_show_rate").optString(String.valueOf(query.get("c")), null);
            if (rate != null) {
                answer.put("cfg_show_rate", rate);
            }
            JSONObject update = data.getJSONObject("channel_update").optJSONObject(String.valueOf(query.get("b")));
            if (update != null) {
                answer.put("channel_update", update);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        respond(exchange, 200, answer.toString());
    }

    /**
     * A licence server that always refuses: no installer is expected, so no install passes.
     */
    private static void handleLicence(HttpExchange exchange) throws IOException {
        respond(exchange, 200, "{\"expected\":[],\"undesirable\":[]}");
    }

    public static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(DATA_DIR + name)), StandardCharsets.UTF_8);
    }

    public static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
