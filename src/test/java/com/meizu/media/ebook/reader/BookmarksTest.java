/*
 * Saves one bookmark for book 1001 and opens CatalogActivity with the extras used for an online
 * book. The bookmark must appear with its text under its chapter name. Tapping it must start the
 * reader at chapter 7 and finish the catalogue. AppTestSupport starts the server and app before
 * each test and stops them after.
 */
package com.meizu.media.ebook.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.utils.router.ReaderRouterConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "show bookmarks" lists the book's bookmarks under their chapter; a tap reopens the reader there. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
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
    public void bookmarksListAndJump() throws Exception {
        // chapterId 7 is what the started reader must carry. chapterName and content are the texts
        // searched for on screen.
        BookMark mark = new BookMark();
        mark.bookId = 1001;
        mark.chapterId = 7;
        mark.chapterName = "Chapter 1 The Forge";
        mark.startParagraph = 3;
        mark.content = "Sparks flew from the anvil";
        mark.createTime = System.currentTimeMillis();
        mark.save();
        // the extras ReaderActivity sends for an online book
        Intent intent = new Intent().putExtra("open_category_bookid", 1001L).putExtra("bookname", "The Iron Lantern")
                .putExtra("open_category_booktype", BookType.ONLINE_TXT).putExtra("bookmark_cp", CP.CHINESEALL.getId());
        Activity a = Robolectric.buildActivity(CatalogActivity.class, intent).setup().get();
        // The row shows the content with two dots appended, so the search uses that exact string.
        // await is needed because the list fills after setup returns.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.find(a.getWindow().getDecorView(), "Sparks flew from the anvil..") != null));
        assertTrue(AppTestSupport.find(a.getWindow().getDecorView(), "Chapter 1 The Forge") != null);
        AppTestSupport.find(a.getWindow().getDecorView(), "Sparks flew from the anvil..").performClick();
        Intent reader;
        // Started activities are skipped until one carries a reader book id. If none was started,
        // getNextStartedActivity returns null and the loop ends the test with an exception.
        do reader = shadowOf(a).getNextStartedActivity(); while (!reader.hasExtra(ReaderRouterConstant.READER_BOOK_ID));
        // The chapter id travels as a string extra, so 7 is compared as "7".
        assertEquals("7", reader.getStringExtra(ReaderRouterConstant.READER_CHAPTER_ID));
        assertTrue(a.isFinishing());
    }
}
