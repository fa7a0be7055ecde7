package com.meizu.compaign.hybrid.event;

import android.annotation.SuppressLint;

import com.meizu.compaign.hybrid.support.browser.download.AutoInstallManager;
import com.meizu.compaign.hybrid.support.browser.jsinterface.EventJavascriptInterface;

/**
 * App downloads started by the page through its EventJavascriptInterface object; their states
 * reach the page's notifyAppStatus function (see AutoInstallManager).
 */
public class AppLoadingEvent extends EventBase {

    @Override
    public String getHandlerKey() {
        return "apploading";
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void onStart() {
        mWebView.addJavascriptInterface(new EventJavascriptInterface(mActivity),
                EventJavascriptInterface.JAVASCRIPT_INTERFACE);
        AutoInstallManager.getInstance(mActivity).addWebview(mWebView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AutoInstallManager.getInstance(mActivity).destroyWebview(mWebView);
    }
}
