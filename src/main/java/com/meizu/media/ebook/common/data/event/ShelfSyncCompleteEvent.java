/*
 * Event carrying a shelf sync result, -1 for failure or 1 for success according to its constants;
 * the constructor logs the value at debug level.
 */
package com.meizu.media.ebook.common.data.event;

import com.meizu.media.ebook.common.utils.LogUtils;

/**
 * Shelf sync event
 */
public class ShelfSyncCompleteEvent {
    public static final int RESULT_FAIL = -1;
    public static final int RESULT_SUCCESS = 1;
    public int result;

    public ShelfSyncCompleteEvent(int res) {
        LogUtils.d("ShelfSyncCompleteEvent : " + res);
        result = res;
    }
}
