package com.meizu.compaign.sdkcommon.net.data;

/** Value of the open platform's authorize answer: the public token a third-party page may use. */
public class OpenAuthorizeBean {
    private String access_token;
    private String token_type;
    private long expires_in;
    private String scope;
    private String state;
    private String open_id;
}
