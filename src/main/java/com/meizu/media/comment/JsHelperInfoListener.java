package com.meizu.media.comment;

import android.app.Activity;

/**
 * The web page host: the activity showing it, its page info, and running script in it.
 */
public interface JsHelperInfoListener {
    Activity getCurrentActivity();

    String getPageInfo();

    void onInsertJsToWebView(String js);
}
