package com.meizu.media.ebook.common.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Miscellaneous utility functions.
 */
public abstract class MiscUtil {

    /**
     * Determines if the specified objects are equal.  Null safe.
     */
    public static <T> boolean equals(T o1, T o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * Null-safe hash code; 0 for null.
     */
    public static int hashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    /**
     * Determines if the two maps are equal.  Null safe.  The maps may
     * have different sorting algorithms.
     */
    public static <KeyT, ValueT> boolean mapsEquals(Map<KeyT, ValueT> m1,
            Map<KeyT, ValueT> m2) {
        if (m1 == null) {
            // A null map counts as empty, so null and {} are equal.
            return m2 == null || m2.isEmpty();
        }

        if (m2 == null) {
            return m1.isEmpty();
        }

        // Equal sizes plus containsAll make the key sets identical. Values are then compared
        // null-safely, so a key mapped to null matches only null.
        if (m1.size() != m2.size() || !m1.keySet().containsAll(m2.keySet())) {
            return false;
        }

        for (KeyT key : m1.keySet()) {
            if (!equals(m1.get(key), m2.get(key))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Determines whether str contains lowerCaseSubStr.
     * <p/>
     * PRE: calling code must ensure that lowerCaseSubStr is lower case.
     */
    public static boolean matchesIgnoreCase(String str, String lowerCaseSubStr) {
        // Only str is lower-cased, so a substring with capitals never matches. A null argument
        // throws.
        return (str.length() < lowerCaseSubStr.length()) ? false :
                str.toLowerCase().indexOf(lowerCaseSubStr) >= 0;
    }

    public static String join(List<String> items, String delim) {
        // A null or empty list gives "". A null item is appended as "null".
        if (items == null || items.isEmpty()) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        boolean first = true;
        for (String item : items) {
            if (first) {
                first = false;
            } else {
                buf.append(delim);
            }
            buf.append(item);
        }
        return buf.toString();
    }

    public static List<String> split(String str, String delim) {
        // delim is a regular expression, so "." or "|" must be escaped. Trailing empty parts are
        // dropped, and the returned list cannot grow or shrink.
        if (str == null || "".equals(str)) {
            return Collections.emptyList();
        }
        return Arrays.asList(str.split(delim));
    }

}
