package com.meizu.compaign.hybrid.handler.base;

import android.net.Uri;

import com.meizu.compaign.hybrid.Hybrid;
import com.meizu.compaign.hybrid.event.EventBase;
import com.meizu.compaign.hybrid.manager.WhiteListManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The handlers and events of one Hybrid, by key (the host of the calls they answer). A call is
 * answered only for a page whose host the white list allows.
 */
public class UrlHandlerPool {
    private final Hybrid mHybrid;
    private final Map<String, BaseUrlHandler> mHandlers = new LinkedHashMap<>();

    public UrlHandlerPool(Hybrid hybrid) {
        mHybrid = hybrid;
    }

    /** Binds handler to the hybrid's activity, WebView and base URL; one of the same key is replaced. */
    public void registerUrlHandler(BaseUrlHandler handler) {
        handler.setActivity(mHybrid.getActivity());
        handler.setWebView(mHybrid.getWebView());
        if (mHybrid.getBaseUrl() != null) {
            handler.setBaseUrl(mHybrid.getBaseUrl());
        }
        remove(handler.getHandlerKey());
        mHandlers.put(handler.getHandlerKey(), handler);
        handler.onStart();
    }

    public void registerEvent(EventBase event) {
        registerUrlHandler(event);
    }

    public boolean handleUrl(Uri uri) {
        BaseUrlHandler handler = mHandlers.get(uri.getHost());
        if (handler == null || uri.getPathSegments().isEmpty()
                || !WhiteListManager.getInstance(mHybrid.getActivity()).isLegal(mHybrid.getWebView().getUrl())) {
            return false;
        }
        handler.handleUrl(uri);
        return true;
    }

    public BaseUrlHandler getHandler(String key) {
        return mHandlers.get(key);
    }

    public void remove(String key) {
        BaseUrlHandler handler = mHandlers.remove(key);
        if (handler != null) {
            handler.onDestroy();
        }
    }

    public void clear() {
        for (BaseUrlHandler handler : mHandlers.values()) {
            handler.onDestroy();
        }
        mHandlers.clear();
    }
}
