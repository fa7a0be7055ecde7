package com.meizu.media.ebook.common.utils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * Seconds in the app's units (duration_hours/minutes/seconds): 5400 gives "1 h 30 min", 1800 "30 min".
     * With withSeconds a remainder of seconds is shown too ("1 min 30 s").
     */
    public static String getDurationString(long seconds, boolean withSeconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) sb.append(' ').append(Abase.getString(R.string.duration_hours, h));
        if (m > 0) sb.append(' ').append(Abase.getString(R.string.duration_minutes, m));
        if (withSeconds && s > 0 || sb.length() == 0) sb.append(' ').append(Abase.getString(R.string.duration_seconds, s));
        return sb.toString().trim();
    }

    /** A coming date: "yyyy年MM月dd日". */
    public static String getFutureDateTimeString(long timeMillis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(timeMillis));
    }
}
