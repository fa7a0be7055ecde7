package com.meizu.compaign.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.meizu.compaign.hybrid.app.WebSiteActivityForFlyme;
import com.meizu.compaign.hybrid.support.browser.download.ApiInterface;
import com.meizu.compaign.hybrid.support.browser.download.BrowserDownloadUtils;
import com.meizu.flyme.media.lib.compaign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebSiteActivityTest {

    @Test
    public void pageLoadsAndItsCallsReachTheNativeHandlers() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        WebSiteActivity.IntentBuilder builder = new WebSiteActivity.IntentBuilder(launcher);
        builder.setUrl("https://campaign.example/page");
        builder.startActivity();
        // Under Robolectric a started activity is only recorded, not launched, so its intent is
        // taken back and the activity is built from it by hand.
        Intent web = com.example.reader.AppTestSupport.nextStarted();
        // Setting up WebSiteActivity starts WebSiteActivityForFlyme, whose intent is read back
        // from the same record next.
        Activity redirect = Robolectric.buildActivity(WebSiteActivity.class, web).setup().get();
        Intent themed = com.example.reader.AppTestSupport.nextStarted();
        assertEquals(WebSiteActivityForFlyme.class.getName(), themed.getComponent().getClassName());

        ActivityController<WebSiteActivityForFlyme> c = Robolectric.buildActivity(WebSiteActivityForFlyme.class, themed);
        // setTheme is called before setup(), so onCreate already runs with Theme_AppCompat_Light.
        c.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        WebSiteActivityForFlyme activity = c.setup().get();
        WebView webView = activity.findViewById(R.id.web_container);
        ShadowWebView shadow = Shadows.shadowOf(webView);
        assertEquals("https://campaign.example/page", shadow.getLastLoadedUrl());

        // the page calls flyme://intent/startActivity with a campaign link and waits for the answer
        String call = "flyme://intent/startActivity?value=" + Uri.encode("{\"url\":\"compaign://open?url="
                + Uri.encode("https://campaign.example/next") + "\"}") + "&req_sn=7";
        // The value is encoded twice: the inner url once inside the compaign link, then the whole
        // JSON for the flyme query. A true result means the client handled the url itself instead
        // of letting the WebView load it.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, call));
        assertEquals("https://campaign.example/next", com.example.reader.AppTestSupport.nextStarted().getDataString());
        // Idling runs the main-looper work the call posted before the last loaded url is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The reply names the same method and echoes req_sn 7 back as res_sn "7".
        assertEquals("javascript:invokeWeb(\"intent/startActivity\",{\"value\":1,\"res_sn\":\"7\"})", shadow.getLastLoadedUrl());
    }

    @Test
    public void appDownloadLinksThatAPageAsksForUseHttps() throws Throwable {
        String byName = BrowserDownloadUtils.getUrlByPackageName(ApiInterface.TYPE_APP_CENTER, "com.example.notes", 3,
                RuntimeEnvironment.getApplication());
        // The url itself is the assertion message, so a failure shows the whole url that was
        // built.
        assertTrue(byName, byName.startsWith("https://api-app.vendor.example/apps/public/download?package_name=com.example.notes&"));
        String byId = BrowserDownloadUtils.getUrlByID(42, RuntimeEnvironment.getApplication());
        assertTrue(byId, byId.startsWith("https://api-app.vendor.example/apps/public/download?app_id=42&"));
    }
}
