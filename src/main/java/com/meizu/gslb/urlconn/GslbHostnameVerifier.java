package com.meizu.gslb.urlconn;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * When a request goes to an IP, the certificate is checked against the host name it stands for.
 */
class GslbHostnameVerifier implements HostnameVerifier {
    private String host;

    GslbHostnameVerifier(String host) {
        this.host = host;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
        return hv.verify(host, session) || hv.verify(hostname, session);
    }
}
