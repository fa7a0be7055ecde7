/*
 * Answers page calls under the "account" key through SdkAccountManager; both methods return at
 * once and reply later through the page's callback.
 */
package com.meizu.compaign.hybrid.handler;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.CallBack;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.HandlerMethodInfo;
import com.meizu.compaign.hybrid.method.Parameter;
import com.meizu.compaign.sdkcommon.utils.ResultCallback;
import com.meizu.compaign.sdkcommon.utils.SdkAccountManager;

/** The Flyme account: whether one is signed in, and its token (sign-in starts when needed). */
public class AccountUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "account";
    }

    @HandlerMethod
    public void isLogin(@CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        // The ResultCallback is given no Handler; the answer is passed straight to the page
        // callback.
        SdkAccountManager.getInstance(mActivity).isLoginAsync(new ResultCallback<Boolean>(null) {
            @Override
            protected void onResult(Boolean result) {
                callback.onResult(result);
            }
        });
    }

    @HandlerMethod
    public void getToken(@Parameter("force") boolean force, @CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        // force is passed to the manager as is, together with the activity.
        SdkAccountManager.getInstance(mActivity).requestTokenAsync(mActivity, force, new ResultCallback<String>(null) {
            @Override
            protected void onResult(String token) {
                // Whatever token the manager gives is sent on unchanged.
                callback.onResult(token);
            }
        });
    }
}
