/*
 * Builds a CryptoLog with crypto on and the directory log-test, logs one info and one error entry,
 * forces a flush and reads the day's file back. Each line of the file holds one entry as Base64
 * without line wrapping. Decoding a line gives text that ends with the level letter, tag and
 * message.
 */
package com.meizu.flyme.internet.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CryptoLogTest {

    @Test
    public void flushedEntriesAreWrittenEncodedToTheDayFileAndReadBack() throws Exception {
        CryptoLog log = new CryptoLog.Builder().setDir("log-test").setCrypto(true).build();
        log.i("Shelf", "synced 3 books");
        log.e("Shelf", "sync failed");
        // The entries are read from disk right after this call, so the test relies on flush(true)
        // having written both of them by the time it returns.
        log.flush(true);

        String dir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/log-test";
        // The day file is named from today's date in yyyy-MM-dd form followed by .log.txt, under
        // Android/data/<dir> on external storage.
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log.txt");
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(2, lines.size());
        // Only the end of the decoded text is checked; whatever precedes the space before the
        // level letter is not.
        String first = new String(Base64.decode(lines.get(0), Base64.NO_WRAP), StandardCharsets.UTF_8);
        assertTrue(first, first.endsWith(" I/Shelf synced 3 books"));
        String second = new String(Base64.decode(lines.get(1), Base64.NO_WRAP), StandardCharsets.UTF_8);
        assertTrue(second, second.endsWith(" E/Shelf sync failed"));
    }
}
