package com.meizu.compaign.hybrid.handler;

import com.meizu.compaign.hybrid.DebugHybrid;
import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.Parameter;

/** The debug log panel under the page: on or off, and lines the page writes to it. */
public class DebugUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "debug";
    }

    @HandlerMethod
    public void setDebug(@Parameter("enabled") boolean enabled) {
        DebugHybrid.setDebugEnabled(mWebView, enabled);
    }

    @HandlerMethod
    public void log(@Parameter("message") String message) {
        DebugHybrid.log(mWebView, "[web] " + message);
    }
}
