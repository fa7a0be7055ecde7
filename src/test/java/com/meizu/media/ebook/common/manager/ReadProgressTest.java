package com.meizu.media.ebook.common.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shelf's read figure: whole chapters plus the chapter's part, at least 0.1, 100 at the very end. */
@RunWith(RobolectricTestRunner.class)
public class ReadProgressTest {
    @Test
    public void progressCountsChaptersAndTheChaptersPart() {
        assertEquals(25f, new BookReadingManager.LocalReadProgress(50f, 10, 2).getReadProgress(), 0.001f);
        assertEquals(100f, new BookReadingManager.LocalReadProgress(100f, 10, 10).getReadProgress(), 0.001f);
        assertEquals(0.1f, new BookReadingManager.LocalReadProgress(0f, 10, 0).getReadProgress(), 0.001f);
        assertEquals(20.5f, new BookReadingManager.TxtReadProgress(50f, 10, 2).getReadProgress(), 0.001f);
    }
}
