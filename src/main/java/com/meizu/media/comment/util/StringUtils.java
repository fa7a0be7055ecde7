package com.meizu.media.comment.util;

public class StringUtils {
    /** Replaces every occurrence of search; a null text stays null. */
    public static String replace(String text, String search, String replacement) {
        if (text == null || search == null || search.length() == 0 || replacement == null) {
            return text;
        }
        return text.replace(search, replacement);
    }
}
