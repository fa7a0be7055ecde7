package com.meizu.media.ebook.reader.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.common.utils.router.ReaderRouterConstant;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.TurnPage;
import com.meizu.media.ebook.reader.reader.formate.txt.TxtReaderImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rules the reader's jobs rest on: pagination keeps every word, a saved position reopens, a bookmark toggles, the
 * progress bar opens the chapter it is dropped on, a paragraph's notes show on the page where it ends, a page back from a
 * chapter's start is the last page of the chapter before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderRulesTest {
    private StoreServer server;
    private ActivityController<ReaderActivity> controller;
    private File file;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        StringBuilder text = new StringBuilder("Chapter 1 The Long Walk\n");
        for (int i = 0; i < 400; i++) {
            text.append("word").append(i).append(i % 40 == 39 ? "\n" : " ");
        }
        text.append("\nChapter 2 Home\n").append("Back home at last. ".repeat(10))
                .append("\nChapter 3 After\n").append("Nothing more to tell. ".repeat(10)).append("\n");
        file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "walk" + System.nanoTime() + ".txt");
        Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
    }

    @After
    public void tearDown() {
        close();
        AppTestSupport.stop(server);
    }

    private void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private ReaderActivity open() throws Exception {
        Intent intent = new Intent().setClassName("com.example.reader", ReaderActivity.class.getName());
        ReadEntry.getReaderIntent(intent);
        intent.putExtra(ReaderRouterConstant.READER_BOOK_PATH, file.getPath());
        intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, CP.getCPByPath(file.getPath()));
        intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
        controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup().visible();
        ReaderActivity activity = controller.get();
        assertTrue(AppTestSupport.await(() -> !text(activity).isEmpty()));
        return activity;
    }

    private static String text(ReaderActivity activity) {
        try {
            Book book = activity.readerController.getCurrentBook();
            String text = book == null || !book.isPrepared() ? null : activity.readerController.getPageText();
            return text == null ? "" : text;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Turns one page forward and returns the new page's text. */
    private static String next(ReaderActivity activity) throws Exception {
        String before = text(activity);
        activity.readerController.turnPage(TurnPage.FORWARD);
        assertTrue(AppTestSupport.await(() -> !text(activity).equals(before)));
        return text(activity);
    }

    private static List<String> words(String s) {
        return new ArrayList<>(Arrays.asList(s.trim().split("\\s+")));
    }

    /**
     * The paginator lays chapter 1 out in pages that tile it (each starts where the one before ended, or at the next
     * paragraph), so the text from the first page's start to the last page's end holds every word once, in order.
     */
    @Test
    public void pagesKeepEveryWordInOrder() throws Exception {
        ReaderActivity activity = open();
        Chapter chapter = activity.readerController.getCurrentBook().getCurrentChapter();
        int pages = chapter.getPageSize();
        assertTrue(pages > 2);
        for (int i = 1; i < pages; i++) {
            ReadPosition end = chapter.getPageInfo(i - 1).getEndPos(), start = chapter.getPageInfo(i).getStartPos();
            assertTrue(end + " " + start, start.getParagraph() == end.getParagraph() && start.getElement() == end.getElement()
                    && start.getCharIndex() == end.getCharIndex()
                    || start.getParagraph() == end.getParagraph() + 1 && start.getElement() == 0 && start.getCharIndex() == 0);
            next(activity);
        }
        String all = new TxtReaderImpl(file.getPath()).getText(chapter, 0, chapter.getPageInfo(0).getStartPos(),
                chapter.getPageInfo(pages - 1).getEndPos());
        List<String> expected = words("Chapter 1 The Long Walk");
        for (int i = 0; i < 400; i++) {
            expected.add("word" + i);
        }
        assertEquals(expected, words(all));
    }

    /** The bar's progress is a 0-based page: a drop on chapter 2's first page opens chapter 2, a full drag the last. */
    @Test
    public void progressBarDropOpensTheChapterUnderIt() throws Exception {
        ReaderActivity activity = open();
        Book book = activity.readerController.getCurrentBook();
        assertTrue(AppTestSupport.await(() -> book.getBookPageCount() > book.getChapter(0).getPageCount()));
        activity.findViewById(com.meizu.media.ebook.reader.R.id.progress_menu).performClick();
        drop(activity, book.getChapter(0).getPageCount());
        assertTrue(AppTestSupport.await(() -> book.getCurrentChapterIndex() == 1));
        drop(activity, activity.mProgressSeekBar.getMax());
        assertTrue(AppTestSupport.await(() -> book.getCurrentChapterIndex() == book.getChaptersSize() - 1));
    }

    /** The thumb dragged to progress and let go, as a finger does. */
    private static void drop(ReaderActivity activity, int progress) {
        SeekBar bar = activity.mProgressSeekBar;
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    /** A page turned to is saved and the book reopens there; a bookmark there is added, then removed. */
    @Test
    public void progressRestoresAndBookmarkToggles() throws Exception {
        ReaderActivity activity = open();
        next(activity);
        String second = next(activity);
        // the reader goes to the background: stopping saves the position, on a task that reads the book while it
        // runs, so the reader is closed once the save is in (closing at once releases the book under a slow task)
        controller.pause().stop();
        assertTrue(AppTestSupport.await(() -> ReadingRecord2.loadLatest(file.getPath()) != null
                && ReadingRecord2.loadLatest(file.getPath()).currentParagraph > 0));
        controller.destroy();
        controller = null;
        ReaderActivity again = open();
        assertTrue(AppTestSupport.await(() -> text(again).equals(second)));

        long bookId = Long.parseLong(again.readerController.getCurrentBook().getBookID());
        again.readerController.updateBookMark();
        assertTrue(AppTestSupport.await(() -> BookMark.loadLocalBookMark(bookId, file.getPath()).size() == 1));
        assertTrue(AppTestSupport.await(() -> again.readerController.hasBookMarkAtCurrentPage()));
        again.readerController.updateBookMark();
        assertTrue(AppTestSupport.await(() -> BookMark.loadLocalBookMark(bookId, file.getPath()).isEmpty()));
    }

    /** The server's note count of the chapter's last paragraph shows on the last page, where that paragraph ends. */
    @Test
    public void lastParagraphNoteLandsOnItsPage() throws Exception {
        Chapter chapter = open().readerController.getCurrentBook().getCurrentChapter();
        int last = chapter.getPageSize() - 1;
        // as ReaderCase adds a paragraph's count from /paragraph/thought/stat
        Method inset = Chapter.class.getDeclaredMethod("insetBookNote", int.class, int.class, int.class, boolean.class);
        inset.setAccessible(true);
        inset.invoke(chapter, chapter.getPageInfo(last).getEndPos().getParagraph(), 1, 0, false);
        assertEquals(1, chapter.getPageNotes(last).size());
    }

    /** One page back from a chapter's first page is the last page of the chapter before, not its first. */
    @Test
    public void pageBeforeAChapterIsTheLastPageOfTheOneBefore() throws Exception {
        ReaderActivity activity = open();
        Book book = activity.readerController.getCurrentBook();
        Chapter first = book.getChapter(0);
        int pages = first.getPageSize();
        assertTrue(pages > 1);
        for (int i = 0; i < pages; i++) {
            next(activity);
        }
        assertEquals(1, book.getCurrentChapterIndex());
        ReadPosition back = io.reactivex.Single.create(new com.meizu.media.ebook.reader.reader.common.rxdata
                .GetPreviousPageObservable(book, book.getCurrentPos())).blockingGet();
        assertEquals(first.getPageStartPos(pages - 1), back);
    }
}
