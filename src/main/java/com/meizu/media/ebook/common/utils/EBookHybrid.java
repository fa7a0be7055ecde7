package com.meizu.media.ebook.common.utils;

import android.app.Activity;
import android.webkit.WebView;

import com.meizu.compaign.hybrid.Hybrid;

/**
 * The app's web pages: the campaign SDK's handlers plus the app's request headers
 * ({@link AccountInfoHandler}).
 */
public class EBookHybrid extends Hybrid {
    public EBookHybrid(Activity activity, WebView webView) {
        super(activity, webView);
    }

    @Override
    public void configWebView(int supportFlag) {
        super.configWebView(supportFlag);
        registerUrlHandler(new AccountInfoHandler());
    }
}
