/*
 * Exposes a JsAdBridge to page script under the name mzAd, registering itself on the given WebView
 * at construction and removing that registration in release. The parent receives the WebView
 * wrapped as an IWebView that only forwards loadUrl.
 */
package com.meizu.advertise.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * SimpleJsAdBridge类用于向js暴露客户端接口以便js广告页面和客户端进行交互
 * 在用户的WebView中添加{@link JavascriptInterface JavaScript接口}
 * addJavascriptInterface(simpleJsAdBridgeInstance, "mzAd")
 *
 */
public class SimpleJsAdBridge extends JsAdBridge {

    private WebView mWebView;

    /**
     * WebView交互接口，对WebView进行一层简单的封装
     */
    static class SimpleWebView implements IWebView {

        private WebView webView;

        SimpleWebView(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    /**
     * 构建简单的js-android交互接口
     */
    public SimpleJsAdBridge(Activity activity, WebView webView) {
        super(activity, new SimpleWebView(webView));
        webView.addJavascriptInterface(this, "mzAd");
        mWebView = webView;
    }

    @JavascriptInterface
    @Override
    public void call(String name, String data, String callback) {
        super.call(name, data, callback);
    }

    @JavascriptInterface
    @Override
    public void mzAdCallback(String name, String data) {
        super.mzAdCallback(name, data);
    }

    @JavascriptInterface
    @Override
    public void mzAdCall(String name, String data) {
        super.mzAdCall(name, data);
    }

    @Override
    public void release() {
        super.release();
        // The name must match the one registered in the constructor.
        mWebView.removeJavascriptInterface("mzAd");
        mWebView = null;
    }
}
