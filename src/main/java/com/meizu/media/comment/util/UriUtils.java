package com.meizu.media.comment.util;

import android.net.Uri;
import android.os.Bundle;

/**
 * Reads the query of an mzcommentsdk:// link (CommentManager.createCommentActivityUri).
 */
public class UriUtils {
    public static int getIntFromQuery(Uri uri, String key, int def) {
        try {
            return Integer.parseInt(uri.getQueryParameter(key));
        } catch (Exception e) {
            return def;
        }
    }

    public static String getStringFromQuery(Uri uri, String key, String def) {
        String value = uri.getQueryParameter(key);
        return value == null ? def : value;
    }

    public static Bundle getBundleFromQuery(Uri uri, String key) {
        return BundleUtils.parse2Bundle(uri.getQueryParameter(key));
    }
}
