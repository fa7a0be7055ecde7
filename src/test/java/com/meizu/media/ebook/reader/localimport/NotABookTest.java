/*
 * Robolectric tests that keep files which are not books out of the import list and the reader,
 * each run against a store server started in setUp and stopped in tearDown. The write helper makes
 * a file of a given size, filled with the byte 'a'. One test writes four files into one directory
 * on external storage, registers a mounted primary volume, opens the import screen and expects
 * only the 30000-byte TXT to be listed. The other opens a 3000-byte file named .epub in the reader
 * with the intent the app builds, and waits for the error view.
 */
package com.meizu.media.ebook.reader.localimport;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.common.utils.router.ReaderRouterConstant;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.ReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Files that are not books: the import scan leaves them out, the reader shows its error view for them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotABookTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Files.write creates or truncates the file, so a repeated name is overwritten; dir must
     * already exist, or the write throws.
     */
    private static File write(File dir, String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) 'a');
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The scan lists a book of 20 KiB or more; not a smaller one, an unsupported type or a log-like TXT name. */
    @Test
    public void importScanSkipsNonBooks() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Papers");
        dir.mkdirs();
        // Each file tests one rule: river.txt is 30000 bytes, above 20 KiB (20480), so it is
        // listed; short.txt at 20000 falls 480 bytes short; notes.doc is big enough but of an
        // unsupported type; crash_report.txt is big enough but has a log-like name.
        write(dir, "river.txt", 30000);
        write(dir, "short.txt", 20000);
        write(dir, "notes.doc", 30000);
        write(dir, "crash_report.txt", 30000);
        shadowOf((StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE))
                .addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Storage",
                        UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentsActivity.class,
                new Intent(RouterConstant.ACTION_LOCAL_IMPORT)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The listed book is awaited first, because checking for the absent ones before the scan
        // finishes would pass whatever the scan does.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.find(root, "river.txt") != null));
        assertNull(AppTestSupport.find(root, "short.txt"));
        assertNull(AppTestSupport.find(root, "notes.doc"));
        assertNull(AppTestSupport.find(root, "crash_report.txt"));
    }

    /** An EPUB that is no zip fails to open: the reader shows its error view, not a page. */
    @Test
    public void readerRefusesABrokenEpub() throws Exception {
        // 3000 bytes of 'a' have no zip structure, and the app's files directory needs no storage
        // volume.
        File file = write(RuntimeEnvironment.getApplication().getFilesDir(), "broken.epub", 3000);
        Intent intent = new Intent().setClassName("com.example.reader", ReaderActivity.class.getName());
        ReadEntry.getReaderIntent(intent);
        intent.putExtra(ReaderRouterConstant.READER_BOOK_PATH, file.getPath());
        intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, CP.getCPByPath(file.getPath()));
        intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
        // visible() attaches the window, so the error view can become shown and its visibility can
        // be checked.
        ActivityController<ReaderActivity> controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup().visible();
        try {
            ReaderActivity activity = controller.get();
            assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.error_view).getVisibility() == View.VISIBLE));
        } finally {
            // This runs even when the wait fails, so the reader is paused, stopped and destroyed
            // before the next test.
            controller.pause().stop().destroy();
        }
    }
}
