package com.meizu.compaign.hybrid.callback;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.meizu.compaign.hybrid.DebugHybrid;

/**
 * Calls the page's script: javascript:[object.]method("name", result as JSON), on the WebView's
 * thread. The method is invokeWeb (answers to calls, named "handler/method") unless set, e.g.
 * notifyWeb for events.
 */
public class Native2Js {
    private static final Gson GSON = new Gson();

    private final String object;
    private String method = "invokeWeb";

    private Native2Js(String object) {
        this.object = object;
    }

    /** object: the script object the functions belong to; empty for global functions. */
    public static Native2Js from(String object) {
        return new Native2Js(object);
    }

    public Native2Js setMethod(String method) {
        this.method = method;
        return this;
    }

    public void invokeWeb(String name, Object result, final WebView webView) {
        if (webView == null) {
            return;
        }
        final String js = "javascript:" + (TextUtils.isEmpty(object) ? "" : object + ".") + method
                + "(" + GSON.toJson(name) + "," + GSON.toJson(result) + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                DebugHybrid.log(webView, "[>>] " + js);
                webView.loadUrl(js);
            }
        });
    }
}
