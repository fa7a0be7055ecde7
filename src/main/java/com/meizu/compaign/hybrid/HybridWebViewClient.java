/*
 * Routes WebView navigation to AbsHybrid and draws an overlay over the page while it loads or
 * after it fails. onPageStarted clears the URL's failure mark and attaches a reused overlay with a
 * spinner and text as a child of the WebView. Both onReceivedError overloads record failing URLs
 * in a set. onPageFinished checks that set, calls the onSuccess hook on success, and then removes
 * the overlay or turns it into a retry or no-network screen, depending on the supportFlag bits.
 */
package com.meizu.compaign.hybrid;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.compaign.sdkcommon.utils.NetworkUtil;
import com.meizu.flyme.media.lib.compaign.R;

import java.util.HashSet;

public class HybridWebViewClient extends WebViewClient {

    private static final String TAG = "HybridWebViewClient";

    /**
     * 支持全部样式
     */
    public static final int SUPPORT_FLAG_ALL = 0xFFFF;
    /**
     * 开启自定义loading view
     */
    public static final int SUPPORT_FLAG_LOADING = 1;
    /**
     * 开启自自定义无网络时页面
     */
    public static final int SUPPORT_FLAG_NETWORK = 1 << 1;

    /**
     * 无自定义无网络页面
     */
    public static final int SUPPORT_FLAG_NONE = 0;

    /**
     * Bit mask: bit 0 shows the spinner and text while loading, and bit 1 enables the failure
     * screen; any value above zero enables the overlay at all. For example, SUPPORT_FLAG_NETWORK
     * (2) shows a blank overlay while loading and the retry screen on failure.
     */
    private int supportFlag = SUPPORT_FLAG_ALL;

    protected AbsHybrid mHybrid;

    public HybridWebViewClient(AbsHybrid hybrid, int supportFlag) {
        mHybrid = hybrid;
        this.supportFlag = supportFlag;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugHybrid.log(mHybrid.getWebView(), "[<<] " + Uri.decode(url));
        String scheme = Uri.parse(url).getScheme();
        // The boolean from handleUrl is the WebViewClient result, deciding whether the WebView
        // skips loading the URL itself.
        return mHybrid.handleUrl(scheme, url);
    }

    protected View extraView = null;
    protected View progressView = null;
    protected ImageView imageView = null;
    protected TextView textView = null;

    /**
     * Holds URLs whose load reported an error. An entry is cleared when that URL starts loading
     * again and is read when the page finishes.
     */
    private HashSet<String> failedUrlList = new HashSet<>();

    /**
     * Hook for subclasses, called from onPageFinished only when no error was recorded for the URL;
     * it does nothing here.
     */
    public void onSuccess(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Clearing the mark first means a reload of a failed URL counts as a success unless it
        // fails again.
        failedUrlList.remove(url);
        if (supportFlag > SUPPORT_FLAG_NONE) {
            // Removes every child of the WebView, not only the overlay, so the overlay is normally
            // detached after this call.
            view.removeAllViews();
            // The overlay is inflated once per client and reused for every later page.
            if (extraView == null) {
                extraView = LayoutInflater.from(view.getContext()).inflate(R.layout.web_extra_layout, null);
                progressView = extraView.findViewById(R.id.web_progress);
                imageView = (ImageView) extraView.findViewById(R.id.web_image);
                textView = (TextView) extraView.findViewById(R.id.web_text);
            }
            // Re-adds the overlay at (0,0), filling the WebView, whenever it is not already a
            // child.
            if (view.indexOfChild(extraView) < 0) {
                AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
                view.addView(extraView, params);
            }
            // Hides the failure icon that a previous onPageFinished may have shown.
            imageView.setVisibility(View.GONE);
            textView.setText(R.string.web_extra_loading);
            //消费点击事件，不传给下层网页
            extraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            if ((supportFlag & SUPPORT_FLAG_LOADING) > SUPPORT_FLAG_NONE) {
                textView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        Log.d(TAG, "onPageFinished-" + url);
        // A URL counts as a success unless an onReceivedError overload recorded it since its last
        // onPageStarted.
        boolean isSuccess = !failedUrlList.contains(url);
        if (isSuccess) {
            onSuccess(view, url);
        }
        if (supportFlag > SUPPORT_FLAG_NONE) {
            // The overlay is dropped on success, or on failure when the network bit is off. For
            // example, with flag LOADING (1) only the spinner ever shows and the error screen
            // never does.
            if (isSuccess || (supportFlag & SUPPORT_FLAG_NETWORK) == 0) {
                view.removeAllViews();
            } else {
                // The overlay is null if no page has started with a nonzero flag, and then nothing
                // is drawn.
                if (extraView != null) {
                    progressView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    // Connectivity at finish time picks the refresh or no-network icon and text.
                    final boolean isConnected = NetworkUtil.checkNetworkAvailable(view.getContext());
                    imageView.setImageResource(isConnected ? R.drawable.mz_ic_empty_view_refresh :
                            R.drawable.mz_ic_empty_view_no_network);
                    textView.setText(isConnected ? R.string.web_extra_need_reload : R.string.web_extra_no_network);
                    extraView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Connectivity is checked again at click time: with a connection the
                            // page reloads, and otherwise system settings open from the hybrid's
                            // Activity.
                            if (NetworkUtil.checkNetworkAvailable(view.getContext())) {
                                view.reload();
                            } else {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                mHybrid.getActivity().startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(TAG, "onReceivedError-" + errorCode + "-" + description + "-" + failingUrl);
        failedUrlList.add(failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Keeps the WebResourceRequest and WebResourceError calls, added in Android M, off older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String failingUrl = request.getUrl().toString();
            Log.e(TAG, "onReceivedError-" + error.getErrorCode() + "-" + error.getDescription() + "-" + failingUrl);
            failedUrlList.add(failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, with no path to proceed; nothing here adds the URL to
        // failedUrlList.
        handler.cancel();
    }
}
