/*
 * Controls debug output through two flags: the public DEBUG switch and debugEnabled, which is set
 * through setDebugEnabled. Either one turns debugging on. log always writes to logcat and, while
 * debugging, also adds a coloured line to an on-screen overlay found in the WebView's parent
 * layout. v, d, i, w and e forward to logcat only while debugging.
 */
package com.meizu.compaign.hybrid;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.media.lib.compaign.R;

public class DebugHybrid {

    /**
     * Checked with OR against debugEnabled, so setDebugEnabled(false) cannot turn debugging off
     * while this is true.
     */
    public static boolean DEBUG;

    private static boolean debugEnabled;

    /**
     * Sets the overlay's visibility here because otherwise it only changes when log finds
     * something to show.
     */
    public static void setDebugEnabled(WebView webView, boolean enabled) {
        debugEnabled = enabled;

        // 重置Debug变量需要重设可见性
        View debugView = findDebugView(webView);
        if (debugView != null) {
            debugView.setVisibility(isDebuging() ? View.VISIBLE : View.GONE);
        }
    }

    public static boolean isDebuging() {
        return debugEnabled || DEBUG;
    }

    public static void log(WebView webView, String msg) {
        log(webView, msg, Color.GRAY);
    }

    /**
     * Looks only in the WebView's direct parent; returns null when the WebView is detached or its
     * parent has no view with that id.
     */
    private static View findDebugView(WebView webView) {
        View parent = (View) webView.getParent();
        if (parent != null) {
            return parent.findViewById(R.id.hybrid_debug_container);
        }
        return null;
    }

    public static void log(final WebView webView, final String msg, final int color) {
        Log.d("DebugHybrid", msg);

        if (!isDebuging()) {
            return;
        }
        final View debugView = findDebugView(webView);
        if (debugView == null) {
            return;
        }

        // Made visible on every message, even if setDebugEnabled hid it earlier, as long as
        // debugging is still on.
        debugView.setVisibility(View.VISIBLE);
        // Posted to the view's queue, so the TextView is built and added on the UI thread even
        // when log is called from another thread.
        debugView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout contentContainer = (LinearLayout) debugView.findViewById(R.id.content_container);
                final TextView textView = new TextView(webView.getContext());
                // The index is the child count before insertion and each line goes in at position
                // 0, so the newest line sits on top; the third message is labelled "[2]".
                textView.setText("[" + contentContainer.getChildCount() + "]" + msg);
                textView.setPadding(20, 20, 20, 20);
                textView.setTextColor(color);
                contentContainer.addView(textView, 0);
            }
        });
    }

    public static void v(String tag, String msg) {
        if (isDebuging()) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebuging()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebuging()) {
            Log.i(tag, msg);
        }

    }

    public static void w(String tag, String msg) {
        if (isDebuging()) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebuging()) {
            Log.e(tag, msg);
        }
    }

}
