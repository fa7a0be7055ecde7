package com.meizu.compaign.hybrid.method;

import com.google.gson.JsonObject;

public class InvokeMethodInfo {

    private String mMethodName;
    private JsonObject mParams;

    public InvokeMethodInfo(String mMethodName, JsonObject mParams) {
        this.mMethodName = mMethodName;
        this.mParams = mParams;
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
