/*
 * Runs SearchActivity under Robolectric against a StoreServer started before each test and stopped
 * after it, and checks the search flow from start to finish. Each test builds the activity from an
 * Intent, waits with AppTestSupport.await until find locates a text in the decor view, and taps
 * the search button mc_search_textView. The three cases are a word handed in as the "search_words"
 * extra, suggestions that track the edit box after a first search, and the empty-box and no-match
 * behaviour.
 */
package com.meizu.media.ebook.bookstore.content.search;

import static com.example.reader.AppTestSupport.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.router.RouterConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen as the main screen's search box opens it with a word (the word shown as the hint). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own store to query.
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
    public void searchingAnAuthorListsTheirBooksAndABookOpensItsDetail() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The word arrives as an extra rather than typed text; the search button still has to be
        // tapped to run it.
        intent.putExtra("search_words", "Zhou");
        intent.putExtra("channel", -1);
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        // Nothing is tapped until the screen has loaded this content, so the click cannot reach a
        // half-built screen.
        assertTrue(AppTestSupport.await(() -> find(root, "maps") != null));   // the hot words first
        // performClick returns true only when a click listener ran, so this also asserts that the
        // button is wired.
        assertTrue(search.findViewById(R.id.mc_search_textView).performClick());
        // Searching the author "Zhou" must list both of that author's books; the first is waited
        // for and the second is then expected to be present already.
        assertTrue(AppTestSupport.await(() -> find(root, "Notes on Quiet Rivers") != null));
        assertNotNull(find(root, "A Short Walk Through Old Maps"));
        // find returns the title's text view; the loop climbs parents until it reaches the
        // RecyclerView's direct child, the item view that carries the row's click listener.
        View row = find(root, "Notes on Quiet Rivers");
        while (!(row.getParent() instanceof flyme.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        assertTrue(row.performClick());
        // The started intent is read back from the shadow instead of being launched, so the router
        // action and its extras can be checked directly.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(RouterConstant.ACTION_BOOK_DETAIL, detail.getAction());
        // The tapped row's book travels as the "argument_book" extra; its id must match the row,
        // 1006.
        assertEquals(1006L, ((ServerApi.Book) detail.getExtras().get("argument_book")).id);
    }

    /** After a search, the suggestions follow the newly typed word, not the first one. */
    @Test
    public void suggestionsFollowTheTypedWordAfterASearch() throws Exception {
        // No "search_words" extra is passed here, so the first word comes only from typing into
        // the box.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        View root = search.getWindow().getDecorView();
        TextView box = search.findViewById(R.id.mc_search_edit);
        // Typing alone makes suggestions appear; "The Iron Lantern" is the one expected for
        // "lantern".
        box.setText("lantern");
        assertTrue(AppTestSupport.await(() -> find(root, "The Iron Lantern") != null));
        assertTrue(search.findViewById(R.id.mc_search_textView).performClick());
        // Draining the main looper runs the tasks the search posted, so the result screen is in
        // place before the second word is typed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        box.setText("Zhou");
        // Both conditions sit in one await: the new word's suggestion must be present and the old
        // one gone, so a stale list cannot pass.
        assertTrue(AppTestSupport.await(() -> find(root, "Notes on Quiet Rivers") != null && find(root, "The Iron Lantern") == null));
    }

    /** An empty box (the default hint) searches nothing; a word that matches nothing shows "no result". */
    @Test
    public void anEmptyKeywordSearchesNothingAndAWordWithoutMatchesShowsNoResult() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        // With an empty box the button starts disabled.
        assertFalse(search.findViewById(R.id.mc_search_textView).isEnabled());
        search.findViewById(R.id.mc_search_textView).performClick();
        // After the click, the pending tasks run; the fragment check that follows then proves the
        // empty keyword added no SearchContentFragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Object f : search.getSupportFragmentManager().getFragments()) assertFalse(f instanceof SearchContentFragment);
        ((TextView) search.findViewById(R.id.mc_search_edit)).setText("qwxz");
        // "qwxz" matches nothing in the test store, so this search takes the empty-result path.
        assertTrue(search.findViewById(R.id.mc_search_textView).performClick());
        // isShown is checked as well as presence, because the message view can sit in the tree
        // while it is hidden.
        assertTrue(AppTestSupport.await(() -> find(root, "No matching content") != null && find(root, "No matching content").isShown()));
    }
}
