/*
 * Opens ChapterActivityNew from a flyme deep link for book 1001 and waits for the store's chapters
 * to be listed under their volume headers. It then taps one chapter row and checks that the reader
 * is started for that book and chapter and that the catalogue finishes.
 */
package com.meizu.media.ebook.reader;

import static com.example.reader.AppTestSupport.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.utils.router.ReaderRouterConstant;
import flyme.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The catalogue link lists the book's chapters from the store; a tap opens the reader at that chapter. */
@RunWith(RobolectricTestRunner.class)
public class ChapterCatalogTest {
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
    public void catalogueLinkListsChaptersAndJumps() throws Exception {
        // The screen gets no extras; the book id and cp_id reach it only as query parameters of
        // this URI.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("flyme://com.meizu.media.ebook/direct/book_catalog?id=1001&cp_id=1"));
        Activity a = Robolectric.buildActivity(ChapterActivityNew.class, link).setup().get();
        // Waiting for chapter 4 means the later chapters have loaded before the volume headers are
        // checked.
        assertTrue(AppTestSupport.await(() -> find(a.getWindow().getDecorView(), "Chapter 4 Night Market") != null));
        // the chapters come under their volumes' headers
        assertTrue(find(a.getWindow().getDecorView(), "Part One") != null && find(a.getWindow().getDecorView(), "Part Two") != null);
        // The found text view sits inside its row, so the walk climbs parents up to the
        // RecyclerView's direct child. That item view is the one clicked and the one whose tag is
        // read.
        View row = find(a.getWindow().getDecorView(), "Chapter 2 The Road North");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent reader;
        do reader = shadowOf(a).getNextStartedActivity(); while (!reader.hasExtra(ReaderRouterConstant.READER_BOOK_ID));
        assertEquals("1001", reader.getStringExtra(ReaderRouterConstant.READER_BOOK_ID));
        // The expected id comes from the row's ChapterWithVolume tag and is turned into a string
        // by concatenation, because the reader extra is a string.
        assertEquals(((ChapterActivityNew.ChapterWithVolume) row.getTag()).chapter.getId() + "", reader.getStringExtra(ReaderRouterConstant.READER_CHAPTER_ID));
        assertTrue(a.isFinishing());
    }

}
