/*
 * Answers page queries for the version code and version name of an installed package, read through
 * AppInfoUtils with the activity as context.
 */
package com.meizu.compaign.hybrid.handler;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.Parameter;
import com.meizu.compaign.sdkcommon.utils.AppInfoUtils;

/** Installed apps: a package's version (0 or "" when it is not installed); this app's by default. */
public class AppInfoUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "appinfo";
    }

    @HandlerMethod
    public int getVersionCode(@Parameter("packageName") String packageName) {
        // A null packageName falls back to the hosting app's own package, so a call without that
        // member reports this app's version.
        return AppInfoUtils.getPackageVersionCode(mActivity, packageName == null ? mActivity.getPackageName() : packageName);
    }

    @HandlerMethod
    public String getVersionName(@Parameter("packageName") String packageName) {
        return AppInfoUtils.getPackageVersionName(mActivity, packageName == null ? mActivity.getPackageName() : packageName);
    }
}
