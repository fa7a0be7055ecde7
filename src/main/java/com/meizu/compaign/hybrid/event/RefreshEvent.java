package com.meizu.compaign.hybrid.event;

import com.meizu.compaign.hybrid.method.HandlerMethod;

/** Reloading: the page may ask for it, and a listening page hears of it before it happens. */
public class RefreshEvent extends EventBase {

    @Override
    public String getHandlerKey() {
        return "refresh";
    }

    @HandlerMethod
    public void reload() {
        notifyWeb("refresh");
        mWebView.reload();
    }
}
