/*
 * Runs HttpClientService against an in-process HTTP server on the loopback interface and checks
 * its cache of GET answers. Each request goes through HttpClientTask, which is executed and then
 * blocked on with get, so every fetch has finished before cacheCheck looks at the cache. A new
 * server is started before every test on a port the system picks and is stopped after it.
 */
package com.torlator.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The legacy loaders' HTTP client: answers, the cache of GET answers and what skips it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default; binding
        // to loopback keeps the server off other interfaces.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // One handler serves every path: /config answers 200 with a small JSON body, and any
            // other path answers 404 with a text body.
            boolean found = exchange.getRequestURI().getPath().equals("/config");
            byte[] body = (found ? "{\"services\":{}}" : "missing").getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, so the client reads a complete,
            // fixed-size body.
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // The base URL uses the port actually bound, read back from the server.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private BRHttpResponse fetch(BRHttpRequest request) throws Exception {
        // The second constructor argument is null. get blocks on the task's result, so the
        // response has fully arrived when fetch returns.
        return new HttpClientService.HttpClientTask(context, null).execute(request).get();
    }

    @Test
    public void okAnswerIsCachedUntilForcedDownload() throws Exception {
        BRHttpRequest request = new BRHttpRequest(base + "/config");
        BRHttpResponse response = fetch(request);
        assertTrue(response.isHttpStatusOk());
        assertEquals(HttpResponseStatus.OK, response.getStatus());

        // A fresh request for the same URL finds the entry written by the fetch above; cacheOk and
        // the snapshot come back together.
        HttpClientService.CacheCheckResponse ccr = HttpClientService.cacheCheck(context, new BRHttpRequest(base + "/config"));
        assertTrue(ccr.cacheOk);
        BRHttpResponse cached = HttpClientService.loadFromSnapshot(ccr.snapshot);
        assertEquals("{\"services\":{}}", cached.getResponseData());
        // An answer loaded from the snapshot is marked FROM_CACHE rather than OK, which tells it
        // apart from a network answer.
        assertEquals(HttpResponseStatus.FROM_CACHE, cached.getStatus());

        BRHttpRequest forced = new BRHttpRequest(base + "/config");
        // Forcing a download makes cacheCheck report no usable entry, even though one was just
        // stored.
        forced.setForceDownload(true);
        assertFalse(HttpClientService.cacheCheck(context, forced).cacheOk);
    }

    @Test
    public void errorAnswerIsNotCached() throws Exception {
        BRHttpRequest request = new BRHttpRequest(base + "/nothing");
        BRHttpResponse response = fetch(request);
        assertEquals(404, response.getHttpStatus());
        assertEquals(HttpResponseStatus.HTTP_ERROR, response.getStatus());
        // The 404 reaches the caller as HTTP_ERROR with its code, and nothing is stored for that
        // URL.
        assertFalse(HttpClientService.cacheCheck(context, new BRHttpRequest(base + "/nothing")).cacheOk);
    }
}
