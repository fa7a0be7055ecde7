package com.meizu.media.ebook.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/** App-wide constants: reading-setting keys, push ids, weex pages and the Dangdang DRM paths. */
public class Constant {

    // keys of the reader's settings ("readsettings")
    public static final String KEY_COLOR_THEME = "color_theme";
    public static final String KEY_LAST_COLOR_THEME = "last_color_theme";
    public static final String KEY_ANIMATION_MODE = "animation_mode";
    public static final String KEY_CONTENT_TEXT_SIZE = "content_text_size";
    public static final String KEY_TITLE_TEXT_SIZE = "title_text_size";
    public static final String KEY_CONTENT_TEXT_FONT = "content_text_font";
    public static final String KEY_CONTENT_LINE_SPACING = "content_line_spacing";
    public static final String KEY_CONTENT_LINE_SPACING_WITHOUT_DENSITY = "content_line_spacing_without_density";
    public static final String KEY_PARAGRAPH_LINE_SPACING = "paragraph_line_spacing";

    /** The push service's app id (a number) and key: placeholders, the real ones are not in the code. */
    public static final String PUSH_APP_ID = "0";
    public static final String PUSH_APP_KEY = "PUSH_APP_KEY_PLACEHOLDER";

    /** Where shared pictures are written. */
    public static String PicturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();

    /** Weex pages; their addresses arrive from the weex config (WeexInitObserverable). */
    public static String WEEX_URL_MY_MESSAGE;
    public static String WEEX_URL_MY_COMMENT;
    public static String WEEX_URL_COMMENT_DETAIL;
    public static String WEEX_URL_PRAISE_LIST;
    public static final String WEEX_EBOOK_BUSINESS_SUFFIX = "/ebook";

    public static void init(Application application) {
        new File(getDangBookCertDir(application)).mkdirs();
    }

    /** The TTS plugin is bundled with the app, not downloaded. */
    public static boolean isDownFromServer() {
        return false;
    }

    public static boolean isInternalTest() {
        return false;
    }

    public static String getDangBookCertDir(Context context) {
        return context.getFilesDir().getPath() + "/dangdang/cert";
    }

    public static String getDangPubKeyPath(Context context) {
        return context.getFilesDir().getPath() + "/dangdang/key/public.key";
    }

    public static String getDangPriKeyPath(Context context) {
        return context.getFilesDir().getPath() + "/dangdang/key/private.key";
    }
}
