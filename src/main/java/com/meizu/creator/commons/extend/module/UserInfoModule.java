package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;
import com.meizu.creator.commons.extend.module.base.Response;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

/**
 * The "userinfo" module: the signed-in user. The SDK knows no account, so it answers that no one is
 * signed in; an app registers its own subclass that asks its account.
 */
public class UserInfoModule extends BaseModule {
    @JSMethod(uiThread = false)
    public void getLoginState(JSCallback callback) {
        callback.invoke(Response.getInstance().getErrorResponse(false));
    }

    @JSMethod(uiThread = false)
    public void getUserToken(JSCallback callback) {
        callback.invoke(Response.getInstance().getErrorResponse(null));
    }

    @JSMethod(uiThread = false)
    public void getUserInfo(String userId, JSCallback callback) {
        callback.invoke(Response.getInstance().getErrorResponse(null));
    }

    /** Called when the page goes: a subclass lets go of what it holds. */
    public void dispose() {
    }
}
