/*
 * Runs MzUpdatePlatform.checkUpdate against a local JDK HttpServer. Its /check handler records the
 * request body and answers with JSON whose versionCode the test sets per check. With versionCode
 * one above the installed code the check reports an update; with an equal code it reports none.
 * The request form must carry the installed version_code. ServerManager.sServerUrl is pointed at
 * this server before each test.
 */
package com.meizu.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meizu.update.component.CheckListener;
import com.meizu.update.component.MzUpdatePlatform;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HttpServer server;
    /**
     * Volatile because the test thread writes these fields and the server's handler thread uses
     * them.
     */
    private volatile long latestCode;
    private volatile String form;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/check", exchange -> {
            form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // latestCode is read at request time, so one running server can give different answers
            // to successive checks.
            byte[] body = ("{\"versionCode\":" + latestCode + ",\"versionName\":\"4.7.0\",\"description\":\"New shelf\","
                    + "\"url\":\"http://127.0.0.1/app.apk\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        // A static field, so each test points it at its own server before any check.
        ServerManager.sServerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/check";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private UpdateInfo check(Context context) throws Exception {
        // Counts down once, when onCheckEnd is called.
        final CountDownLatch done = new CountDownLatch(1);
        final UpdateInfo[] result = new UpdateInfo[1];
        // Starts at -1, so a missing callback cannot look like the success code 0.
        final int[] code = {-1};
        MzUpdatePlatform.checkUpdate(context, new CheckListener() {
            @Override
            public void onCheckEnd(int errorCode, UpdateInfo info) {
                code[0] = errorCode;
                result[0] = info;
                done.countDown();
            }
        }, 24 * 60 * 60 * 1000L);
        // Waits at most 10 seconds for the callback, then requires error code 0.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(0, code[0]);
        return result[0];
    }

    @Test
    public void checkReportsANewerVersionAndNoneWhenCurrent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The installed versionCode of the test app's own package, which the server's answer is
        // compared against.
        long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

        latestCode = installed + 1;
        UpdateInfo newer = check(context);
        assertTrue(newer.mExistsUpdate);
        assertEquals("4.7.0", newer.mVersionName);
        // On failure, the message shows the whole form that was sent.
        assertTrue(form, form.contains("version_code=" + installed));

        latestCode = installed;
        assertFalse(check(context).mExistsUpdate);
    }
}
