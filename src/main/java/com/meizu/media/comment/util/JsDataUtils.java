package com.meizu.media.comment.util;

import android.text.TextUtils;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.JsHelperInfoListener;

import org.json.JSONObject;

/**
 * Script snippets the SDK runs in the comment web page.
 */
public class JsDataUtils {
    /** Calls the page's callback with the status code and the answer (as a JS string). */
    public static String buildAsycResult(String callback, int statusCode, String result) {
        return "javascript:" + callback + "(" + statusCode + "," + JSONObject.quote(result == null ? "" : result) + ")";
    }

    public static String buildCommentNightModeSwitchJs(boolean isNight) {
        return "javascript:window.switchNightMode && window.switchNightMode(" + isNight + ")";
    }

    /** A colour int as "#rrggbb". */
    public static String changeColor(int color) {
        return String.format("#%06x", color & 0xFFFFFF);
    }

    public static void insertJsToWebview(String js) {
        JsHelperInfoListener listener = CommentManager.getInstance().getJsHelperListener();
        if (listener != null && !TextUtils.isEmpty(js)) {
            listener.onInsertJsToWebView(js);
        }
    }
}
