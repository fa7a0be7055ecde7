/*
 * Formats byte counts as short labels, in steps of 1024 with one decimal; for example, 1536 gives
 * 1536/1024 = 1.5, shown as "1.5KB".
 */
package com.meizu.media.ebook.common.utils;

import java.util.Locale;

public class OtherUtils {

    /** A file size for lists: "512B", "12.3KB", "1.5MB", "2.0GB". */
    public static String convertFileSize(long size) {
        if (size < 1024) return size + "B";
        // Locale.US keeps the decimal point a dot on every device locale.
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fMB", size / 1048576f);
        return String.format(Locale.US, "%.1fGB", size / 1073741824f);
    }
}
