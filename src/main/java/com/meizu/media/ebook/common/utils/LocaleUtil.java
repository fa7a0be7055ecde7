package com.meizu.media.ebook.common.utils;

import com.meizu.media.ebook.common.Abase;

import java.util.Locale;

public class LocaleUtil {

    public static boolean isChinese() {
        return isSimplifiedChinese() || isTraditionalChinese();
    }

    public static boolean isSimplifiedChinese() {
        // Only the language code is compared, and both Chinese constants have language "zh". So
        // either Chinese check is true for any Chinese locale, whatever its region.
        return Abase.getContext().getResources().getConfiguration().locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage());

    }

    public static boolean isTraditionalChinese() {
        return Abase.getContext().getResources().getConfiguration().locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage());

    }

    public static boolean isEnglish() {
        return Abase.getContext().getResources().getConfiguration().locale.getLanguage().equals(Locale.ENGLISH.getLanguage());
    }
}
