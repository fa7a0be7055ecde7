/*
 * Starts the store server, opens the end page activity with the extras that mark a finished online
 * book, and checks what it shows. The write-comment control must be visible at once. The third
 * recommended title fills only once the server answers, and tapping the first cover must start a
 * book-detail intent for the book that cover holds.
 */
package com.meizu.media.ebook.reader.reader.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import android.widget.TextView;
import com.meizu.media.ebook.reader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The end page of a finished online book offers a comment and three recommended books that open their details. */
@RunWith(RobolectricTestRunner.class)
public class ReaderEndPageTest {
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
    public void endPageRecommendsBooks() throws Exception {
        // the extras of ReaderActivity's ShowEndPage event
        Intent intent = new Intent().putExtra("READER_BOOK_FULL", true).putExtra("READER_BOOK_ID", 1002L)
                .putExtra("READER_BOOK_AUTHOR_ID", 502L).putExtra("READER_BOOK_ONLINE", true);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the checks; the recommendations load later, which is why the title check below waits
        // with await.
        Activity a = Robolectric.buildActivity(ReaderEndPageActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.write_comment).getVisibility());
        assertTrue(AppTestSupport.await(() -> ((TextView) a.findViewById(R.id.book_title3)).length() > 0));
        View cover = a.findViewById(R.id.cover1);
        cover.performClick();
        Intent detail;
        // Started intents without the book-detail action are skipped; if the queue runs out first,
        // getNextStartedActivity gives null and the test fails on getAction.
        do detail = shadowOf(a).getNextStartedActivity(); while (!RouterConstant.ACTION_BOOK_DETAIL.equals(detail.getAction()));
        // The cover's tag is the ServerApi.Book it shows, so equal ids prove the click opened that
        // cover's own book.
        assertEquals(((ServerApi.Book) cover.getTag()).id, ((ServerApi.Book) detail.getParcelableExtra("argument_book")).id);
    }
}
