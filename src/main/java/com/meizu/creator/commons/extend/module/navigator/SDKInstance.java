package com.meizu.creator.commons.extend.module.navigator;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;

/**
 * One page of the SDK: a Weex instance that renders the page's script into views.
 */
public class SDKInstance extends WXSDKInstance {
    public SDKInstance(Context context) {
        super(context);
    }
}
