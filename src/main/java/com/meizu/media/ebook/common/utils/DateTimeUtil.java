package com.meizu.media.ebook.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * Seconds as 小时/分钟: 5400 gives "1小时30分钟", 1800 "30分钟". With withSeconds a remainder of
     * seconds is shown too ("1分钟30秒").
     */
    public static String getDurationString(long seconds, boolean withSeconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) sb.append(h).append("小时");
        if (m > 0) sb.append(m).append("分钟");
        if (withSeconds && s > 0 || sb.length() == 0) sb.append(s).append("秒");
        return sb.toString();
    }

    /** A coming date: "yyyy年MM月dd日". */
    public static String getFutureDateTimeString(long timeMillis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(timeMillis));
    }
}
