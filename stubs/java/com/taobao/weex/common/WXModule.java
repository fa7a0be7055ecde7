// Stand-in for the Weex SDK's WXModule: the base of a module that page scripts call; mWXSDKInstance is
// the page it serves.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
