/*
 * Holds one HTTP answer from HttpSecureRequester: its status code and its body text read as UTF-8,
 * with a one-line toString.
 */
package com.meizu.statsapp.v3.lib.plugin.net;

public class NetResponse {
    private final int responseCode;
    private final String responseBody;

    public NetResponse(int responseCode, String responseBody) {
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    @Override
    public String toString() {
        return "NetResponse{code=" + responseCode + ", body=" + responseBody + "}";
    }
}
