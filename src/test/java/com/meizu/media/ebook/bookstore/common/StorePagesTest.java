/*
 * Drives the store's list pages under Robolectric against a local StoreServer. Each test builds
 * FragmentsActivity from an intent whose action picks the page, then waits for text to appear. It
 * taps views by their text and opens the activity that the tap started. The static helpers open,
 * find, shows, tap and next are also imported by BookstoreFragmentTest, so changing them changes
 * that class too. Tests that act for an account first authenticate through the authority manager
 * with the test token.
 */
package com.meizu.media.ebook.bookstore.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.utils.router.RouterConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The store pages that FragmentsActivity shows for the entry buttons' actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StorePagesTest {
    /**
     * Set in setUp and handed to AppTestSupport.stop in tearDown;
     * authorPageShowsAFollowedAuthorAsFollowed also builds a request URL from its url().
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

    /**
     * Overwrites whatever component the intent named with FragmentsActivity, so an intent taken
     * from the started-activity queue opens as a page too. The controller also goes through
     * visible(), since find only matches views that report isShown.
     */
    public static Activity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), FragmentsActivity.class);
        ActivityController<FragmentsActivity> c = Robolectric.buildActivity(FragmentsActivity.class, intent);
        return c.setup().visible().get();
    }

    /** The view whose text is the given one, or null. */
    public static View find(View v, String text) {
        // Matches only a shown TextView whose whole text equals the string, so a hidden copy of
        // the label, or a longer text containing it, is skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            // Depth-first in child index order: the first match wins, so with duplicate labels the
            // one earlier in the tree is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public static boolean shows(Activity a, String text) throws InterruptedException {
        // Returns await's boolean instead of failing, so callers wrap it in assertTrue; waits for
        // a view to vanish use await with find == null instead.
        return AppTestSupport.await(() -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** Taps the view with the text (or the first clickable parent), as a user's finger would. */
    public static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Fails with the text as the message when no shown view carries it. The loop climbs
        // parents until performClick returns true, which means a click listener ran, so a label
        // inside a clickable row taps the row.
        assertNotNull(text, v);
        while (!v.performClick()) v = (View) v.getParent();
    }

    /** Opens the activity the app started last (FragmentsActivity pages start each other by intent action). */
    public static Activity next() {
        // getNextStartedActivity removes the intent it returns, so a later call does not see it
        // again; the assert fails if the previous step started nothing.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        return open(started);
    }

    @Test
    public void categoriesOpenTheirBooksWithFilters() throws Exception {
        Activity list = open(new Intent(RouterConstant.ACTION_CATEGORY).putExtra("channel", 1));
        assertTrue(shows(list, "# Fantasy"));
        tap(list, "# Fantasy");
        // Tapping the category starts another intent, which next opens as the category's book list
        // with its filter rows.
        Activity detail = next();
        assertTrue(shows(detail, "The Iron Lantern"));
        assertTrue(shows(detail, "Quest"));
        // the serial-state filter: the only fantasy book is still being serialised
        tap(detail, "Finished");
        // A wait for absence: it polls until the book's row is gone after the Finished filter is
        // chosen.
        assertTrue(AppTestSupport.await(() -> find(detail.getWindow().getDecorView(), "The Iron Lantern") == null));
        // History has no third categories: the server saying so restarts no load, which cleared its rows
        Activity history = open(new Intent(RouterConstant.ACTION_CATEGORY_DETAIL).putExtra("category_id", 41).putExtra("category_name", "History"));
        assertTrue(shows(history, "Bridges of the Old Canal"));
        // Takes the loader manager of the fragment in the container so the loader instance can be
        // compared before and after the server has answered.
        android.support.v4.app.LoaderManager loaders = ((android.support.v4.app.FragmentActivity) history).getSupportFragmentManager()
                .findFragmentById(com.meizu.media.ebook.R.id.container).getLoaderManager();
        Object loader = loaders.getLoader(0xff); // LoaderRecyclerViewFragment.DEFAULT_LOADER_ID
        // Ten rounds, each advancing the paused main looper by 50 ms and sleeping 50 ms of real
        // time. This gives background requests and their posted results about half a second to
        // land.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A restart through the loader manager creates a fresh loader under the id, so assertSame
        // shows no load was restarted.
        assertSame(loader, loaders.getLoader(0xff));
        // find, not shows: the rows must still be present right after the wait, without any more
        // polling.
        assertNotNull(find(history.getWindow().getDecorView(), "Bridges of the Old Canal"));
    }

    @Test
    public void chartsShowRankedBooks() throws Exception {
        // The params extra is an empty integer list; ranks are expected as two-digit strings such
        // as 01.
        Activity a = open(new Intent(RouterConstant.ACTION_CHARTS).putIntegerArrayListExtra("params", new java.util.ArrayList<>()));
        assertTrue(shows(a, "Boys charts"));
        assertTrue(shows(a, "The Iron Lantern"));
        assertTrue(shows(a, "01"));
    }

    @Test
    public void freeLimitListsTheGroupsBooks() throws Exception {
        Activity a = open(new Intent(RouterConstant.ACTION_FREES));
        assertTrue(shows(a, "Free this week"));
        assertTrue(shows(a, "The Tea House on Willow Lane"));
        // the wish list: wishing a book sends the wish and marks it
        assertTrue(shows(a, "Wish list"));
        // The button's label is expected to change after the tap, and the counter line should
        // report the single wish.
        tap(a, "许愿");
        assertTrue(shows(a, "已许愿"));
        assertTrue(shows(a, "1 人已许愿"));
    }

    @Test
    public void specialPriceShowsPriceAndOriginal() throws Exception {
        Activity a = open(new Intent(RouterConstant.ACTION_SPECIALS));
        assertTrue(shows(a, "Letters to the Orchard"));
        assertTrue(shows(a, "¥0.30"));
    }

    @Test
    public void fullCutBookGoesIntoTheCart() throws Exception {
        // Cart actions are made for an account, so the app is signed in first; the call returns
        // whether the authentication succeeded.
        assertTrue(com.meizu.media.ebook.common.Abase.getAppComponent().provideAuthorityManager()
                .flymeAuthenticate(com.meizu.account.oauth.MzAuthenticator.TEST_TOKEN, true));
        Activity a = open(new Intent(RouterConstant.ACTION_DISCOUNT).putExtra("discount_id", 801L)
                .putExtra("discount_name", "Spend 50, save 10").putExtra("show_header", true));
        assertTrue(shows(a, "Letters to the Orchard"));
        tap(a, "Add to cart");
        assertTrue(shows(a, "In cart"));
        // the cart, open behind the offer page that its offer row opens
        Activity cart = Robolectric.buildActivity(com.meizu.media.ebook.bookstore.pay.ShoppingCartActivity.class).setup().visible().get();
        assertTrue(shows(cart, "Buy ¥0.2 more to save ¥0.1"));
        // opened from the cart's offer row the page has no header row: the tapped row itself turns "In cart"
        Activity b = open(new Intent(RouterConstant.ACTION_DISCOUNT).putExtra("discount_id", 801L)
                .putExtra("discount_name", "Spend 50, save 10").putExtra("show_header", false));
        // With show_header false, the first row is the book added above, so In cart shows before
        // any tap.
        assertTrue(shows(b, "In cart"));
        tap(b, "Add to cart");
        // After the tap, no Add to cart label is left on the page, so every shown row is in the
        // cart.
        assertTrue(AppTestSupport.await(() -> find(b.getWindow().getDecorView(), "Add to cart") == null));
        // the book added there joins the offer's group in the cart, which takes the offer's cut off
        assertTrue(shows(cart, "¥1 reached, ¥0.2 off") && shows(cart, "Payable: ¥1.1"));
    }

    @Test
    public void subjectHistoryOpensAPastSubjectsBookList() throws Exception {
        Activity a = open(new Intent(RouterConstant.ACTION_SUBJECT_HISTORY));
        assertTrue(shows(a, "Past subjects"));
        // findViewById returns the first cover image; its parent is taken as the list item and
        // clicked directly rather than through tap.
        assertTrue(AppTestSupport.await(() -> a.findViewById(com.meizu.media.ebook.R.id.image) != null));
        View item = (View) a.findViewById(com.meizu.media.ebook.R.id.image).getParent();
        item.performClick();
        Activity list = next();
        assertTrue(shows(list, "Harbor of Stars"));
    }

    @Test
    public void authorPageListsTheAuthorsBooks() throws Exception {
        Activity a = open(new Intent(RouterConstant.ACTION_AUTHOR_DETAIL).putExtra("author_detail_author_id", 501L)
                .putExtra("author_detail_author_name", "Chen Mo"));
        assertTrue(shows(a, "Writes long adventure serials about lamps, roads and stubborn heroes."));
        assertTrue(shows(a, "The Iron Lantern"));
        // This test does not sign in, and the author's button is expected to read Follow.
        assertTrue(shows(a, "Follow"));
    }

    @Test
    public void authorPageShowsAFollowedAuthorAsFollowed() throws Exception {
        assertTrue(com.meizu.media.ebook.common.Abase.getAppComponent().provideAuthorityManager()
                .flymeAuthenticate(com.meizu.account.oauth.MzAuthenticator.TEST_TOKEN, true));
        // the account follows the author on the store already (e.g. from another phone); nothing is cached here
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url()
                + "/api/v1/oauth/user/attend?flag=1&type=2&id=501").openConnection();
        c.setRequestProperty("access_token", com.meizu.account.oauth.MzAuthenticator.TEST_TOKEN);
        // The follow must be accepted with 200 before the page opens, so the page's Following can
        // only come from what the server returns.
        assertTrue(c.getResponseCode() == 200);
        Activity a = open(new Intent(RouterConstant.ACTION_AUTHOR_DETAIL).putExtra("author_detail_author_id", 501L)
                .putExtra("author_detail_author_name", "Chen Mo"));
        assertTrue(shows(a, "The Iron Lantern"));
        assertTrue(shows(a, "Following"));
    }
}
