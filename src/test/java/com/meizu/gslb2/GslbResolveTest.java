package com.meizu.gslb2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meizu.gslb.urlconn.GslbExecutor;
import com.meizu.gslb2.okhttp.GslbOkClientBuilderFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class GslbResolveTest {
    private HttpServer server;
    /**
     * Status code the /gslb handler answers with; each test sets it before the first request.
     */
    private volatile int gslbCode;
    /**
     * Counts requests to /gslb, which shows whether a host was answered from cache.
     */
    private volatile int gslbAsked;
    /**
     * Starts as "unset", so a null passed by the listener can be told apart from no callback at
     * all.
     */
    private volatile String convertedIp = "unset";

    /**
     * Sends the status, a length taken from the UTF-8 bytes and the body, then closes the stream
     * to end the exchange.
     */
    private static void answer(HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gslb", exchange -> {
            gslbAsked++;
            String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // Pulls the domain value out of the form body and echoes it in the answer; for
            // example, "domain=books.gslb.test&x=1" gives "books.gslb.test".
            String domain = form.replaceAll(".*domain=([^&]*).*", "$1");
            answer(exchange, gslbCode, "{\"domain\":\"" + domain + "\",\"ttl\":60,\"ips\":[\"127.0.0.1\"]}");
        });
        server.createContext("/book", exchange -> answer(exchange, 200, "book via " + exchange.getRequestHeaders().getFirst("Host")));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private OkHttpClient client() {
        final String gslbUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/gslb";
        // The executor ignores the url it is handed and posts the same params and headers to the
        // local /gslb address instead.
        GslbManager manager = new GslbManager.Builder(RuntimeEnvironment.getApplication())
                .executor((url, params, headers) -> new UrlExecutor(null).execute(gslbUrl, params, headers))
                .convertTimeout(5000)
                .eventListener(new IEventListener() {
                    public void onGslbResponse(String domain, List<String> ipList, boolean fromLocalOrFailure) {
                    }

                    public void onAppConvertResult(String domain, String ip) {
                        convertedIp = ip;
                    }

                    public void onAppIpResponseCode(String domain, String ip, int responseCode) {
                    }

                    public void onAppIpResponseException(String domain, String ip, Exception e) {
                    }
                })
                .build();
        return GslbOkClientBuilderFactory.newBuilder(manager).build();
    }

    private String get(OkHttpClient client, String host) throws Exception {
        // The URL keeps the host name along with the server's port, so the Host header echoed by
        // /book shows which name was requested even though the connection goes to 127.0.0.1.
        String url = "http://" + host + ":" + server.getAddress().getPort() + "/book";
        return client.newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void hostIsResolvedToTheIpOfTheGslbAnswer() throws Exception {
        gslbCode = 200;
        // Names under .test are reserved and do not resolve through public DNS, so reaching /book
        // shows that the GSLB answer's IP was used.
        assertEquals("book via books.gslb.test:" + server.getAddress().getPort(), get(client(), "books.gslb.test"));
        assertEquals("127.0.0.1", convertedIp);
    }

    @Test
    public void failedGslbAnswerFallsBackToSystemDns() throws Exception {
        gslbCode = 500;
        // With /gslb answering 500, localhost must come from system DNS, and the listener reports
        // a null IP.
        assertEquals("book via localhost:" + server.getAddress().getPort(), get(client(), "localhost"));
        assertNull(convertedIp);
    }

    @Test
    public void refreshBroadcastDropsTheResolvedHost() throws Exception {
        gslbCode = 200;
        OkHttpClient client = client();
        get(client, "refresh.gslb.test");
        get(client, "refresh.gslb.test");
        // The second request is served from the cached answer, so /gslb was asked only once.
        assertEquals(1, gslbAsked);
        // The extra lists refresh.gslb.test under gslb.invalidate, and idling the main looper
        // delivers the broadcast to its receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.meizu.flyme.gslb.push.broadcast")
                .putExtra("gslb", "{\"gslb.invalidate\":[{\"name\":\"refresh.gslb.test\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Retries for up to about five seconds, 50 rounds of 100 ms, until a request asks /gslb
        // again after the cached entry is dropped.
        for (int i = 0; i < 50 && gslbAsked < 2; i++) {
            Thread.sleep(100);
            get(client, "refresh.gslb.test");
        }
        assertEquals(2, gslbAsked);
    }

    @Test
    public void slowAnswerToAFormPostEndsAtTheReadTimeout() throws Exception {
        // The handler reads the whole request body, then waits 2000 ms before answering, well past
        // the 300 ms read timeout set below.
        server.createContext("/slow", exchange -> {
            exchange.getRequestBody().readAllBytes();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }
            answer(exchange, 200, "late");
        });
        GslbExecutor executor = new GslbExecutor();
        executor.setReadTimeout(300);
        try {
            // The single-entry map is sent as a form post, and the call must throw
            // SocketTimeoutException rather than return "late".
            executor.execute("http://127.0.0.1:" + server.getAddress().getPort() + "/slow",
                    Collections.singletonMap("domain", "books.example"), null);
            fail("the answer was waited for past the read timeout");
        } catch (SocketTimeoutException expected) {
        }
    }
}
