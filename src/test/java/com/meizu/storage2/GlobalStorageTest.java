/*
 * Writes two values into a file-backed GlobalStorage and confirms that a fresh instance over the
 * same path reads them. It then alters one stored value's text in the file and checks that get
 * returns null for that key while all() still holds the untouched one.
 */
package com.meizu.storage2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GlobalStorageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void valuesAreKeptAndATamperedValueIsNotRead() throws Exception {
        File dir = tmp.newFolder("gs");
        GlobalStorage storage = new GlobalStorage(dir.getPath(), "store");
        storage.set("a", "alpha".getBytes());
        storage.set("b", "beta".getBytes());
        // A new instance can only get this value from the file, not from the writer's memory.
        assertArrayEquals("beta".getBytes(), new GlobalStorage(dir.getPath(), "store").get("b"));

        File file = new File(dir, "store");
        String text = new String(Files.readAllBytes(file.toPath()));
        // "YWxwaGE=" is the Base64 of "alpha"; "YWxwaGF=" no longer matches its checksum.
        Files.write(file.toPath(), text.replace("YWxwaGE=", "YWxwaGF=").getBytes());
        // The instance that wrote the values also sees the edit and refuses the altered value, so
        // its get checks what is in the file.
        assertNull(storage.get("a"));
        // Only b survives; the altered entry is left out of all().
        assertEquals(1, storage.all().size());
    }
}
