/*
 * Checks that opening the Weex comment-detail route with the my-comment-list page type shows both
 * the page title and the full page address, query string included. Each test starts its own
 * StoreServer in setUp and stops that same instance in tearDown.
 */
package com.meizu.media.ebook.bookstore.weex;

import static com.meizu.media.ebook.bookstore.common.StorePagesTest.open;
import static com.meizu.media.ebook.bookstore.common.StorePagesTest.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.utils.router.RouterConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Weex comment pages: their addresses come from the Weex settings before the first render. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeexFragmentTest {
    /**
     * Server for the current test only; it is replaced in each setUp and must be passed back to
     * AppTestSupport.stop.
     */
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    @Test
    public void myCommentsPageRendersFromTheSettingsAddress() throws Exception {
        // The page type travels as an intent extra. Without it the route alone does not select the
        // my-comment list this test expects.
        Activity a = open(new Intent(RouterConstant.ACTION_WEEX_COMMENT_DETAIL)
                .putExtra(WeexFragment.PARAM_PAGE_TYPE, WeexFragment.PAGE_TYPE_MY_COMMENT_LIST));
        assertTrue(shows(a, "My comments"));
        // The asserted text is the exact address, query included, so any change to the address in
        // the settings or to how the page builds it fails this line.
        assertTrue(shows(a, "https://mp.comments.example/weex/mycomment/ebook?topoffset=189"));
    }
}
