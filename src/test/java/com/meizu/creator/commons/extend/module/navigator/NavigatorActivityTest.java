/*
 * Starts NavigatorActivity with a JSON launch extra and checks both outcomes. With a url, the
 * activity stays open, keeps that url as mUri, and the first view inside the page under
 * navigator_container shows the url. Without a url, the activity is already finishing once setup
 * returns.
 */
package com.meizu.creator.commons.extend.module.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.creator.commons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Weex page launch ("extra_launcher_app_data") is rendered by the page activity's fragment. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorActivityTest {

    @Test
    public void rendersThePageOfTheLaunchData() {
        String url = "http://pages.example.com/comment/index.js?id=7";
        // The extra is a JSON object: url is the page address, and the theme object carries page
        // theme, background colour and a hidden action bar flag; only the url is checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigatorActivity.class)
                .putExtra("extra_launcher_app_data", "{\"url\":\"" + url + "\",\"theme\":{\"pageTheme\":"
                        + "\"ImageAnimationTheme\",\"backgroundColor\":\"#201f26\",\"actionBar\":{\"hide\":true}}}");
        NavigatorActivity activity = Robolectric.buildActivity(NavigatorActivity.class, intent).setup().get();
        // Runs the work posted to the main looper during setup, so views added by it are in place
        // before the lookups.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals(url, activity.mUri.toString());
        // The container's first child is the rendered page, and that page's first child is
        // expected to be a TextView holding the url.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.navigator_container)).getChildAt(0);
        assertEquals(url, ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void aLaunchWithoutAPageAddressClosesThePage() {
        // flyme://com.meizu.media.ebook/main/weex with no url= gives launch data without a url
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigatorActivity.class)
                .putExtra("extra_launcher_app_data", "{\"theme\":{\"immersion\":true}}");
        // No looper idling is needed here, because the check is that the activity is finishing
        // right after setup().
        NavigatorActivity activity = Robolectric.buildActivity(NavigatorActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
