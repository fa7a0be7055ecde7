package com.meizu.compaign.sdkcommon.net.data;

/** Value of the push and task answers: whether the server accepted the call. */
public class ResultBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
