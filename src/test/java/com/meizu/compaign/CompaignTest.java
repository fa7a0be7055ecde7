package com.meizu.compaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.meizu.compaign.hybrid.WebSiteActivity;
import com.meizu.compaign.sdkcommon.net.NetworkRequester;
import com.meizu.compaign.sdkcommon.utils.ResultCallback;
import com.meizu.media.ebook.common.base.http.EbookServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class CompaignTest {

    @Test
    public void campaignUrlsReachTheirTargetActivity() {
        Application app = RuntimeEnvironment.getApplication();

        // a target written as JSON: the activity it names, with its extras
        assertTrue(Compaign.handleUrl(app, "{\"packageName\":\"" + app.getPackageName() + "\",\"className\":\""
                + WebSiteActivity.class.getName() + "\",\"extras\":{\"url\":\"https://campaign.example/a\"}}"));
        // The JSON's packageName and className become the intent's component and each extras entry
        // an intent extra, as the next two asserts check.
        Intent started = com.example.reader.AppTestSupport.nextStarted();
        assertEquals(WebSiteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://campaign.example/a", started.getStringExtra("url"));

        // a compaign:// link that no activity answers: its url opened in a browser
        assertTrue(Compaign.handleUrl(app, "compaign://open?url=https%3A%2F%2Fcampaign.example%2Fb"));
        started = com.example.reader.AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://campaign.example/b", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void serviceUpdateLinkWithoutSchemeIsFetchedOverHttps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets a known ANDROID_ID and, through AppTestSupport, a Wi-Fi connection before any
        // request is made.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "campaign-test-device");
        com.example.reader.AppTestSupport.connectWifi(app);
        // the download host the upgrade answer names without a scheme; a TLS connection starts with byte 22
        ServerSocket download = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // accept gives up after 10 seconds with a SocketTimeoutException, so a client that never
        // connects fails the test instead of hanging it.
        download.setSoTimeout(10000);
        HttpServer upgrade = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        upgrade.createContext("/api/upgrade", exchange -> {
            byte[] body = ("{\"code\":200,\"value\":{\"url\":\"127.0.0.1:" + download.getLocalPort()
                    + "/service.apk\"}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        upgrade.start();
        // The previous value is kept so the finally block can restore it, or clear it if it was
        // unset, and later tests see the same setting.
        String server = System.getProperty(EbookServer.PROPERTY);
        System.setProperty(EbookServer.PROPERTY, "http://127.0.0.1:" + upgrade.getAddress().getPort());
        try {
            // onResult is left empty because the test never looks at the result, only at what
            // reaches the download socket.
            NetworkRequester.getInstance(app).downloadService("com.example.service", 2,
                    new File(app.getCacheDir(), "service.apk").getPath(), new ResultCallback<File>(null) {
                        @Override
                        protected void onResult(File result) {
                        }
                    });
            try (Socket socket = download.accept()) {
                // A first byte of 22 shows the scheme-less url was fetched over https; a plain
                // HTTP GET would begin with 'G', which is 71.
                assertEquals(22, socket.getInputStream().read());
            }
        } finally {
            if (server == null) {
                System.clearProperty(EbookServer.PROPERTY);
            } else {
                System.setProperty(EbookServer.PROPERTY, server);
            }
            // stop(0) shuts the upgrade server without waiting for open exchanges.
            upgrade.stop(0);
            download.close();
        }
    }
}
