/*
 * Sets up a WebView inside an Activity from the launch Intent's extras and decides where URLs go.
 * configAll reads the extras and works in a fixed order: WebView settings and clients, then the
 * action bar, then the system navigation bar, and only then the URL load. handleUrl keeps the
 * schemes in sNativeSchemas inside the WebView and sends the rest to other activities through
 * intents. The lifecycle methods pass pause and resume on to the WebView and tear it down on
 * destroy. Subclasses extend configWebView and handleUrl and must call super, as @CallSuper
 * requires.
 */
package com.meizu.compaign.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.MailTo;
import android.net.Uri;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meizu.compaign.hybrid.app.WebSitePresenter;
import com.meizu.compaign.hybrid.manager.WhiteListManager;
import com.meizu.compaign.hybrid.support.theme.ThemeSupport;
import com.meizu.compaign.hybrid.support.theme.actionbar.IActionBar;
import com.meizu.compaign.sdkcommon.utils.AppInfoUtils;
import com.meizu.compaign.sdkcommon.utils.IntentUtils;
import com.meizu.compaign.sdkcommon.utils.UiUtils;
import com.meizu.compaign.sdkcommon.utils.WebViewUtils;

/**
 * Abstract Hybrid Implement 实现了大部分的个性化配置
 * 
 */
public abstract class AbsHybrid implements IHybridLifeCycle {

    /**
     * Host activity, used as the Context for the settings directories, outgoing intents, the
     * action bar and the navigation bar.
     */
    protected final Activity mActivity;
    protected final WebView mWebView;

    /**
     * Schemes that isNative treats as loadable by the WebView itself; the static block at the end
     * of the class fills this array.
     */
    public static final String[] sNativeSchemas;

    public AbsHybrid(Activity activity, WebView webview) {
        this.mActivity = activity;
        this.mWebView = webview;
    }

