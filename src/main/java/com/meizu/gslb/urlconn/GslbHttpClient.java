/*
 * Turns a GslbRequest into a connected HttpURLConnection. It adds the headers and the Host
 * override, then the HTTPS socket factory and hostname verifier, then the timeouts. Next it picks
 * the method: a multipart request is POSTed with its own body writer, and a form request is POSTed
 * when its params encode to bytes and sent as GET otherwise. After reading the status code it
 * returns the live connection, which the caller reads and then releases with disconnect. Only the
 * latest connection is kept in a field, and each call first disconnects the previous one.
 */
package com.meizu.gslb.urlconn;

import com.meizu.gslb.IHttpClient;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

class GslbHttpClient implements IHttpClient<HttpURLConnection> {
    /**
     * Connection from the latest performRequest; disconnect closes it and clears the field.
     */
    private HttpURLConnection mHttpURLConnection;

    private static final String CONTENT_TYPE = "Content-Type";

    @Override
    public HttpResponse<HttpURLConnection> performRequest(HttpRequest httpRequest) throws IOException {

        // The caller must pass a GslbRequest; any other HttpRequest fails here with
        // ClassCastException.
        GslbRequest hceRequest = (GslbRequest) httpRequest;
        HttpResponse<HttpURLConnection> httpResponse;
        DataOutputStream dos = null;
        byte[] bytes = null;
        // Drops any connection left from an earlier call before opening a new one.
        disconnect();
        try {
            try {

                URL url = new URL(httpRequest.getUrl());

                mHttpURLConnection = (HttpURLConnection)url.openConnection();

                //add headers
                Map<String, String> headers = hceRequest.getHeaders();
                if( headers != null && headers.size() > 0){
                    for( String key : headers.keySet()){
                        mHttpURLConnection.addRequestProperty(key,headers.get(key));
                    }
                }

                //set host header
                String host = httpRequest.getHost();
                // When the request has a host, it is sent as the Host header and also used below
                // to build the default hostname verifier.
                if (host != null)
                    mHttpURLConnection.addRequestProperty("Host", host);


                if (mHttpURLConnection instanceof HttpsURLConnection) {
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) mHttpURLConnection;
                    HostnameVerifier verifier = hceRequest.getHostnameVerifier();
                    // A verifier set on the request wins. Without one but with a host, a
                    // GslbHostnameVerifier for that host is used. With neither, the connection
                    // keeps its default verifier.
                    if (host != null && verifier == null) {
                        verifier = new GslbHostnameVerifier(host);
                    }

                    //set ssl context
                    SSLSocketFactory sslSocketFactory = hceRequest.getSSLSocketFactory();
                    if (sslSocketFactory != null) {
                        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
                    }

                    if (verifier != null)
                        httpsURLConnection.setHostnameVerifier(verifier);
                }

                // Milliseconds; HttpURLConnection treats 0 as no timeout.
                int connectionTimeoutMillis = hceRequest.getConnectTimeout();
                mHttpURLConnection.setConnectTimeout(connectionTimeoutMillis);
                int readTimeoutMillis = hceRequest.getReadTimeout();
                mHttpURLConnection.setReadTimeout(readTimeoutMillis);

                // The method is chosen by request type: any GslbMultipartRequest is POSTed,
                // whatever its params.
                boolean isPost = hceRequest instanceof GslbMultipartRequest;
                if (isPost) {

                    //post
                    mHttpURLConnection.setRequestMethod("POST");
                    mHttpURLConnection.setDoOutput(true);
                    mHttpURLConnection.setDoInput(true);
                    boolean useCache = hceRequest.isUseCaches();
                    mHttpURLConnection.setUseCaches(useCache); //get res from cache or not

                    String contentType = hceRequest.getContentType();
                    if (contentType != null)
                        mHttpURLConnection.setRequestProperty(CONTENT_TYPE, contentType);

                    // getOutputStream connects implicitly, so every request property and the
                    // method must already be set before this line.
                    dos = new DataOutputStream(mHttpURLConnection.getOutputStream());

                    //write body
                    GslbMultipartRequest gslbMultipartRequest = (GslbMultipartRequest) hceRequest;
                    gslbMultipartRequest.writeTo(dos);

                    dos.flush();

                } else {

                    //form
                    Map<String, String> params = hceRequest.getParams();
                    // A null result means there is no form body, which selects GET.
                    bytes = Utils.params2Bytes(params);
                    if (bytes == null) {
                        //get
                        mHttpURLConnection.setRequestMethod("GET");
                    } else {
                        //post
                        mHttpURLConnection.setRequestMethod("POST");
                        mHttpURLConnection.setDoOutput(true);
                        mHttpURLConnection.setDoInput(true);
                        boolean useCache = hceRequest.isUseCaches();
                        mHttpURLConnection.setUseCaches(useCache); //get res from cache or not

                        String contentType = hceRequest.getContentType();
                        if (contentType != null)
                            mHttpURLConnection.setRequestProperty(CONTENT_TYPE, contentType);

                        dos = new DataOutputStream(mHttpURLConnection.getOutputStream());
                        dos.write(bytes);
                        dos.flush();
                    }

                }

                //real request
                mHttpURLConnection.connect();

                //get response
                int responseCode = mHttpURLConnection.getResponseCode();
                httpResponse = HttpResponse.newInstance(mHttpURLConnection, responseCode);

            } catch (Exception ex) {
                // On any failure the half-open connection is dropped before rethrowing. Precise
                // rethrow lets only IOException or unchecked exceptions escape, matching the
                // throws clause.
                disconnect();
                throw ex;
            }
        } finally {
            // Closes the body stream on every path; for GET, dos stays null.
            Utils.closeQuietly(dos);
        }

        return httpResponse;
    }

    /**
     * Calling this again after the connection is cleared does nothing.
     */
    public void disconnect() {
        if (mHttpURLConnection != null) {
            mHttpURLConnection.disconnect();
            mHttpURLConnection = null;
        }
    }
}
