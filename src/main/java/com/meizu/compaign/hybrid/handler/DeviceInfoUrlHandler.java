/*
 * Exposes device details to pages under the key "deviceinfo": IMEI and serial number from
 * DeviceInfoUtils, the model name, and the common request parameters built by BrowserUtils.
 */
package com.meizu.compaign.hybrid.handler;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.support.browser.jsinterface.BrowserUtils;
import com.meizu.compaign.sdkcommon.utils.DeviceInfoUtils;

/** The device: IMEI, serial number, model, and the common request parameters as JSON. */
public class DeviceInfoUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "deviceinfo";
    }

    @HandlerMethod
    public String getIMEI() {
        return DeviceInfoUtils.getIMEI(mActivity);
    }

    @HandlerMethod
    public String getSN() {
        return DeviceInfoUtils.getSN(mActivity);
    }

    @HandlerMethod
    public String getModel() {
        return DeviceInfoUtils.getModel();
    }

    @HandlerMethod
    public String getCommonParameter() {
        // Returned as a JSON string rather than an object, so the page must parse it itself.
        return BrowserUtils.getCommonParameterJson(mActivity);
    }
}