    /**
     * Does a linear, case-insensitive scan, so "HTTPS" matches "https" and returns true, while
     * "tel" or "mailto" returns false.
     */
    public static boolean isNative(@NonNull String scheme) {
        for (String native_schemas : sNativeSchemas) {
            if (native_schemas.equalsIgnoreCase(scheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * configWebView runs before loadUrl so the settings and clients are in place for the first
     * load; a missing supportFlag extra falls back to SUPPORT_FLAG_ALL.
     */
    @Override
    public void configAll(Intent intent) {
        // 配置支持flag
        int flag = WebSitePresenter.getInt(intent, "supportFlag", HybridWebViewClient.SUPPORT_FLAG_ALL);
        configWebView(flag);

        // 配置ActionBar
        boolean setActionBar = WebSitePresenter.getBoolean(intent, "setActionBar", true);
        // The actionBar extra is compared as a string, so only the exact value "true" (also the
        // default) gives visibility; "false", "1" or "TRUE" all hide the bar.
        boolean actionBarVisibility = "true".equals(WebSitePresenter.getString(intent, "actionBar",
                "true"));
        String title = WebSitePresenter.getString(intent, "title", null);
        String subTitle = WebSitePresenter.getString(intent, "subTitle", null);
        String bgColor = WebSitePresenter.getString(intent, "color", null);
        // When setActionBar is false, the action bar is left completely untouched rather than
        // hidden.
        if (setActionBar) {
            configActionBar(actionBarVisibility, title, subTitle, bgColor);
        }

        // 配置系统导航
        String navigationColor = WebSitePresenter.getString(intent, "navigationColor", "#ff000000");
        boolean navigationDarkIcon = WebSitePresenter.getBoolean(intent, "navigationDarkIcon", false);
        configNavigation(navigationColor, navigationDarkIcon);

        // 开始加载
        final String url = WebSitePresenter.getString(intent, "url", null);
        Log.d(mActivity.getClass().getSimpleName(), "loadUrl>>" + url);
        WhiteListManager.getInstance(mActivity).checkForUpdate();
        // url is null when the Intent has no "url" extra.
        mWebView.loadUrl(url);
    }

    private void configNavigation(String navigationColor, boolean navigationDarkIcon) {
        // The fallback stays when parsing fails: "#ff0000" gives opaque red, while a malformed or
        // null string throws, which is caught, and opaque black remains.
        int parseColor = Color.argb(255, 0, 0, 0);
        try {
            parseColor = Color.parseColor(navigationColor);
        } catch (Exception e) {
            // ignore unparse error
        }
        UiUtils.setNavigationBarColor(mActivity, parseColor);
        UiUtils.setNavigationDarkIcon(mActivity, navigationDarkIcon);
    }

    /**
     * Applies every WebSettings value, installs the chrome client, web view client and download
     * listener, all bound to this instance, and passes supportFlag on to HybridWebViewClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void configWebView(int supportFlag) {
        // 统一配置 webview settings 方便修改。
        WebSettings settings = mWebView.getSettings();
        // 设置为FlymeOS的应用，便于前端判断
        final String packageName = mActivity.getPackageName();
        final int versionCode = AppInfoUtils.getPackageVersionCode(mActivity, packageName);
        // Appends "/<fixed OS token>/<package name>/<version code>" to the existing user agent,
        // for example ".../pkg.name/42", so pages can identify the host app and its version.
        settings.setUserAgentString(settings.getUserAgentString() + "/" + "FlymeOS" + "/" + packageName + "/" + versionCode);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        // getDir creates a private app directory if needed, so the app cache and the geolocation
        // database each get their own directory.
        settings.setAppCachePath(mActivity.getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Text zoom is fixed at 100 percent, so the page text does not follow the system font
        // scale.
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 自适应窗口
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(mActivity.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        // Resets the debug overlay's visibility to match the static DEBUG switch whenever a
        // WebView is configured.
        DebugHybrid.setDebugEnabled(mWebView, DebugHybrid.DEBUG);
        mWebView.setWebChromeClient(new HybridChromeClient(this));
        mWebView.setWebViewClient(new HybridWebViewClient(this, supportFlag));
        // The WebView does not fetch downloads itself; the download URL is handed to an
        // ACTION_VIEW intent so another activity can handle it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            }
        });
        WebViewUtils.setAcceptThirdPartyCookies(mWebView);
    }

    /**
     * Returns false only for schemes in sNativeSchemas. Every other scheme returns true, even when
     * no activity could be started for it.
     */
    @Override
    @CallSuper
    public boolean handleUrl(String scheme, String url) {
        if (AbsHybrid.isNative(scheme)) {
            return false;
        }
        if ("tel".equalsIgnoreCase(scheme)) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            mActivity.startActivity(intent);
        } else if ("mailto".equalsIgnoreCase(scheme)) {
            MailTo mailTo = MailTo.parse(url);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                mailTo.getTo()
            });
            intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            intent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
            intent.setType("message/rfc822");
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // ignore Activity not found
            }
        } else {

            // For any other scheme, IntentUtils supplies an intent for an activity that can take
            // the URL, or null; on null nothing is started.
            Intent webIntent = IntentUtils.getAvailableActivityIntent(mActivity, url);
            if (webIntent != null) {
                try {
                    mActivity.startActivity(webIntent);
                } catch (Exception e) {
                    // ignore Activity not found
                }
            }
        }
        return true;
    }

    @Override
    @CallSuper
    public void onPause() {
        mWebView.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        mWebView.onResume();
    }

    /**
     * Destroys the WebView through WebViewUtils first, then detaches it from its parent, drops its
     * listeners and clients, and destroys it. The WebView must not be used after this.
     */
    @Override
    @CallSuper
    public void onDestroy() {
        WebViewUtils.reflectDestroyWebview(mActivity, mWebView);

        if (mWebView != null) {
            WebViewUtils.removeView(mWebView);
            mWebView.setOnKeyListener(null);
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    /**
     * The first parameter chooses show or hide and is also passed to fitSystemWindow. The whole
     * method does nothing when the activity has no action bar.
     */
    protected void configActionBar(boolean setActionBar, String title, String subTitle, String bgColor) {
        final IActionBar actionBar = ThemeSupport.getActionBarFromActivity(mActivity);
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(title);
            actionBar.setSubtitle(subTitle);
            try {
                // A null or malformed bgColor makes parseColor throw; the exception is swallowed
                // and the background stays as it was.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bgColor)));
            } catch (Exception e) {
                // ignore
            }

            if (setActionBar) {
                actionBar.show();
            } else {
                actionBar.hide();
            }

            UiUtils.fitSystemWindow(mActivity, setActionBar);
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    public WebView getWebView() {
        return mWebView;
    }

    static {
        // Runs once when the class loads, so isNative can be called before any instance exists.
        sNativeSchemas = new String[] {
                "http",
                "https",
                "about", "file", "filesystem", "content", "ws", "wss",
                "blob", "data", "ftp", "gopher", "javascript", "ucext"
        };
    }
}
