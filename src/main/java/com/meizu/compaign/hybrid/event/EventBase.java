package com.meizu.compaign.hybrid.event;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.EventListener;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.HandlerMethodInfo;

/**
 * A source of events a page listens to: the page calls flyme://<key>/register, and later events
 * reach its notifyWeb("<key>", value); flyme://<key>/unregister stops them.
 */
public abstract class EventBase extends BaseUrlHandler {
    protected HandlerMethodInfo.EventSourceListener mListener;

    @HandlerMethod
    public void register(@EventListener HandlerMethodInfo.EventSourceListener listener) {
        mListener = listener;
    }

    @HandlerMethod
    public void unregister() {
        mListener = null;
    }

    /** Sends value to the page; false when no page listens. */
    protected boolean notifyWeb(Object value) {
        if (mListener == null) {
            return false;
        }
        mListener.onEvent(value);
        return true;
    }

    @Override
    public void onDestroy() {
        mListener = null;
    }
}
