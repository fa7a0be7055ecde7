/*
 * Exercises the reader's note and thought features end to end under Robolectric, against a store
 * server started before each test and stopped after it. setUp registers a device account and signs
 * in through the AuthorityManager, so each test starts signed in. note() saves a note to the local
 * database only. added() also pushes the note through the BookNoteManager and waits for its
 * AddNoteFinishEvent, which gives the note the server noteId that the list, praise, reply, draft
 * and delete tests then look for. Activities are opened with the same intent extras the reader
 * passes, and checks poll with AppTestSupport.await until the expected text or state appears.
 */
package com.meizu.media.ebook.reader.thought;

import static com.example.reader.AppTestSupport.findHolding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookThoughtData_Table;
import com.meizu.media.ebook.common.data.databases.UnPublishComment;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.event.AddNoteFinishEvent;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.data.event.PraiseChangeEvent;
import com.meizu.media.ebook.reader.BookNoteActivity;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import de.greenrobot.event.EventBus;

/** Notes and thoughts written in the reader, their lists and a thought's page (signed in). */
@RunWith(RobolectricTestRunner.class)
public class ThoughtsTest {
    /**
     * Started in setUp and stopped in tearDown; the delete test also queries its url() directly to
     * see what the store holds.
     */
    private StoreServer server;
    /**
     * Taken from the app component; its getUid() supplies the owner of every note and draft, so
     * sign-in in setUp must succeed before note() is called.
     */
    private AuthorityManager auth;

    /**
     * EventBus subscriber that collects finish and praise events in the order they arrive. Tests
     * register it just before the action they watch and unregister it after waiting, so events
     * from other steps are not counted.
     */
    public static class Heard {
        public final List<AddNoteFinishEvent> events = new ArrayList<>();

        public final List<PraiseChangeEvent> praises = new ArrayList<>();

        /**
         * EventBus of this generation finds handlers by the public onEvent name and the parameter
         * type, so both methods must keep that exact signature.
         */
        public void onEvent(AddNoteFinishEvent event) {
            events.add(event);
        }

