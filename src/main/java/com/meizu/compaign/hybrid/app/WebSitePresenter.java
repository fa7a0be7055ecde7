/*
 * Connects a host screen to an AbsHybrid. initialize reads a class name from the Intent, asks
 * HybridFactory to build the hybrid for the activity and WebView, and then lets it configure
 * itself from the same Intent. The instance methods forward lifecycle, back and result events to
 * that hybrid. The static helpers read one typed option from URI query parameters when the Intent
 * scheme is "website", and from extras otherwise.
 */
package com.meizu.compaign.hybrid.app;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.meizu.compaign.hybrid.AbsHybrid;
import com.meizu.compaign.hybrid.HybridFactory;

public class WebSitePresenter {

    public static final String WEBSITE_SCHEME = "website";

    private final Activity mActivity;
    private final WebView mWebView;
    private AbsHybrid mHybrid;

    public WebSitePresenter(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * Must run before any forwarding method, because those use mHybrid directly without the null
     * check in getHybrid.
     */
    public void initialize(Intent intent) {
        String hybridClassName = getHybridClassName(intent);
        mHybrid = HybridFactory.create(mActivity, mWebView,hybridClassName);
        mHybrid.configAll(intent);
    }

    /**
     * Throws IllegalStateException until initialize has set the hybrid.
     */
    public AbsHybrid getHybrid() {
        if (null == mHybrid) {
            throw new IllegalStateException("should be inited");
        }
        return mHybrid;
    }

    public void onResume() {
        mHybrid.onResume();
    }

    public void onPause() {
        mHybrid.onPause();
    }

    public void onBackPressed() {
        mHybrid.onBackPressed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mHybrid.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        mHybrid.onDestroy();
    }

    public static String getHybridClassName(@NonNull Intent intent) {
        if (WEBSITE_SCHEME.equals(intent.getScheme())) {
            // For the website scheme the class name comes from the data URI's query; a query
            // holding hybridClassName=Foo gives "Foo".
            return intent.getData().getQueryParameter("hybridClassName");
        } else {
            return intent.getStringExtra("hybridClassName");
        }
    }

    public static boolean getBoolean(Intent intent, String key, boolean def) {
        if (WEBSITE_SCHEME.equals(intent.getScheme())) {
            String value = intent.getData().getQueryParameter(key);
            // A missing parameter gives def. Otherwise parseBoolean returns true only for "true"
            // in any case, so "1" or "yes" give false, not def.
            return null == value ? def : Boolean.parseBoolean(value);
        } else {
            return intent.getBooleanExtra(key, def);
        }
    }


    public static String getString(Intent intent, String key, String def) {
        String value = WEBSITE_SCHEME.equals(intent.getScheme()) ?
                intent.getData().getQueryParameter(key) : intent.getStringExtra(key);
        // A null from either source falls back to def; an empty string is returned as is.
        return value != null ? value : def;
    }

    public static int getInt(Intent intent, String key, int def) {
        if (WEBSITE_SCHEME.equals(intent.getScheme())) {
            String val = intent.getData().getQueryParameter(key);
            // A missing parameter makes parseInt(null) throw NumberFormatException, which is
            // caught and yields def; "12" gives 12, "abc" gives def.
            try{
                return Integer.parseInt(val);
            }catch (Exception e){
                 return  def;
            }
        } else {
           // Returns def when the extra is absent.
           return intent.getIntExtra(key, def);
        }
    }
}
