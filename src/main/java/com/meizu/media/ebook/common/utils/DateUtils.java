/*
 * Calendar and date-format helpers that work in the device's default time zone and locale.
 */
package com.meizu.media.ebook.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static boolean isCurrentYear(long timeMillis) {
        // The current year is read before setTimeInMillis reuses the same calendar; swapping the
        // steps would compare the given year with itself.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(timeMillis);
        return c.get(Calendar.YEAR) == year;
    }

    public static String getDateString(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** Calendar days from one time to the other (negative when to is before from). */
    public static int differentDays(long fromMillis, long toMillis) {
        // Midnights are subtracted and half a day is added before dividing, so a day shortened by
        // a daylight-saving shift still counts as one: 23 h plus 12 h, divided by 24 h, truncates
        // to 1.
        return (int) ((startOfDay(toMillis) - startOfDay(fromMillis) + 43200000L) / 86400000L);
    }

    private static long startOfDay(long timeMillis) {
        // The time is moved to midnight of its own calendar day, in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The clock the reader draws: "HH:mm". */
    public static String getCurrentTimeString() {
        return getDateString(System.currentTimeMillis(), "HH:mm");
    }
}
