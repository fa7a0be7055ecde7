/*
 * Drives the main screen, EBookActivity, under Robolectric against a local StoreServer, reusing
 * StorePagesTest's find, tap, next and shows. setUp builds the screen, waits for the Published
 * tab, taps it and waits for the Popular now row, so each test starts on that tab's home page.
 * banner finds a banner page by the Go tag on its view, and opensCampaignTarget checks that the
 * campaign's link resolves back to the main screen. The reading-preference test pauses the main
 * screen while the preference activity runs, then stops, restarts and resumes it.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import static com.meizu.media.ebook.bookstore.common.StorePagesTest.find;
import static com.meizu.media.ebook.bookstore.common.StorePagesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.bookstore.EBookActivity;
import com.meizu.media.ebook.bookstore.user.settings.ReadPreferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The store tabs of the main screen: the channel home page, the reading preference card, a campaign
 * banner and the campaign's float widget.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookstoreFragmentTest {
    private StoreServer server;
    /**
     * Kept as a controller so tests can pause, stop, restart and resume the main screen.
     */
    private ActivityController<EBookActivity> main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        main = Robolectric.buildActivity(EBookActivity.class).setup().visible();
        assertTrue(AppTestSupport.await(() -> find(root(main.get()), "Published") != null));
        tap(main.get(), "Published");
        assertTrue(AppTestSupport.await(() -> find(root(main.get()), "Popular now") != null));
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void homePageShowsItsRowsWithoutTheErrorView() throws Exception {
        Activity a = main.get();
        assertNotNull(find(root(a), "Editor's picks"));
        assertNotNull(find(root(a), "Charts"));
        assertNull(find(root(a), "Network error. Tap to retry"));
        // the Find entry opens the find page; further down the special-price row: its books at new and old prices
        tap(a, "Find");
        // The Find entry starts a web page with its address in the url extra.
        assertEquals("https://books.example/find", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        // Climbs from the Popular now label to the first enclosing RecyclerView, which is the
        // scrolling home list.
        View list = find(root(a), "Popular now");
        while (!(list instanceof flyme.support.v7.widget.RecyclerView)) list = (View) list.getParent();
        // Copied into an effectively final local so the lambda below can use it.
        View home = list;
        // Each poll scrolls the list 200 pixels further before looking, so the wait keeps moving
        // down until the special-price row is bound.
        assertTrue(AppTestSupport.await(() -> { home.scrollBy(0, 200); return find(root(a), "Half price") != null; }));
        assertNotNull(find(root(a), "￥0.6"));
        assertNotNull(find(root(a), "￥1.2"));
    }

    /** The banner page whose target has the given name. */
    static View banner(View v, String name) {
        // Matches a view whose tag is a Go with the given name, so it finds banner pages that
        // find, which matches by text, cannot.
        if (v.getTag() instanceof com.meizu.media.ebook.common.base.enums.Go
                && name.equals(((com.meizu.media.ebook.common.base.enums.Go) v.getTag()).name)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = banner(((android.view.ViewGroup) v).getChildAt(i), name);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void bannerOpensItsBookList() throws Exception {
        assertTrue(AppTestSupport.await(() -> banner(root(main.get()), "Rainy day reading") != null));
        banner(root(main.get()), "Rainy day reading").performClick();
        // The click's started intent is opened by next as a FragmentsActivity page.
        Activity list = com.meizu.media.ebook.bookstore.common.StorePagesTest.next();
        assertTrue(com.meizu.media.ebook.bookstore.common.StorePagesTest.shows(list, "Three books for a slow afternoon."));
        assertTrue(com.meizu.media.ebook.bookstore.common.StorePagesTest.shows(list, "Harbor of Stars"));
    }

    @Test
    public void hidingAChannelInTheReadingPreferenceDropsItsTab() throws Exception {
        tap(main.get(), "Choose what you like to read");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadPreferActivity.class.getName(), started.getComponent().getClassName());
        // The preference activity is built from the intent the card started.
        ActivityController<ReadPreferActivity> prefer = Robolectric.buildActivity(ReadPreferActivity.class, started);
        // The main screen is paused before the preference screen starts, the order of a real
        // switch of screens.
        main.pause();
        prefer.setup().visible();
        Activity p = prefer.get();
        assertTrue(AppTestSupport.await(() -> find(root(p), "Boys") != null));
        tap(p, "Boys");
        // the confirmation dialog: "Hide"
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog has its own window, so Hide is searched in that window rather than the
        // activity's.
        find(dialog.getWindow().getDecorView(), "Hide").performClick();
        com.meizu.media.ebook.common.manager.AuthorityManager authority =
                com.meizu.media.ebook.common.Abase.getAppComponent().provideAuthorityManager();
        // Saved to compare against in the wait below, which detects the stored preference
        // changing.
        String before = authority.getReadPreference();
        tap(p, "OK");
        // OK finishes the preference activity at once.
        assertTrue(p.isFinishing());
        // the preference is stored on a background thread, as long before the main screen shows again as a user takes
        assertTrue(AppTestSupport.await(() -> !before.equals(authority.getReadPreference())));
        // The preference screen is torn down, then the main screen goes through stop, restart and
        // resume, where it is expected to rebuild its tabs.
        prefer.pause().stop().destroy();
        main.stop().restart().resume();
        // The hidden channel's tab, For him, must disappear, while For her remains.
        assertTrue(AppTestSupport.await(() -> find(root(main.get()), "For him") == null));
        assertNotNull(find(root(main.get()), "For her"));
    }

    /** The running campaign's target: the store's full-cut offer page, by the campaign's compaign:// redirect. */
    static final String CAMPAIGN_TARGET = "flyme://com.meizu.media.ebook/discount?id=801&name=Spend%2050%2C%20save%2010&background_color=%23dd7755";

    /** The app's page that the next started activity opens: the campaign's target, answered by the main screen. */
    static void opensCampaignTarget() {
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // String.valueOf turns a null data URI into "null", so the comparison fails instead of
        // throwing.
        assertEquals(CAMPAIGN_TARGET, String.valueOf(opened.getData()));
        // resolveActivity matches the intent against installed filters, proving the main screen
        // handles the target URI.
        assertEquals(EBookActivity.class.getName(),
                opened.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
    }

    @Test
    public void campaignBannerOpensTheCampaignsTarget() throws Exception {
        assertTrue(AppTestSupport.await(() -> banner(root(main.get()), "Spend 50 week") != null));
        banner(root(main.get()), "Spend 50 week").performClick();
        opensCampaignTarget();
    }

    @Test
    public void campaignFloatWidgetShowsOnTheStoreTabAndOpensTheCampaign() throws Exception {
        android.view.ViewGroup decor = (android.view.ViewGroup) root(main.get());
        // A one-element array lets the lambda hand the found view out.
        View[] widget = new View[1];
        assertTrue(AppTestSupport.await(() -> {
            // Only the decor view's direct children are scanned, and the last shown ImageView
            // among them is kept.
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof android.widget.ImageView && decor.getChildAt(i).isShown()) widget[0] = decor.getChildAt(i);
            }
            return widget[0] != null;
        }));
        widget[0].performClick();
        opensCampaignTarget();
    }
}
