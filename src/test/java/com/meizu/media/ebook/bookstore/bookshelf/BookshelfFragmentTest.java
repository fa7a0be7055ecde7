/*
 * Checks the bookshelf tab of the main screen as the package's launch intent opens it. It covers
 * the default books and opening one in the reader, removal through long-press and the delete
 * dialog, the "+" cell opening local import, a pushed book update posting a notification, and a
 * list fragment keeping its adapter through the back stack. Each test starts the test store server
 * and builds EBookActivity before it runs, and stops the server afterwards. The find helper
 * searches any view tree depth-first for a shown text; EBookActivityTest uses it too. shown runs
 * it on the activity's window, and cell climbs from the found text to the clickable view holding
 * it.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.media.ebook.bookstore.EBookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bookshelf tab of the main screen, as the launcher opens it, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfFragmentTest {
    private StoreServer server;
    private EBookActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(EBookActivity.class, launcher).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /** The shown text view with this text under v (a view outside a window: a visible one), or null. */
    public static View find(View v, String text) {
        // && binds tighter than ||: an attached view must pass isShown, which looks at its parents
        // too, while a detached view (no window token) only needs its own visibility to be
        // VISIBLE.
        boolean shown = v.isShown() || v.getWindowToken() == null && v.getVisibility() == View.VISIBLE;
        // The whole text must match exactly, so a view whose text only contains the title is not
        // returned.
        if (shown && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // Children are searched even when the parent itself did not match, in child order, and the
        // first match wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View shown(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shelf cell (the clickable item) that shows the title. */
    private View cell(String title) {
        View v = shown(title);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /** A new device's shelf holds the store's default books; a tap opens the reader. */
    @Test
    public void defaultBooksShowAndOpenInReader() throws Exception {
        // The shelf fills only after the server answers, so the test waits before tapping.
        assertTrue(AppTestSupport.await(() -> shown("Harbor of Stars") != null));
        cell("Harbor of Stars").performClick();
        // getNextStartedActivity takes the recorded start off the queue, so a later call would not
        // see it again.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.meizu.media.ebook.reader.reader.ReaderActivity", started.getComponent().getClassName());
        // The reader gets the book id as a string extra; 1002 is the id this title is expected to
        // carry.
        assertEquals("1002", started.getStringExtra("READER_BOOK_ID"));
    }

    /** Long-press picks a book; Delete, then "Remove from bookshelf", takes it off the shelf. */
    @Test
    public void removeBookFromShelf() throws Exception {
        assertTrue(AppTestSupport.await(() -> shown("Harbor of Stars") != null));
        // The long-press picks this book, and the delete menu item checked below appears only once
        // a book is picked.
        cell("Harbor of Stars").performLongClick();
        View delete = activity.findViewById(com.meizu.media.ebook.bookstore.R.id.menu_delete);
        assertNotNull(delete);
        delete.performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.getListView();
        // Row 0 of the dialog's list is the plain removal; the other default book must stay on the
        // shelf.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(AppTestSupport.await(() -> shown("Harbor of Stars") == null));
        assertNotNull(shown("Notes on Quiet Rivers"));
    }

    /** A local and an online book removed with the local files: the file is deleted and both leave the shelf. */
    @Test
    public void removeWithLocalFilesTakesTheOnlineBookOffToo() throws Exception {
        // A small text file in the app's files folder serves as the local book's content.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "walk.txt");
        java.nio.file.Files.write(file.toPath(), "A walk.".getBytes());
        com.meizu.media.ebook.common.data.databases.BookshelfRecord local = new com.meizu.media.ebook.common.data.databases.BookshelfRecord();
        local.bookName = "walk";
        local.path = file.getPath();
        // The id is taken from the path's hash; save() writes the record to the database, and the
        // shelf shows it once the wait below succeeds.
        local.bookId = file.getPath().hashCode();
        local.bookType = 3;
        local.onShelf = 1;
        local.save();
        assertTrue(AppTestSupport.await(() -> shown("walk") != null && shown("Harbor of Stars") != null));
        cell("Harbor of Stars").performLongClick();
        // With Harbor of Stars already picked by the long-press, a tap on walk adds it to the
        // selection.
        cell("walk").performClick();
        activity.findViewById(com.meizu.media.ebook.bookstore.R.id.menu_delete).performClick();
        android.widget.ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 1 is the removal that also deletes local files; afterwards both books must leave the
        // shelf and the file must be gone.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(AppTestSupport.await(() -> shown("walk") == null && shown("Harbor of Stars") == null));
        assertFalse(file.exists());
    }

    /** The "+" cell after the books opens local import. */
    @Test
    public void plusCellOpensLocalImport() throws Exception {
        assertTrue(AppTestSupport.await(() -> shown("Notes on Quiet Rivers") != null));
        // The cell's parent is taken as its row and the row's parent as the list of rows.
        View row = (View) cell("Notes on Quiet Rivers").getParent();
        ViewGroup rows = (ViewGroup) row.getParent();
        // The test takes "+" to be the first child of the row right after the title's row.
        View plus = ((ViewGroup) rows.getChildAt(rows.indexOfChild(row) + 1)).getChildAt(0);
        plus.performClick();
        // The wait's result is not asserted; if no start is recorded, the next line fails instead.
        AppTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.meizu.media.ebook.reader.localimport.LocalImportActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A pushed update of a serial on the shelf posts a "book updated" notification. */
    @Test
    public void bookUpdatePushNotifies() throws Exception {
        assertTrue(AppTestSupport.await(() -> shown("The Tea House on Willow Lane") != null));
        Application app = RuntimeEnvironment.getApplication();
        // The push message names book 1003, which is on the shelf, together with a chapter.
        PushManager.deliverMessage(app, "{\"type\":1,\"task_id\":\"7\",\"books\":[{\"id\":1003,"
                + "\"name\":\"The Tea House on Willow Lane\",\"chapterId\":100305,\"chapterName\":\"Chapter 5\"}]}");
        android.app.NotificationManager manager = app.getSystemService(android.app.NotificationManager.class);
        assertTrue(AppTestSupport.await(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        // Only the first posted notification is checked, and its text must contain the title.
        android.app.Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString().contains("The Tea House on Willow Lane"));
    }

    /** A list page (the shelf's kind) that set its adapter once, when made, shows it again back from the back stack. */
    @Test
    public void listPageKeepsItsAdapterThroughTheBackStack() throws Exception {
        android.support.v4.app.FragmentManager fragments = activity.getSupportFragmentManager();
        OneAdapterList list = new OneAdapterList();
        // commitNow adds the fragment at once, so its onCreate has set the adapter before the
        // removal.
        fragments.beginTransaction().add(android.R.id.content, list).commitNow();
        // Removing the fragment with a back-stack entry destroys its view but keeps the instance,
        // so popping the back stack builds a new view without calling onCreate again.
        fragments.beginTransaction().remove(list).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        View shown = list.getView().findViewById(android.R.id.list);
        // Reference equality is checked: the new view must show the very adapter that was set once
        // in onCreate.
        assertTrue(((flyme.support.v7.widget.RecyclerView) shown).getAdapter() == list.adapter);
    }

    /** A list page that sets its adapter once, in onCreate. */
    public static class OneAdapterList extends com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment {
        /**
         * One item, a bare TextView, with nothing to bind; the test only compares adapter
         * references.
         */
        final flyme.support.v7.widget.RecyclerView.Adapter adapter = new flyme.support.v7.widget.RecyclerView.Adapter() {
            @Override
            public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new android.support.v7.widget.RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onCreate runs once for each fragment instance, unlike view creation, so this is the
            // only setAdapter call.
            setAdapter(adapter);
        }

        @Override
        public flyme.support.v7.widget.RecyclerView.LayoutManager onInitLayoutManager() {
            return new flyme.support.v7.widget.LinearLayoutManager(getActivity());
        }
    }
}
