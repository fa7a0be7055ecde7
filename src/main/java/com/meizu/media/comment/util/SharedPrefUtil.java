package com.meizu.media.comment.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.media.comment.CommentManager;

/**
 * The SDK's own preferences file ("mz_comment_sdk").
 */
public class SharedPrefUtil {
    private static SharedPrefUtil instance;
    private final SharedPreferences prefs;

    private SharedPrefUtil(Context context) {
        prefs = context.getSharedPreferences("mz_comment_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefUtil getInstance() {
        if (instance == null) {
            instance = new SharedPrefUtil(CommentManager.getInstance().getContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