        public void onEvent(PraiseChangeEvent event) {
            praises.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        // the device's Flyme account, as the sign-in stand-in puts it
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(
                new Account(MzAuthenticator.TEST_ACCOUNT_NAME, MzAuthenticator.ACCOUNT_TYPE), null, null);
        auth = Abase.getAppComponent().provideAuthorityManager();
        // If signing in with the test token fails, every later step that depends on the uid would
        // fail for an unrelated reason, so setUp stops here instead.
        assertTrue(auth.flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Builds a note on book 1001, chapter 7, paragraph 2, owned by the signed-in uid, and saves it
     * locally only. Callers pass isPrivate 1 for a private note and 0 for thoughts expected in
     * public lists.
     */
    private BookThoughtData note(String text, int isPrivate) {
        BookThoughtData d = new BookThoughtData();
        d.uid = auth.getUid();
        // Book 1001, chapter 7 and paragraph 2 must match the extras used to open the list,
        // paragraph and detail activities below, so change them together.
        d.bookId = 1001;
        d.chapterId = 7;
        d.chapterName = "Chapter 1 The Forge";
        d.startParagraph = 2;
        d.endParagraph = 2;
        d.originalText = "The forge was cold.";
        d.note = text;
        d.isOnline = BookThoughtData.ONLINE;
        d.isPrivate = isPrivate;
        d.createTime = System.currentTimeMillis();
        d.save();
        return d;
    }

    /** Adds a note as the reader's note editor does, through the reader's BookNoteManager. */
    private BookThoughtData added(String text, int isPrivate) throws Exception {
        // The fragment is never attached to an activity; it only serves as an injection target
        // that yields a working BookNoteManager.
        BookNoteFragment f = new BookNoteFragment();
        ReaderInjectUtil.getComponent().inject(f);
        Heard heard = new Heard();
        // Registering before addNewNote keeps the finish event from being posted before anyone
        // listens for it.
        EventBus.getDefault().register(heard);
        BookThoughtData d = note(text, isPrivate);
        f.mBookNoteManager.addNewNote(d, true);
        // If the wait times out, done is false and the && below stops before reading an empty
        // list, so the test fails with an assertion instead of an index error.
        boolean done = AppTestSupport.await(() -> !heard.events.isEmpty());
        // Unregistering before the assertion keeps a failed wait from leaving this subscriber on
        // the default bus for later tests.
        EventBus.getDefault().unregister(heard);
        assertTrue(done && heard.events.get(0).succeed);
        // Returns the same object given to addNewNote; callers rely on its noteId having been
        // filled in with the server's id.
        return d;
    }

    @Test
    public void writeNoteReachesTheServer() throws Exception {
        BookThoughtData d = added("A private note", 1);
        // A positive noteId shows the server accepted the note and its id was written back to the
        // note.
        assertTrue(d.noteId > 0);
    }

    @Test
    public void noteWrittenSignedOutMovesToTheAccountOnSignIn() throws Exception {
        BookNoteFragment f = new BookNoteFragment();
        ReaderInjectUtil.getComponent().inject(f);
        // an online book's note (no book path) written before signing in
        BookThoughtData d = note("Written before signing in", 1);
        // A uid different from the signed-in one makes the note belong to no current user. The
        // second save persists that change before onUserLogin runs.
        d.uid = String.valueOf(Long.MAX_VALUE);
        d.save();
        // The wait below passes only when the row carries the signed-in uid and has been uploaded,
        // which shows that both happened.
        f.mBookNoteManager.onUserLogin();
        assertTrue(AppTestSupport.await(() -> {
            // Reads the row again by its local _id on every poll, rather than trusting the
            // in-memory d.
            BookThoughtData r = new Select().from(BookThoughtData.class).where(BookThoughtData_Table._id.eq(d.id)).querySingle();
            return auth.getUid().equals(r.uid) && r.noteId > 0;
        }));
    }

    @Test
    public void myNotesListsTheBooksNotes() throws Exception {
        // Saved locally without uploading, so the notes page must find it in the local database
        // for book 1001.
        note("Remember the lantern", 1);
        Intent intent = new Intent().putExtra("open_category_bookid", 1001L).putExtra("bookname", "The Iron Lantern");
        Activity a = Robolectric.buildActivity(BookNoteActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.await(() -> findHolding(a.getWindow().getDecorView(), "Remember the lantern") != null));
    }

    @Test
    public void bookThoughtsListsPublicThoughtsAndTakesPraise() throws Exception {
        BookThoughtData d = added("Everyone should read this", 0);
        // Each activity reads its own extra keys and types: here book_id is a String, while
        // detail() and the paragraph page pass a long.
        Intent intent = new Intent().putExtra("book_id", "1001").putExtra("chapter_id", 7L).putExtra("paragraph", -1);
        // The controller is kept so the lifecycle can be driven further below.
        org.robolectric.android.controller.ActivityController<BookThoughtsActivity> list = Robolectric.buildActivity(BookThoughtsActivity.class, intent).setup();
        Activity a = list.get();
        assertTrue(AppTestSupport.await(() -> findHolding(a.getWindow().getDecorView(), "Everyone should read this") != null));
        // back from a thought's page, each row shows once
        int rows = ((RecyclerView) a.findViewById(com.meizu.media.ebook.reader.R.id.list)).getAdapter().getItemCount();
        // Leaves the page and comes back as returning from a thought's page would. A reload that
        // appended rows instead of replacing them would raise the count.
        list.pause().stop().restart().start().resume();
        assertEquals(rows, ((RecyclerView) a.findViewById(com.meizu.media.ebook.reader.R.id.list)).getAdapter().getItemCount());
        // praise: the count under the thought goes up and the store takes it
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        // findViewById returns the first praise button in the window; with one public thought in
        // the list, that is d's.
        a.findViewById(com.meizu.media.ebook.reader.R.id.praise).performClick();
        assertTrue(AppTestSupport.await(() -> !heard.praises.isEmpty()));
        EventBus.getDefault().unregister(heard);
        // The event must name this thought's server id with mAdd 1, meaning a praise was added.
        assertTrue(heard.praises.get(0).mId == d.noteId && heard.praises.get(0).mAdd == 1);
        // contentEquals compares against the view's CharSequence directly, without converting it
        // to a String first.
        assertTrue("1".contentEquals(((TextView) a.findViewById(com.meizu.media.ebook.reader.R.id.praise_num)).getText()));
    }

    @Test
    public void thoughtDetailShowsTheThoughtAndTakesAReply() throws Exception {
        BookThoughtData d = added("A thought with a page", 0);
        Activity a = detail(d);
        assertTrue(AppTestSupport.await(() -> findHolding(a.getWindow().getDecorView(), "A thought with a page") != null));
        // a reply goes through CommentManager and shows under the thought
        ((EditText) a.findViewById(com.meizu.media.ebook.common.R.id.edit_text)).setText("I agree");
        a.findViewById(com.meizu.media.ebook.common.R.id.comment_send).performClick();
        // Both conditions must hold: the reply shows on the page, and the input no longer holds it
        // after sending.
        assertTrue(AppTestSupport.await(() -> findHolding(a.getWindow().getDecorView(), "I agree") != null
                && !((EditText) a.findViewById(com.meizu.media.ebook.common.R.id.edit_text)).getText().toString().contains("I agree")));
    }

    @Test
    public void replyBeingTypedOutlastsAReloadOfThePage() throws Exception {
        BookThoughtData d = added("A thought to answer", 0);
        // A saved draft for this user, keyed by the thought's server id and type; the detail page
        // loads it into the input when it opens.
        UnPublishComment draft = new UnPublishComment();
        draft.uid = auth.getUid();
        draft.type = UnPublishComment.TYPE_BOOK_THOUGHT;
        draft.commentId = d.noteId;
        draft.content = "An old draft";
        draft.time = System.currentTimeMillis();
        draft.save();
        Activity a = detail(d);
        EditText edit = (EditText) a.findViewById(com.meizu.media.ebook.common.R.id.edit_text);
        // Waits for the old draft to load before typing, so that load cannot overwrite the new
        // text later.
        assertTrue(AppTestSupport.await(() -> "An old draft".contentEquals(edit.getText())));
        edit.setText("What I am typing");
        // the network drops and comes back: the page loads again
        EventBus.getDefault().post(new NetworkEvent(NetworkManager.NetworkType.NONE, false));
        EventBus.getDefault().post(new NetworkEvent(NetworkManager.NetworkType.WIFI, false));
        assertTrue(AppTestSupport.await(() -> findHolding(a.getWindow().getDecorView(), "A thought to answer") != null));
        // SERIAL_EXECUTOR runs tasks one at a time in order, so once this marker runs, every
        // AsyncTask queued before it has finished. Idling the main looper then delivers their
        // results. Only after both steps can the test tell whether a reload overwrote the typed
        // text.
        AtomicBoolean drained = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
        assertTrue(AppTestSupport.await(drained::get));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("What I am typing", edit.getText().toString());
    }

    @Test
    public void ownThoughtIsDeletedFromItsPage() throws Exception {
        BookThoughtData d = added("A thought to take back", 0);
        Activity a = detail(d);
        int delete = com.meizu.media.ebook.reader.R.id.delete;
        // The delete control appears only after the thought has loaded, so the test waits until it
        // is actually shown before clicking.
        assertTrue(AppTestSupport.await(() -> a.findViewById(delete) != null && a.findViewById(delete).isShown()));
        a.findViewById(delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes the detail page once the deletion is done.
        assertTrue(AppTestSupport.await(a::isFinishing));
        // the store's list of the book's thoughts no longer holds it
        assertTrue(AppTestSupport.await(() -> {
            // Reads the store's public list straight from the server. Any I/O or parse failure
            // counts as not yet, and the poll tries again.
            try (InputStream in = new URL(server.url() + "/api/v1/public/book/thought/list?book_id=1001").openStream()) {
                return !new String(in.readAllBytes(), "UTF-8").contains("A thought to take back");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void paragraphThoughtsListsTheParagraphsThoughts() throws Exception {
        // Public and on paragraph 2, which matches the paragraph extra below.
        added("Paragraph two is lovely", 0);
        // the extras of ReaderActivity.openParagraphThoughts
        Intent intent = new Intent().putExtra("book_id", 1001L).putExtra("chapter_id", 7L).putExtra("file_id", "")
                .putExtra("cp_id", CP.CHINESEALL).putExtra("book_type", BookType.ONLINE_TXT).putExtra("paragraph", 2)
                .putExtra("hide_others", 0).putExtra("online_book", true).putExtra("prams_theme", ThemeMode.Normal);
        Activity a = Robolectric.buildActivity(ParagraphThoughtsActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.await(() -> findHolding(a.getWindow().getDecorView(), "Paragraph two is lovely") != null));
    }

    /** The thought's detail page, as the reader opens it. */
    private static Activity detail(BookThoughtData d) {
        // thought_id is the server's noteId, not the local row id, so added() must have finished
        // the upload first.
        Intent intent = new Intent().putExtra("book_id", 1001L).putExtra("chapter_id", 7L).putExtra("thought_id", d.noteId)
                .putExtra("paragraph", 2).putExtra("is_online_book", true);
        return Robolectric.buildActivity(ThoughtDetailActivity.class, intent).setup().get();
    }
}
