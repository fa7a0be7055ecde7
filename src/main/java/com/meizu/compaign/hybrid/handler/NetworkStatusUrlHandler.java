package com.meizu.compaign.hybrid.handler;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.sdkcommon.utils.SdkNetworkManager;

/** The network now: its name ("wifi", "2g".."4g", "none", "unknown") and whether there is one. */
public class NetworkStatusUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "networkstatus";
    }

    @HandlerMethod
    public String getNetworkType() {
        return SdkNetworkManager.getInstance(mActivity).getNetworkName();
    }

    @HandlerMethod
    public boolean isNetworkAvailable() {
        return SdkNetworkManager.getInstance(mActivity).isNetworkAvailable();
    }
}
