package com.meizu.compaign.sdkcommon.net.data;

/** Value of the upgrade answer: where the newer service apk is downloaded from. */
public class UpdateBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
