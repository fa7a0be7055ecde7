package com.meizu.media.ebook.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.media.ebook.common.Abase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helpers the download prompt, price tags, shelf import and network permission rest on. */
@RunWith(RobolectricTestRunner.class)
public class EBookUtilsTest {

    @Before
    public void setUp() {
        Abase.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void formatsSizesPricesCountsTimesAndBookPaths() {
        // the mobile-data download prompt, the price tags (cents) and word counts
        assertEquals("1.5MB", EBookUtils.convertWordtoSize(1536 * 1024));
        assertEquals("12.5", EBookUtils.money2Chinese(1250));
        assertEquals("12.50", EBookUtils.formatPrice(1250));
        assertEquals("12.3万", EBookUtils.number2Chinese(123456));
        // note and chapter times, and the free-limit countdown
        long now = 1_700_000_000_000L;
        assertEquals("5分钟前", EBookUtils.changeTimeToStr(now - 5 * 60_000L, now));
        assertEquals("1天 01:01:01", EBookUtils.changeTimeToStr(90061L));
        // local import names the book after its file; epub/pdf pick the reader
        assertEquals("三体", EBookUtils.getFileNameFromPath("/sdcard/Books/三体.txt"));
        assertTrue(EBookUtils.isEPubBook("/a/b.EPUB"));
        assertFalse(EBookUtils.isPDFBook("/a/b.txt"));
    }

    @Test
    public void networkPermissionHoldsForTheProcessAndPersistsOnlyWhenConfirmed() {
        SharedPreferences sp = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        EBookUtils.setNetworkPermitted(false);
        assertFalse(EBookUtils.getNetworkPermitted(sp));
        // a one-time OK lasts for this run
        EBookUtils.setNetworkPermitted(true);
        assertTrue(EBookUtils.isNetworkPermitted());
        // "always allow" is read back on the next start
        EBookUtils.setNetworkPermitted(false);
        sp.edit().putBoolean("permission_confirmed", true).commit();
        assertTrue(EBookUtils.getNetworkPermitted(sp));
        assertTrue(EBookUtils.isNetworkPermitted());
    }
}
