/*
 * Holds one request's URL, timeouts, form params and headers, filled in through package-private
 * setters. Several hooks return fixed defaults: no custom hostname verifier or socket factory, no
 * caches, and a UTF-8 form content type. A subclass may override them.
 */
package com.meizu.gslb.urlconn;

import com.meizu.gslb.IHttpClient;

import java.net.URL;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * A form request (GET without params, POST with them) for {@link GslbHttpClient}.
 */
class GslbRequest implements IHttpClient.HttpRequest {
    private String url;
    private int connectTimeout;
    private int readTimeout;
    private Map<String, String> params;
    private Map<String, String> headers;

    GslbRequest(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /** The URL's host when it is an IP literal, so the server still sees the name it serves. */
    @Override
    public String getHost() {
        return null;
    }

    void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    int getReadTimeout() {
        return readTimeout;
    }

    /**
     * The map is kept, not copied, so later changes to it show in the request.
     */
    void setParams(Map<String, String> params) {
        this.params = params;
    }

    Map<String, String> getParams() {
        return params;
    }

    void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    HostnameVerifier getHostnameVerifier() {
        return null;
    }

    SSLSocketFactory getSSLSocketFactory() {
        return null;
    }

    boolean isUseCaches() {
        return false;
    }

    String getContentType() {
        // Describes a URL-encoded UTF-8 form, the format params2Bytes produces.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
