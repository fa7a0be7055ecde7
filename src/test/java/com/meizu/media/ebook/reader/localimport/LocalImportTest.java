/*
 * Robolectric tests of the local import screen, which FragmentsActivity shows for the
 * ACTION_LOCAL_IMPORT intent, each run against a store server that setUp starts and tearDown
 * stops. One test writes a 30000-byte text file under external storage and registers a mounted
 * primary storage volume at that root so the scan can reach it. It then clicks the file's row and
 * the footer, and polls the local booklist until a record with the file's path appears. The other
 * test registers no volume and expects the empty view with the spinner gone.
 */
package com.meizu.media.ebook.reader.localimport;

import static com.example.reader.AppTestSupport.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.reader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The import screen lists a book found on storage; selecting it and importing puts it on the shelf. */
@RunWith(RobolectricTestRunner.class)
public class LocalImportTest {
    /**
     * Started before and stopped after every test; tearDown hands this back to
     * AppTestSupport.stop.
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
    public void importsAScannedBookToTheShelf() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Books");
        dir.mkdirs();
        File book = new File(dir, "walk.txt");
        // 30000 bytes clears the 20 KiB (20480-byte) floor that NotABookTest shows the scan
        // applies.
        byte[] text = new byte[30000];
        Arrays.fill(text, (byte) 'a');
        try (FileOutputStream out = new FileOutputStream(book)) {
            out.write(text);
        }
        // the device's external storage volume, which the screen scans
        shadowOf((StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE))
                .addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Storage",
                        UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        // the store's intent action, which now shows the import screen
        FragmentActivity activity = Robolectric.buildActivity(FragmentsActivity.class,
                new Intent(RouterConstant.ACTION_LOCAL_IMPORT)).setup().get();
        // The scan lists files asynchronously, so the name is polled for instead of looked up once
        // right after setup.
        assertTrue(AppTestSupport.await(() -> find(activity.getWindow().getDecorView(), "walk.txt") != null));
        View row = find(activity.getWindow().getDecorView(), "walk.txt");
        while (row.getId() != R.id.local_book_item_view) row = (View) row.getParent();
        row.performClick();
        // The footer acts on what is selected, so the row click must come first.
        activity.findViewById(R.id.fragment_loacl_import_footer).performClick();
        assertTrue(AppTestSupport.await(() -> {
            // The booklist is re-read on every poll because the import lands after the click
            // returns; books are matched by full path.
            for (BookshelfRecord r : BookshelfRecord.loadLocalBooklist()) if (book.getPath().equals(r.path)) return true;
            return false;
        }));
    }

    /** With no mounted storage volume the scan has nothing to do: the screen shows its empty view, not the spinner. */
    @Test
    public void noVolumeShowsTheEmptyView() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentsActivity.class,
                new Intent(RouterConstant.ACTION_LOCAL_IMPORT)).setup().get();
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.fragment_local_empty_view).getVisibility() == View.VISIBLE));
        // This is checked only once the empty view shows, so by then the spinner must already be
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_local_load_progressbar).getVisibility());
    }

}
