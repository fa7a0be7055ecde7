/*
 * Formats a count compactly with a locale-dependent suffix.
 */
package com.meizu.media.ebook.common.utils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.R;

/**
 * util for number format
 */
public class NumberUtils {
    /**
     * In the Chinese branch, 1234567 becomes round(123.46) = 123 plus the string resource, and
     * 12345 becomes round(12.345) / 10 = 1.2 plus it. Exactly 10000 prints as "1.0" with the
     * resource. Negative numbers print unchanged.
     */
    public static String getNumberString(int number) {
        if (LocaleUtil.isChinese()) {
            if(number >= 1000000) {
                return Math.round(number / 10000f) + Abase.getContext().getString(R.string.million);
            } else if(number >= 10000) {
                return Math.round(number / 1000f) / 10f + Abase.getContext().getString(R.string.million);
            } else {
                return String.valueOf(number);
            }
        } else {
            // In other locales, 123456 gives "123K " and 1234 gives round(12.34) / 10 = "1.2K ".
            // Each result here, including plain numbers, ends with a space.
            if(number >= 100000) {
                return Math.round(number / 1000f) + "K ";
            } else if(number >= 1000) {
                return Math.round(number / 100f) / 10f + "K ";
            } else {
                return String.valueOf(number) + " ";
            }
        }
    }
}
