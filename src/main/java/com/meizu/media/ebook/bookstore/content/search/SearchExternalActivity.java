/*
 * Shows a web page inside the app: the URI and action bar title come from the saved bundle or,
 * failing that, from the launching intent's extras. Loading is tracked by a delayed runnable that
 * shows a progress overlay if a page takes more than 500 ms, while startInternal cancels that
 * runnable and hides the overlay once loading ends. Links with the http or https scheme stay in
 * the WebView and are appended to urlHistory, which the back key walks backwards; any other scheme
 * is handed to the system as an ACTION_VIEW intent. The three network-permission hooks do nothing
 * here.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import flyme.support.v7.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class SearchExternalActivity extends BaseActivity {
    private static final String TAG = SearchExternalActivity.class.getSimpleName();

    public static final String START_URI = "start_uri";
    public static final String ACTIONBAR_TITLE = "actionbar_title";

    private View contentView;
    private String startUri;
    private String actionBarTitle;
    private WebView webView;
    private Handler handler;
    private Runnable showProgressRunnable;
    private View progressContainer;
    private List<String> urlHistory = new ArrayList<>();

    private long lastUrlTime;

    @Override
    protected void createWithNetworkPermission(Bundle savedInstanceState, boolean networkAvailable) {

    }

    @Override
    protected void startWithNetworkPermission() {

    }

    @Override
    protected void stopWithNetworkPermission() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start has no saved bundle, so the intent extras supply START_URI and
        // ACTIONBAR_TITLE; if neither bundle exists, startUri and actionBarTitle stay null.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        if (savedInstanceState != null) {
            startUri = savedInstanceState.getString(START_URI,"");
            actionBarTitle = savedInstanceState.getString(ACTIONBAR_TITLE, "");
        }
        setContentView(R.layout.activity_ebook);

        //添加webview
        contentView = getLayoutInflater().inflate(R.layout.search_external_webview_layout, null);
        progressContainer = contentView.findViewById(R.id.progress_container);
        progressContainer.setVisibility(View.GONE);
        webView = (WebView) contentView.findViewById(R.id.search_webview);
        // The WebView's top margin equals EBookUtils.getFakeTitleHeight, so the page starts below
        // that height instead of at the top of the layout.
        int h = EBookUtils.getFakeTitleHeight(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = h;
        webView.setLayoutParams(layoutParams);

        handler = new Handler();

        ActionBar actionBar = getSupportActionBar();
        actionBar.removeAllTabs();
        actionBar.setTitle(actionBarTitle);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.go_back);
        setContentView(contentView);

        showProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (progressContainer != null)
                    progressContainer.setVisibility(View.VISIBLE);
            }
        };

        // Removing before posting keeps at most one pending show; the overlay appears only if
        // nothing calls startInternal within 500 ms.
        handler.removeCallbacks(showProgressRunnable);
        handler.postDelayed(showProgressRunnable, 500);
        webView.loadUrl(startUri);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.d("uri load fail" + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                startInternal();

            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);

            }

            // A scheme other than http or https goes to whatever app can view it; clearing
            // component and selector leaves resolution to the data and the BROWSABLE category. Any
            // failure, such as no matching app, is ignored, and returning true stops the WebView
            // from loading it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        // ignored
                    }
                    return true;
                } else {
                    LogUtils.d("url: " + url);
                    // A URL arriving less than 200 ms after the previous one replaces that entry
                    // instead of adding to it. For example, A at t=0 and a redirect to B at t=120
                    // leave [B], but B at t=300 leaves [A, B].
                    long curTime = System.currentTimeMillis();
                    if (urlHistory != null && urlHistory.size() != 0) {
                        if (curTime - lastUrlTime < 200) {
                            urlHistory.remove(urlHistory.size() - 1);
                            LogUtils.d("url: " + url + "has overrider");
                        }
                    }
                    if (urlHistory != null) {
                        urlHistory.add(url);
                    }
                    // The 500 ms overlay timer restarts for every new page.
                    if (handler != null && showProgressRunnable != null) {
                        handler.removeCallbacks(showProgressRunnable);
                        handler.postDelayed(showProgressRunnable, 500);
                    }
                    lastUrlTime = System.currentTimeMillis();
                    // Returning false lets the WebView load the http or https URL itself.
                    return false;
                }

            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired one,
        // and uses the network only when there is none.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // onPageFinished also calls startInternal; repeating it does no harm because it
                // only cancels the runnable and hides the overlay.
                if (newProgress == 100) {
                    startInternal();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The pending overlay runnable is cancelled before the WebView is detached from its
            // parent and destroyed.
            startInternal();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The back key first walks urlHistory. With [A, B, C] it drops C, loads B and leaves
            // [A, B]. With one entry it reloads startUri and empties the list. In every other
            // case, including when the WebView cannot go back, the default back handling runs.
            if (webView.canGoBack() && urlHistory != null && urlHistory.size() > 1) {
                urlHistory.remove(urlHistory.size() - 1);
                webView.loadUrl(urlHistory.get(urlHistory.size() - 1));
                return true;
            } else if (webView.canGoBack() && urlHistory != null && urlHistory.size() == 1) {
                webView.loadUrl(startUri);
                urlHistory.remove(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels the delayed overlay and hides the overlay; it is called both when a page finishes
     * and when the WebView is torn down.
     */
    private void startInternal() {
        if (handler != null && showProgressRunnable != null) {
            handler.removeCallbacks(showProgressRunnable);
            if (progressContainer != null)
                progressContainer.setVisibility(View.GONE);
        }
    }
}
