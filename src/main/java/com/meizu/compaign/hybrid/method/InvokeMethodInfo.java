/*
 * Holds a method name and its JSON parameters; getStrParams serializes the parameters with
 * JsonObject.toString and returns an empty string when they are null.
 */
package com.meizu.compaign.hybrid.method;

import com.google.gson.JsonObject;

public class InvokeMethodInfo {

    private String mMethodName;
    private JsonObject mParams;

    public InvokeMethodInfo(String methodName, JsonObject params) {
        this.mMethodName = methodName;
        this.mParams = params;
    }

    public String getMethodName() {
        return mMethodName;
    }

    public String getStrParams() {
        return parseJsonToStr();
    }

    private String parseJsonToStr() {
        if (mParams != null) {
            return mParams.toString();
        } else {
            return "";
        }
    }

}
