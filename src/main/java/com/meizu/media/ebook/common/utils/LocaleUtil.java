package com.meizu.media.ebook.common.utils;

import com.meizu.media.ebook.common.Abase;

import java.util.Locale;

public class LocaleUtil {

    public static boolean isChinese() {
        return isSimplifiedChinese() || isTraditionalChinese();
    }

    public static boolean isSimplifiedChinese() {
        // Both Chinese constants have language "zh", so the language alone does not tell the
        // scripts apart: any Chinese locale that is not Traditional counts as Simplified.
        return Abase.getContext().getResources().getConfiguration().locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && !isTraditionalChinese();

    }

    public static boolean isTraditionalChinese() {
        // Traditional is the script Hant, or with no script given the region TW, HK or MO.
        Locale locale = Abase.getContext().getResources().getConfiguration().locale;
        String script = locale.getScript();
        return locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())
                && (script.isEmpty() ? locale.getCountry().matches("TW|HK|MO") : script.equals("Hant"));

    }

    public static boolean isEnglish() {
        return Abase.getContext().getResources().getConfiguration().locale.getLanguage().equals(Locale.ENGLISH.getLanguage());
    }
}
