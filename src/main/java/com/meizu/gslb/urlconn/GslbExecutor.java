/*
 * Runs one request to the GSLB server over HttpURLConnection. It builds a GslbRequest from the
 * configured timeouts and the given params and headers, and hands it to GslbHttpClient. It then
 * copies the status code, the body text and the header map into a GslbServerResponse. The
 * connection is disconnected in the finally block, so everything the caller needs is read into
 * memory before returning.
 */
package com.meizu.gslb.urlconn;

import com.meizu.gslb.IHttpClient;
import com.meizu.gslb.ServerRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class GslbExecutor implements ServerRequest.IExecutor {

    private GslbHttpClient mGslbHttpClient;

    /**
     * Timeouts are in milliseconds, default 2000 each. They are copied into the request on each
     * execute call, so a setter only affects later calls.
     */
    private int mConnectTimeout = 2000;
    private int mReadTimeout = 2000;

    public GslbExecutor(){
        mGslbHttpClient = new GslbHttpClient();
    }

    public void setConnectTimeout(int connectTimeout){
        this.mConnectTimeout  = connectTimeout;
    }

    public void setReadTimeout(int readTimeout){
        this.mReadTimeout = readTimeout;
    }

    @Override
    public ServerRequest.IStringResponse execute(String url, Map<String, String> params, Map<String, String> headers) throws IOException {

        GslbServerResponse serverResponse;
        HttpURLConnection httpURLConnection;
        try {
            GslbRequest request = new GslbRequest(url);
            request.setConnectTimeout(mConnectTimeout);
            request.setReadTimeout(mReadTimeout);
            request.setParams(params);
            request.setHeaders(headers);

            IHttpClient.HttpResponse<HttpURLConnection> response = mGslbHttpClient.performRequest(request);
            httpURLConnection =response.result;

            serverResponse = new GslbServerResponse();

            serverResponse.code = httpURLConnection.getResponseCode();
            // For an error status, HttpURLConnection.getInputStream throws, so the caller gets an
            // IOException rather than a response carrying that code.
            serverResponse.body = Utils.readString(httpURLConnection.getInputStream());
            serverResponse.headerFields = httpURLConnection.getHeaderFields();
        }finally {
            // Runs on success and on failure. The body is already a String by then, so dropping
            // the connection loses nothing the response needs.
            mGslbHttpClient.disconnect();
        }

        return serverResponse;
    }

    static class GslbServerResponse implements ServerRequest.IStringResponse{

        int code;
        String body;
        Map<String, List<String>> headerFields;

        private GslbServerResponse() {
        }

        @Override
        public int getCode(){
            return code;
        }

        @Override
        public String getHeader(String key) {
            // Joins all values of the header with commas, e.g. ["a","b"] gives "a,b". A missing
            // key or a null header map gives "" rather than null.
            StringBuffer sb = new StringBuffer();
            if(headerFields != null) {
                List<String> list = headerFields.get(key);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i));
                        if (i != list.size() - 1)
                            sb.append(",");
                    }
                }
            }
            return sb.toString();
        }

        @Override
        public String getBody() {
            return body;
        }
    }

}
