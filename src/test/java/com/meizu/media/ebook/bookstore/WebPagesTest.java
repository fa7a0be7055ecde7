/*
 * Checks, on a 360×640 dp xhdpi screen, that two kinds of app links end in the right page. A
 * help-page URL handed to EBWebSiteActivity.actionMe must end in the campaign web activity,
 * showing its title and subtitle and loading that URL. A weex link given as data to
 * EBNavigatorActivity must show the page URL. Each test starts the test store server before it
 * runs and stops it afterwards. The follow helper exists because Robolectric only records the
 * activities a screen starts, so the helper builds each recorded one in turn until the wanted
 * class opens.
 */
package com.meizu.media.ebook.bookstore;

import static com.meizu.media.ebook.bookstore.common.StorePagesTest.shows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.EBWebSiteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Web and Weex pages that the app's links open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPagesTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /** Follows the activities that the given one starts until one of the given class. */
    private Activity follow(Activity current, String className) throws Exception {
        // At most three starts are followed, each built activity becoming the next source; if none
        // of them is the wanted class, the loop ends and the AssertionError below is thrown.
        for (int i = 0; i < 3; i++) {
            // A final copy for the lambda, since current is reassigned on each round.
            Activity from = current;
            // A one-element array lets the lambda keep the found intent between the polls of
            // await.
            Intent[] next = new Intent[1];
            // (skipping the phone-state question that the app asks once at start: the device has it allowed)
            assertTrue(AppTestSupport.await(() -> {
                if (next[0] == null) next[0] = shadowOf(from).getNextStartedActivity();
                // A permission request is dropped and polling goes on, so the next real start is
                // taken instead.
                if (next[0] != null && next[0].getComponent().getClassName().endsWith(".PermissionActivity")) next[0] = null;
                return next[0] != null;
            }));
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            // visible() attaches the window, so the shows check below sees the views as shown.
            current = Robolectric.buildActivity(cls, next[0]).setup().visible().get();
            if (cls.getName().equals(className)) return current;
        }
        throw new AssertionError("not opened: " + className);
    }

    @Test
    public void internalUrlOpensTheWebPageWithItsTitles() throws Exception {
        // what the main screen does with flyme://com.meizu.media.ebook/internal_url?url=...&title=Coins&sub_title=Help
        String url = "https://ebook.example/h5/ebk/html/currency-description.html";
        // A bare Activity acts as the caller, so every start recorded on it comes from actionMe.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        EBWebSiteActivity.actionMe(main, url, "true", "Coins", "Help", "#ff8800");
        Activity web = follow(main, "com.meizu.compaign.hybrid.app.WebSiteActivityForFlyme");
        assertTrue(shows(web, "Coins"));
        assertTrue(shows(web, "Help"));
        WebView view = web.findViewById(com.meizu.media.ebook.R.id.web_container);
        assertNotNull(view);
        // Loading can come after setup, so the test waits for a recorded URL and then only checks
        // its prefix.
        assertTrue(AppTestSupport.await(() -> shadowOf(view).getLastLoadedUrl() != null));
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(url));
    }

    @Test
    public void weexLinkRendersThePageInTheNavigator() throws Exception {
        // the intent the main screen sends for flyme://com.meizu.media.ebook/main/weex?url=...
        Uri link = Uri.parse("flyme://com.meizu.media.ebook/main/weex?url=" + Uri.encode("https://ebook.example/weex/page.js"));
        // The navigator is built directly with the link as its data, without going through the
        // main screen.
        Activity weex = Robolectric.buildActivity(EBNavigatorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EBNavigatorActivity.class).setData(link)).setup().visible().get();
        assertTrue(shows(weex, "https://ebook.example/weex/page.js"));
    }
}
