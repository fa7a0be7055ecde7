/*
 * Exercises the DBFlow "ebook" database through FlowManager. setUp initialises FlowManager before
 * each test, and open() fetches the writable platform database, which creates or upgrades it.
 * Small helpers save model rows and turn query results into sorted lists. The tests check the
 * version and table count, then the shelf, bookmark, chapter, note, search-history, comment and
 * page-cache queries against rows they save themselves. They also check a hand-built version-47
 * file upgraded to version 50.
 */
package com.meizu.media.ebook.common.data.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meizu.media.ebook.common.data.EBookDatabase;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The app's "ebook" database as FlowManager.init builds it from the generated holder
 * (EBookDatabaseebook_Database: every model's table and the versioned migrations of EBookDatabase).
 */
@RunWith(RobolectricTestRunner.class)
public class EBookDatabaseTest {

    /**
     * Application used both to register the content observer and to find the database file path.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // FlowManager is initialised before every test with a default config built from the
        // application, so each test can open the database.
        FlowManager.init(new FlowConfig.Builder(app).build());
    }

    /**
     * The cast to AndroidDatabase exposes the platform SQLiteDatabase for rawQuery and getVersion.
     * Tests that ignore the result call this only so the database exists before they save models.
     */
    private static SQLiteDatabase open() {
        return ((AndroidDatabase) FlowManager.getWritableDatabase(EBookDatabase.class)).getDatabase();
    }

    /**
     * Reads column 0 of the first row, so it suits only single-value queries such as count(*). The
     * cursor is closed before the value is returned.
     */
    private static int count(SQLiteDatabase db, String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    /**
     * Saves the row at once and returns it, so a test can change and re-save it; book 3 gets the
     * name "Book 3".
     */
    private static BookshelfRecord shelf(long bookId, String uid, int onShelf, int bookType) {
        BookshelfRecord record = new BookshelfRecord();
        record.bookId = bookId;
        record.uid = uid;
        record.bookName = "Book " + bookId;
        record.onShelf = onShelf;
        record.bookType = bookType;
        record.save();
        return record;
    }

    /**
     * The ids are sorted so the assertions hold whatever order a query returns.
     */
    private static List<Long> ids(List<BookshelfRecord> records) {
        return records.stream().map(record -> record.bookId).sorted().collect(Collectors.toList());
    }

    /**
     * Saves a bookmark immediately. Only book, chapter, file, paragraph and element are set, which
     * are the fields the bookmark queries filter and sort on.
     */
    private static BookMark mark(long bookId, long chapterId, String path, int paragraph, int element) {
        BookMark mark = new BookMark();
        mark.bookId = bookId;
        mark.chapterId = chapterId;
        mark.filePath = path;
        mark.startParagraph = paragraph;
        mark.startElement = element;
        mark.save();
        return mark;
    }

    private static List<Integer> paragraphs(List<BookMark> marks) {
        return marks.stream().map(mark -> mark.startParagraph).sorted().collect(Collectors.toList());
    }

    @Test
    public void opensAtVersion50WithEveryTableAndTheShelfListsTheUsersBooks() {
        SQLiteDatabase db = open();
        assertEquals(50, db.getVersion());
        // 32 model tables remain once SQLite's android_metadata and sqlite_sequence bookkeeping
        // tables are excluded, so adding or dropping a model changes this number.
        assertEquals(32, count(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')"));
        List<BaseModel.Action> heard = new ArrayList<>();
        // The observer is registered before any save, so each of the five saves below is heard:
        // four new rows and one re-save.
        FlowContentObserver observer = new FlowContentObserver();
        observer.registerForContentChanges(app, BookshelfRecord.class);
        observer.addModelChangeListener((table, action, keys) -> heard.add(action));

        shelf(1, "u", 1, 0);
        // Book 2 gets a non-zero book type and is kept so it can be taken off the shelf later.
        BookshelfRecord local = shelf(2, "u", 1, BookshelfRecord.CP_ID_DANGDANG);
        shelf(3, "u", 0, 0);
        shelf(4, "v", 1, 0);
        // the shelf's own list (BookShelfManager): this user's books on the shelf, whatever their kind
        assertEquals(Arrays.asList(1L, 2L), ids(BookshelfRecord.loadUserAllBook("u")));
        // Book 1 is on user u's shelf; book 3 is stored for u but has onShelf 0, so the lookup
        // returns null.
        assertEquals(1, BookshelfRecord.loadUserMZBook(1, "u").bookId);
        assertNull(BookshelfRecord.loadUserMZBook(3, "u"));
        // Re-saving book 2 with onShelf 0 drops it from loadUserAllBook, leaving [1].
        local.onShelf = 0;
        local.save();
        assertEquals(Arrays.asList(1L), ids(BookshelfRecord.loadUserAllBook("u")));
        // The re-save of book 2 is reported as SAVE too, not as a separate update action.
        assertEquals(Arrays.asList(BaseModel.Action.SAVE, BaseModel.Action.SAVE, BaseModel.Action.SAVE,
                BaseModel.Action.SAVE, BaseModel.Action.SAVE), heard);
        // off-shelf online rows go, local ones stay
        BookshelfRecord.delBadBook();
        // delBadBook removes only book 3 (off the shelf, type 0). Book 2 is off the shelf but has
        // the other type, and user v's book 4 is on the shelf, so both stay.
        assertEquals(Arrays.asList(1L, 2L, 4L), ids(SQLite.select().from(BookshelfRecord.class).queryList()));
    }

    @Test
    public void bookmarkAndChapterQueriesKeepTheirConditionsAndOrder() {
        // Called only so the database exists before the saves below.
        open();
        mark(7, 70, "/a.txt", 2, 0);
        mark(7, 70, "/a.txt", 5, 0);
        mark(7, 71, "/a.txt", 4, 9);
        mark(7, 70, "/b.txt", 4, 1);
        mark(8, 70, "/a.txt", 3, 0);
        // The four book-7 marks come back by paragraph, highest first: 5, 4, 4, 2. The book-8 mark
        // is left out.
        assertEquals(Arrays.asList(5, 4, 4, 2), BookMark.loadOnLineBookMark(7).stream()
                .map(mark -> mark.startParagraph).collect(Collectors.toList()));
        // The same four book-7 marks come back with elements 9, 1, 0, 0, so the two paragraph-4
        // marks lead, element 9 before 1.
        assertEquals(Arrays.asList(9, 1, 0, 0), BookMark.loadEpubBookMark(7).stream()
                .map(mark -> mark.startElement).collect(Collectors.toList()));
        // Only chapter 70 of /a.txt matches, giving paragraphs 2 and 5. The chapter-71 mark, the
        // /b.txt mark and book 8 are excluded.
        assertEquals(Arrays.asList(2, 5), paragraphs(BookMark.loadLocalChapterBookMark(7, "/a.txt", 70)));
        // This overload filters on a paragraph range instead of a chapter. In /a.txt, paragraph 4
        // (chapter 71) and paragraph 5 (chapter 70) fall in 4..5 and paragraph 2 does not, so both
        // ends of the range count.
        assertEquals(Arrays.asList(4, 5), paragraphs(BookMark.loadLocalChapterBookMark(7, "/a.txt", 4, 5)));

        TxtChapterNew chapter = new TxtChapterNew();
        chapter.chapterId = "12";
        chapter.path = "/a.txt";
        chapter.name = "Chapter 12";
        chapter.save();
        // loadById needs both the string id and the path; the same id under /b.txt returns null.
        assertEquals("Chapter 12", TxtChapterNew.loadById("12", "/a.txt").name);
        assertNull(TxtChapterNew.loadById("12", "/b.txt"));
        SQLite.delete(TxtChapterNew.class).where(TxtChapterNew_Table.path.eq("/a.txt")).query();
        assertEquals(0, TxtChapterNew.loadByPath("/a.txt").size());
    }

    @Test
    public void notesSearchHistoryAndCommentsComeBackAsStored() {
        open();
        // Each row is {chapterId, startParagraph, startElement, noteId}. Note 15 is also the only
        // one saved with status 1.
        long[][] notes = {{2, 1, 0, 11}, {1, 5, 0, 12}, {1, 1, 3, 13}, {1, 1, 8, 14}, {1, 0, 0, 15}};
        for (long[] n : notes) {
            BookThoughtData note = new BookThoughtData();
            note.uid = "u";
            note.bookId = 9;
            note.chapterId = n[0];
            note.startParagraph = (int) n[1];
            note.startElement = (int) n[2];
            note.noteId = n[3];
            note.status = n[3] == 15 ? 1 : 0;
            note.save();
        }
        List<Long> ids = new ArrayList<>();
        for (BookThoughtData note : BookThoughtData.loadMZBookNote("u", 9)) ids.add(note.noteId);
        // Notes 11 to 14 come back as 14, 13, 12, 11. Note 15, saved with status 1 and chapter 0,
        // is not returned.
        assertEquals(Arrays.asList(14L, 13L, 12L, 11L), ids);
        assertEquals(0, BookThoughtData.loadMZBookNote("v", 9).size());
        // Deleting note ids 13 and 14 leaves 11 and 12.
        new Delete().from(BookThoughtData.class).where(BookThoughtData_Table.note_id.in(Arrays.asList(13L, 14L))).execute();
        assertEquals(2, BookThoughtData.loadMZBookNote("u", 9).size());

        // The entries are saved out of time order (20, 30, 10), so the check below shows
        // loadHistorylist sorts newest first.
        for (long time : new long[]{20, 30, 10}) {
            SearchHistory history = new SearchHistory();
            history.word = "w" + time;
            history.time = time;
            history.save();
        }
        List<String> words = new ArrayList<>();
        for (SearchHistory history : SearchHistory.loadHistorylist()) words.add(history.word);
        assertEquals(Arrays.asList("w30", "w20", "w10"), words);

        UnPublishComment comment = new UnPublishComment();
        comment.uid = "u";
        comment.type = UnPublishComment.TYPE_BOOK_COMMNET_REPLY;
        comment.commentId = 4;
        comment.refId = 5;
        comment.content = "reply";
        comment.save();
        assertEquals(1, UnPublishComment.loadTotalCount());
        // The Rx variant is read with blockingGet and matches user u, comment 4 and ref 5.
        assertEquals("reply", UnPublishComment.loadUnPublicCommentReplyCommentRx("u", 4, 5).blockingGet().content);
        // refId 6 matches nothing, and the plain variant returns null.
        assertNull(UnPublishComment.loadUnPublicCommentReplyComment("u", 4, 6));
    }

    @Test
    public void localChapterPagesComeBackForTheTextSizeAsked() {
        open();
        // Book 3 keeps one page row per text size, here 40 and 48.
        for (int size : new int[]{40, 48}) {
            LocalChapterPage page = new LocalChapterPage();
            page.bookId = 3;
            page.textSize = size;
            page.pageIndex = "pages at " + size;
            page.save();
        }
        // after a font size change the book keeps a row for each size; each size reads its own
        assertEquals("pages at 48", LocalChapterPage.load(3, 48).pageIndex);
        assertEquals("pages at 40", LocalChapterPage.load(3, 40).pageIndex);
        // Size 44 lies between the stored sizes but returns null, so the lookup needs an exact
        // size, not the nearest one.
        assertNull(LocalChapterPage.load(3, 44));
    }

    @Test
    public void upgradeFrom47RunsTheReadingRecordMigrationAndCreatesTheNewTables() {
        // Builds a version-47 file by hand at the path DBFlow opens, holding only reading_record,
        // created with the generated table's own creation query.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("ebook.db"), null);
        old.execSQL(new ReadingRecord_Table(null).getCreationQuery());
        // Books 11 and 12 share new book id 5, while book 13 has new book id 6; all three rows
        // belong to user u.
        old.execSQL("INSERT INTO reading_record(book_id, new_book_id, book_name, current_chapter_id, uid) VALUES (11, 5, 'a', 3, 'u')");
        old.execSQL("INSERT INTO reading_record(book_id, new_book_id, book_name, current_chapter_id, uid) VALUES (12, 5, 'a', 3, 'u')");
        old.execSQL("INSERT INTO reading_record(book_id, new_book_id, book_name, current_chapter_id, uid) VALUES (13, 6, 'b', 4, 'u')");
        // Marking the file as version 47 makes the next open() run every migration from 47 up to
        // 50.
        old.setVersion(47);
        old.close();

        SQLiteDatabase db = open();
        assertEquals(50, db.getVersion());
        // Migration_48: one reading_record2 row per new book id and user
        assertEquals(2, count(db, "SELECT count(*) FROM reading_record2"));
        assertEquals(3, ReadingRecord2.loadLatest(5, "u").currentChapterId);
        assertEquals(4, ReadingRecord2.loadLatest(6, "u").currentChapterId);
        // bookshelf_record was missing from the old file, so a count of 0 shows the upgrade
        // created it empty.
        assertEquals(0, count(db, "SELECT count(*) FROM bookshelf_record"));
    }
}
