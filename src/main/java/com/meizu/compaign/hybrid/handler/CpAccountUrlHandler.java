/*
 * Lets a partner page get an open platform token for the signed-in account. The token is requested
 * asynchronously from SdkAccountManager with the page's clientId and redirectUri.
 */
package com.meizu.compaign.hybrid.handler;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.CallBack;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.HandlerMethodInfo;
import com.meizu.compaign.hybrid.method.Parameter;
import com.meizu.compaign.sdkcommon.net.data.OpenAuthorizeBean;
import com.meizu.compaign.sdkcommon.utils.ResultCallback;
import com.meizu.compaign.sdkcommon.utils.SdkAccountManager;

/** A partner's page: the open platform token of the signed-in account for its client id. */
public class CpAccountUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "cpaccount";
    }

    @HandlerMethod
    public void getPublicToken(@Parameter("clientId") String clientId, @Parameter("redirectUri") String redirectUri,
                               @CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        // The method returns before any token exists, and the page learns the outcome only through
        // its callback.
        SdkAccountManager.getInstance(mActivity).requestPublicTokenAsync(mActivity, clientId, redirectUri,
                new ResultCallback<OpenAuthorizeBean>(null) {
                    @Override
                    protected void onResult(OpenAuthorizeBean bean) {
                        callback.onResult(bean);
                    }
                });
    }
}
