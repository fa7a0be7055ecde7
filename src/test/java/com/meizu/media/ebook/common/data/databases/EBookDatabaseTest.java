package com.meizu.media.ebook.common.data.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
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
 * The "ebook" database as the app's models and tables use it. Its generated definition
 * (EBookDatabaseebook_Database) is not compiled yet, so this one registers, the same way, the
 * tables that are.
 */
@RunWith(RobolectricTestRunner.class)
public class EBookDatabaseTest {

    static class Ebook extends DatabaseDefinition {
        Ebook(DatabaseHolder holder) {
            addModelAdapter(new BookMark_Table(this), holder);
            addModelAdapter(new BookThoughtData_Table(this), holder);
            addModelAdapter(new SearchHistory_Table(this), holder);
            addModelAdapter(new TxtChapterNew_Table(this), holder);
            addModelAdapter(new UnPublishComment_Table(this), holder);
            // as EBookDatabase.Migration_46_BookThoughtData_Add
            addMigration(46, new AlterTableMigration<BookThoughtData>(BookThoughtData.class) {
                @Override
                public void onPreMigrate() {
                    super.onPreMigrate();
                    addColumn(SQLiteType.INTEGER, BookThoughtData_Table.version.getNameAlias().getNameAsKey());
                }
            });
        }

        @Override public Class<?> getAssociatedDatabaseClassFile() { return Ebook.class; }
        @Override public boolean isForeignKeysSupported() { return false; }
        @Override public boolean areConsistencyChecksEnabled() { return false; }
        @Override public boolean backupEnabled() { return false; }
        @Override public String getDatabaseName() { return "ebook"; }
        @Override public int getDatabaseVersion() { return 50; }
        @Override public boolean isInMemory() { return false; }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FlowManager.init(new FlowConfig.Builder(app).build());
    }

    private static SQLiteDatabase open() {
        new Ebook(new DatabaseHolder());
        return ((AndroidDatabase) FlowManager.getWritableDatabase(Ebook.class)).getDatabase();
    }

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
    public void opensAtVersion50AndSavesFindsUpdatesDeletesABookmark() {
        SQLiteDatabase db = open();
        assertEquals(50, db.getVersion());
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE name IN ('book_mark','book_thought','txt_chapter')", null);
        assertEquals(3, tables.getCount());
        tables.close();
        List<BaseModel.Action> heard = new ArrayList<>();
        FlowContentObserver observer = new FlowContentObserver();
        observer.registerForContentChanges(app, BookMark.class);
        observer.addModelChangeListener((table, action, keys) -> heard.add(action));

        BookMark mark = mark(7, 70, null, 3, 0);
        mark.content = "first";
        mark.save();
        assertEquals(1, BookMark.loadOnLineBookMark(7).size());
        assertEquals("first", BookMark.loadOnLineBookMark(7).get(0).content);
        assertEquals(mark.id, BookMark.loadOnLineBookMark(7).get(0).id);
        mark.delete();
        assertEquals(0, BookMark.loadOnLineBookMark(7).size());
        assertEquals(Arrays.asList(BaseModel.Action.SAVE, BaseModel.Action.SAVE, BaseModel.Action.DELETE), heard);
    }

    @Test
    public void bookmarkAndChapterQueriesKeepTheirConditionsAndOrder() {
        open();
        mark(7, 70, "/a.txt", 2, 0);
        mark(7, 70, "/a.txt", 5, 0);
        mark(7, 71, "/a.txt", 4, 9);
        mark(7, 70, "/b.txt", 4, 1);
        mark(8, 70, "/a.txt", 3, 0);
        assertEquals(Arrays.asList(5, 4, 4, 2), BookMark.loadOnLineBookMark(7).stream()
                .map(mark -> mark.startParagraph).collect(Collectors.toList()));
        assertEquals(Arrays.asList(9, 1, 0, 0), BookMark.loadEpubBookMark(7).stream()
                .map(mark -> mark.startElement).collect(Collectors.toList()));
        assertEquals(Arrays.asList(2, 5), paragraphs(BookMark.loadLocalChapterBookMark(7, "/a.txt", 70)));
        assertEquals(Arrays.asList(4, 5), paragraphs(BookMark.loadLocalChapterBookMark(7, "/a.txt", 4, 5)));

        TxtChapterNew chapter = new TxtChapterNew();
        chapter.chapterId = "12";
        chapter.path = "/a.txt";
        chapter.name = "Chapter 12";
        chapter.save();
        assertEquals("Chapter 12", TxtChapterNew.loadById("12", "/a.txt").name);
        assertNull(TxtChapterNew.loadById("12", "/b.txt"));
        SQLite.delete(TxtChapterNew.class).where(TxtChapterNew_Table.path.eq("/a.txt")).query();
        assertEquals(0, TxtChapterNew.loadByPath("/a.txt").size());
    }

    @Test
    public void notesSearchHistoryAndCommentsComeBackAsStored() {
        open();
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
        assertEquals(Arrays.asList(14L, 13L, 12L, 11L), ids);
        assertEquals(0, BookThoughtData.loadMZBookNote("v", 9).size());
        new Delete().from(BookThoughtData.class).where(BookThoughtData_Table.note_id.in(Arrays.asList(13L, 14L))).execute();
        assertEquals(2, BookThoughtData.loadMZBookNote("u", 9).size());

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
        assertEquals("reply", UnPublishComment.loadUnPublicCommentReplyCommentRx("u", 4, 5).blockingGet().content);
        assertNull(UnPublishComment.loadUnPublicCommentReplyComment("u", 4, 6));
    }

    @Test
    public void upgradeFromAnOlderVersionAddsTheColumnAndKeepsTheRows() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("ebook.db"), null);
        // book_thought as it was before version 46 added `version`
        old.execSQL(new BookThoughtData_Table(null).getCreationQuery().replace(", `version` INTEGER", ""));
        old.execSQL("INSERT INTO book_thought(uid, book_id, chapter_id, start_paragraph, start_element, is_deleted) VALUES ('u', 9, 1, 2, 3, 0)");
        old.setVersion(45);
        old.close();

        SQLiteDatabase db = open();
        assertEquals(50, db.getVersion());
        List<BookThoughtData> kept = BookThoughtData.loadMZBookNote("u", 9);
        assertEquals(1, kept.size());
        assertEquals(2, kept.get(0).startParagraph);
        kept.get(0).version = 2;
        kept.get(0).save();
        assertEquals(2, BookThoughtData.loadMZBookNote("u", 9).get(0).version);
    }
}
