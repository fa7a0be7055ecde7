/*
 * Weex module that exposes login state and token requests to JavaScript. Each call is forwarded to
 * SdkAccountManager's async methods, and the result is passed straight to the JSCallback.
 */
package com.meizu.media.ebook.common.utils;

import android.support.annotation.NonNull;

import com.meizu.compaign.sdkcommon.utils.ResultCallback;
import com.meizu.compaign.sdkcommon.utils.SdkAccountManager;
import com.meizu.creator.commons.extend.module.base.BaseModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class AccountModule extends BaseModule {
    /**
     * uiThread = false marks the method to run off the UI thread. The JS callback receives the
     * Boolean login state.
     */
    @JSMethod(uiThread = false)
    public void isLogin(@NonNull final JSCallback callback) {
        SdkAccountManager.getInstance(mWXSDKInstance.getContext())
                .isLoginAsync(new ResultCallback<Boolean>(null) {
                    @Override
                    public void onResult(Boolean result) {
                        invokeCallback(result);
                    }

                    private void invokeCallback(Boolean result) {
                        callback.invoke(result);
                    }
                });
    }

    @JSMethod(uiThread = false)
    public void requestToken(boolean forceUpdate, @NonNull final JSCallback callback) {
        SdkAccountManager.getInstance(mWXSDKInstance.getContext())
                .requestTokenAsync(getActivity(), forceUpdate, new ResultCallback<String>(null) {
                    @Override
                    public void onResult(String result) {
                        invokeCallback(result);
                    }

                    private void invokeCallback(String result) {
                        callback.invoke(result);
                    }
                });
    }

    @Override
    public void dispose() {
    }
}
