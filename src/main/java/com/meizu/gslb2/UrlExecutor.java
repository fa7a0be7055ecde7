/*
 * Performs one HTTP exchange: it opens the URL, sets fixed timeouts and an optional SSL factory,
 * adds headers, and writes params as a UTF-8 form body when there are any. It then reads the
 * status, the header map and the whole body into memory. The returned response holds only these
 * captured values, so it still works after the finally block disconnects.
 */
package com.meizu.gslb2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The default executor: HttpURLConnection, a POST form when there are params, else a GET.
 */
class UrlExecutor implements ServerRequest.IExecutor {
    /**
     * May be null, and then HTTPS connections keep the platform's default socket factory.
     */
    private SSLSocketFactory sslSocketFactory;

    UrlExecutor(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public ServerRequest.IStringResponse execute(String url, Map<String, String> params, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Each phase is limited to 2000 ms, and a timeout reaches the caller as an
            // IOException.
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            if (conn instanceof HttpsURLConnection && sslSocketFactory != null) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // addRequestProperty appends, so a key given here is added alongside any
                    // existing value for it.
                    conn.addRequestProperty(header.getKey(), header.getValue());
                }
            }
            // With null or empty params nothing is written and the method stays the default GET.
            if (params != null && !params.isEmpty()) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Pairs are joined in the map's iteration order, so {a=1, b=x y} becomes
                    // "a=1&b=x+y". A null value is sent as "k=".
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
                }
                // The method and doOutput must be set before getOutputStream opens the body.
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            final int code = conn.getResponseCode();
            final Map<String, java.util.List<String>> fields = conn.getHeaderFields();
            // Statuses of 400 and up are read from the error stream, which can be null; then the
            // body stays empty.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) body.write(buffer, 0, n);
                in.close();
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            final String text = body.toString("UTF-8");
            return new ServerRequest.IStringResponse() {
                @Override
                public int getCode() {
                    return code;
                }

                @Override
                public String getHeader(String key) {
                    java.util.List<String> values = fields.get(key);
                    // A missing header gives "" rather than null, and repeated values are joined,
                    // so ["a","b"] gives "a,b".
                    return values == null ? "" : android.text.TextUtils.join(",", values);
                }

                @Override
                public String getBody() {
                    return text;
                }
            };
        } finally {
            conn.disconnect();
        }
    }
}
