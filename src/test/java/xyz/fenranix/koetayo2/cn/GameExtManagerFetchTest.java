/*
 * Checks GameExtManager.getUrlRequest against a local HTTP server that is started before each test
 * on a free loopback port and stopped after it. The server answers /ok with 200 and a fixed body,
 * and any other path with 404 and no body. fetch turns the asynchronous callback into a map and
 * waits up to 10 s on a latch, so each test can read "result", "code" and which callback ran. A
 * port with nothing listening on it covers the case of no server.
 */
package xyz.fenranix.koetayo2.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import xyz.fenranix.koetayo2.cn.extensions.INetworkFetchCallback;

@RunWith(RobolectricTestRunner.class)
public class GameExtManagerFetchTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when base is built. A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "body of /ok".getBytes(StandardCharsets.UTF_8);
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            // A length of -1 tells HttpExchange that no body follows, so a 404 answer is headers
            // only. A 200 answer declares the body's exact byte count.
            exchange.sendResponseHeaders(ok ? 200 : 404, ok ? body.length : -1);
            if (ok) {
                exchange.getResponseBody().write(body);
            }
            // Closing the exchange ends the response, so the client can finish reading.
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Returns the callback's map with "called" = OnSuccess or OnFail. */
    private static Map<String, String> fetch(String url) throws Exception {
        // The callback may run on another thread. countDown before await returns makes the entries
        // put into out visible once await returns true.
        final Map<String, String> out = new HashMap<>();
        final CountDownLatch done = new CountDownLatch(1);
        GameExtManager.getUrlRequest(url, new INetworkFetchCallback() {
            public void OnSuccess(Map<String, String> resp) {
                out.putAll(resp);
                out.put("called", "OnSuccess");
                done.countDown();
            }

            public void OnFail(Map<String, String> resp) {
                out.putAll(resp);
                out.put("called", "OnFail");
                done.countDown();
            }
        });
        // If neither callback arrives within 10 s, the test fails here instead of hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return out;
    }

    @Test
    public void okAnswerGivesBodyAndSuccess() throws Exception {
        Map<String, String> resp = fetch(base + "/ok");
        assertEquals("OnSuccess", resp.get("called"));
        assertEquals("body of /ok", resp.get("result"));
        assertEquals("success", resp.get("code"));
    }

    @Test
    public void otherStatusAndNoServerFail() throws Exception {
        Map<String, String> resp = fetch(base + "/missing");
        assertEquals("OnFail", resp.get("called"));
        assertEquals("404", resp.get("result"));
        assertEquals("network_err", resp.get("code"));

        int freePort;
        // The socket is closed when the try block ends, so the port was free a moment ago but now
        // nothing listens on it. The fetch is then refused, and the callback reports "unknown" as
        // its result.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        resp = fetch("http://127.0.0.1:" + freePort + "/ok");
        assertEquals("OnFail", resp.get("called"));
        assertEquals("unknown", resp.get("result"));
        assertEquals("network_err", resp.get("code"));
    }
}
