/*
 * Checks two IStorage implementations. DiskStorage keeps entries as files under a directory, so a
 * second instance over the same directory reads what the first wrote. invalidate marks an entry
 * expired but still readable, while remove deletes the entry and leaves the directory empty.
 * PreferenceStorage must return binary data byte for byte.
 */
package com.meizu.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DiskStorageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void entryIsKeptAcrossInstancesUntilInvalidatedOrRemoved() throws Exception {
        File dir = tmp.newFolder("cache");
        IStorage.Entry entry = new IStorage.Entry();
        entry.data = "chapter 1".getBytes();
        // ttl is an absolute time in milliseconds, here one minute ahead, so the entry is not yet
        // expired when read back.
        entry.ttl = System.currentTimeMillis() + 60_000;
        DiskStorage first = new DiskStorage(dir);
        // Each instance is initialized before any put or get.
        first.initialize();
        first.put("book/1", entry);

        DiskStorage again = new DiskStorage(dir);
        again.initialize();
        IStorage.Entry read = again.get("book/1");
        assertArrayEquals("chapter 1".getBytes(), read.data);
        assertFalse(read.isExpired());

        again.invalidate("book/1");
        // After invalidate the entry is still returned, only marked expired.
        assertTrue(again.get("book/1").isExpired());
        again.remove("book/1");
        assertNull(again.get("book/1"));
        // remove also deletes the entry's file, leaving nothing in the directory.
        assertEquals(0, dir.list().length);
    }

    @Test
    public void preferenceStorageKeepsBinaryData() {
        // Arbitrary non-text bytes; the test checks that they come back unchanged, byte for byte.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', (byte) 0xFF, 0, (byte) 0xC3};
        IStorage.Entry entry = new IStorage.Entry();
        entry.data = png;
        PreferenceStorage storage = new PreferenceStorage(RuntimeEnvironment.getApplication(), "cache", 0);
        storage.initialize();
        storage.put("cover/1", entry);
        assertArrayEquals(png, storage.get("cover/1").data);
    }
}
