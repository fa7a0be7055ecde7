/*
 * Routes URLs with the SCHEMA scheme to a pool of named URL handlers and page events, and sends
 * all other URLs to AbsHybrid. configWebView first lets the parent install settings and clients,
 * then registers the built-in handlers and events and takes over the back key. The Activity must
 * forward onPause, onResume, onActivityResult and onBackPressed so that ActivityEvent and MBack
 * can relay them to the page. onDestroy clears the pool, and after that no more handlers can be
 * registered or looked up.
 */
package com.meizu.compaign.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.CallSuper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.meizu.compaign.hybrid.event.ActivityEvent;
import com.meizu.compaign.hybrid.event.AppLoadingEvent;
import com.meizu.compaign.hybrid.event.EventBase;
import com.meizu.compaign.hybrid.event.FileLoadingEvent;
import com.meizu.compaign.hybrid.event.MBack;
import com.meizu.compaign.hybrid.event.NetworkEvent;
import com.meizu.compaign.hybrid.event.RefreshEvent;
import com.meizu.compaign.hybrid.handler.AccountUrlHandler;
import com.meizu.compaign.hybrid.handler.ActionBarUrlHandler;
import com.meizu.compaign.hybrid.handler.AppInfoUrlHandler;
import com.meizu.compaign.hybrid.handler.CommonUIUrlHandler;
import com.meizu.compaign.hybrid.handler.CpAccountUrlHandler;
import com.meizu.compaign.hybrid.handler.DebugUrlHandler;
import com.meizu.compaign.hybrid.handler.DeviceInfoUrlHandler;
import com.meizu.compaign.hybrid.handler.IntentHandler;
import com.meizu.compaign.hybrid.handler.NetworkStatusUrlHandler;
import com.meizu.compaign.hybrid.handler.SdkInfoUrlHandler;
import com.meizu.compaign.hybrid.handler.SystemToolUrlHandler;
import com.meizu.compaign.hybrid.handler.UsageStatsUrlHandler;
import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.handler.base.UrlHandlerPool;

public class Hybrid extends AbsHybrid {

    public static final String SCHEMA = "flyme";

    /**
     * Optional base URL; it stays null with the two-argument constructor and is only stored and
     * returned.
     */
    private String mBaseUrl;

    /**
     * Created in the constructor, so registerUrlHandler and registerEvent work before
     * configWebView. It is null after onDestroy, so those calls then throw NullPointerException.
     */
    private UrlHandlerPool mHandlerAndEventPool;

    /**
     * Kept as fields because the back key and the lifecycle callbacks must reach these two events
     * directly, not through the pool.
     */
    private MBack mBack;
    private ActivityEvent mActivityEvent;

    public Hybrid(Activity activity, String baseUrl, WebView webView) {
        super(activity, webView);
        this.mBaseUrl = baseUrl;

        mHandlerAndEventPool = new UrlHandlerPool(this);

        mBack = new MBack();
        mActivityEvent = new ActivityEvent();
    }

    public Hybrid(Activity activity, WebView webView) {
        this(activity, null, webView);
    }

    @Override
    @CallSuper
    public void configWebView(int supportFlag) {
        // The parent runs first so the WebView settings and clients are in place before any
        // handler or event is registered.
        super.configWebView(supportFlag);

        registerUrlHandler(new AccountUrlHandler());
        registerUrlHandler(new ActionBarUrlHandler());
        registerUrlHandler(new AppInfoUrlHandler());
        registerUrlHandler(new DebugUrlHandler());
        registerUrlHandler(new DeviceInfoUrlHandler());
        registerUrlHandler(new IntentHandler());
        registerUrlHandler(new NetworkStatusUrlHandler());
        registerUrlHandler(new SdkInfoUrlHandler());
        registerUrlHandler(new SystemToolUrlHandler());
        registerUrlHandler(new CommonUIUrlHandler());
        registerUrlHandler(new UsageStatsUrlHandler());

        registerEvent(mBack);
        registerEvent(mActivityEvent);
        registerEvent(new RefreshEvent());
        registerEvent(new AppLoadingEvent());
        registerEvent(new NetworkEvent());
        registerEvent(new FileLoadingEvent());
        registerUrlHandler(new CpAccountUrlHandler());

        // Acts only on ACTION_UP of the back key. It returns MBack's result, so when MBack does
        // not consume the key the event goes on to the default back handling.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return mBack.onBackPressed();
                }
                return false;
            }
        });
    }

    @Override
    @CallSuper
    public boolean handleUrl(String scheme, String url) {
        // A URL with the SCHEMA scheme that no pooled handler accepts falls through to
        // AbsHybrid.handleUrl. Because that scheme is not native, it then goes to an external
        // activity and returns true.
        if (SCHEMA.equalsIgnoreCase(scheme)) {
            boolean handle = mHandlerAndEventPool.handleUrl(Uri.parse(url));
            if (handle) {
                return true;
            }
        }
        return super.handleUrl(scheme, url);
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        mActivityEvent.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        mActivityEvent.onResume();
    }

    /**
     * Passes the result only to ActivityEvent; the pool's handlers receive it only through that
     * event.
     */
    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mActivityEvent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // The parent destroys the WebView first, then the base URL and the pool are released.
        super.onDestroy();

        if (mBaseUrl != null) {
            mBaseUrl = null;
        }

        if (mHandlerAndEventPool != null) {
            mHandlerAndEventPool.clear();
            mHandlerAndEventPool = null;
        }
    }

    /** 由于onBackPressed的是通过Event机制来实现的，所以需要Activity来做分发的处理 */
    @Override
    @CallSuper
    public void onBackPressed() {
        // The Activity's own back behaviour runs only when MBack does not consume the press.
        if (!mBack.onBackPressed()) {
            mActivity.onBackPressed();
        }
    }

    public void registerUrlHandler(BaseUrlHandler handler) {
        mHandlerAndEventPool.registerUrlHandler(handler);
    }

    public void registerEvent(EventBase event) {
        mHandlerAndEventPool.registerEvent(event);
    }

    /**
     * Removes a handler or event from the pool by the key it was registered under.
     */
    public void unRegister(String key) {
        mHandlerAndEventPool.remove(key);
    }

    public BaseUrlHandler getHandler(String path) {
        return mHandlerAndEventPool.getHandler(path);
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

}
