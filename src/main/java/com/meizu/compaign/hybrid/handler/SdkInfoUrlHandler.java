package com.meizu.compaign.hybrid.handler;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.Parameter;
import com.meizu.compaign.sdkcommon.crossprocess.SdkVersionData;

/** The SDK's version here, and the version another app's copy of it reports (0 without one). */
public class SdkInfoUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "sdkinfo";
    }

    @HandlerMethod
    public int getSdkVersionCode() {
        return SdkVersionData.SDK_VERSION_CODE;
    }

    @HandlerMethod
    public int getPackageSdkVersionCode(@Parameter("packageName") String packageName) {
        return SdkVersionData.getPackageSdkVersionCode(mActivity, packageName);
    }
}
