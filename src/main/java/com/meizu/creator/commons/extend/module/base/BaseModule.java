package com.meizu.creator.commons.extend.module.base;

import android.app.Activity;
import android.content.Context;

import com.taobao.weex.common.WXModule;

/**
 * The base of the SDK's modules: the activity that shows the page the module serves.
 */
public class BaseModule extends WXModule {
    protected Activity getActivity() {
        Context context = mWXSDKInstance == null ? null : mWXSDKInstance.getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Called when the page goes: a module lets go of what it holds. */
    public void dispose() {
    }
}
