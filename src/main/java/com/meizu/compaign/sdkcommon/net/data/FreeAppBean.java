package com.meizu.compaign.sdkcommon.net.data;

/** The app store's download answer: value.download_url is the apk to fetch. */
public class FreeAppBean {
    private int code;
    private Value value;

    public Value getValue() {
        return value;
    }

    public static class Value {
        private String download_url;

        public String getDownload_url() {
            return download_url;
        }
    }
}
