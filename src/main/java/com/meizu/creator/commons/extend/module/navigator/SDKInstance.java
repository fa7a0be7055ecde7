package com.meizu.creator.commons.extend.module.navigator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

/**
 * One page of the SDK: a Weex instance that renders the page's script into views.
 */
public class SDKInstance extends WXSDKInstance {
    public SDKInstance(Context context) {
        super(context);
    }

    /** A page's {@link IRenderListener} hears {@link IRenderListener#startRender} once it is registered. */
    @Override
    public void registerRenderListener(final IWXRenderListener listener) {
        super.registerRenderListener(listener);
        if (listener instanceof IRenderListener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((IRenderListener) listener).startRender();
                }
            });
        }
    }
}
