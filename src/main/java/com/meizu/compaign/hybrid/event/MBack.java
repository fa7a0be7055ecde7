package com.meizu.compaign.hybrid.event;

/** The back key: a listening page gets it; otherwise the WebView goes back in its history. */
public class MBack extends EventBase {

    @Override
    public String getHandlerKey() {
        return "back";
    }

    /** True when the back press was used here, false when the activity should take it. */
    public boolean onBackPressed() {
        if (notifyWeb("back")) {
            return true;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
