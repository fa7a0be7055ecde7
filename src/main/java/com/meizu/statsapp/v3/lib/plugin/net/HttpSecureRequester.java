/*
 * Sends a byte body to the stats server as a single multipart/form-data part named data, through a
 * lazily created shared instance. It returns the HTTP status and body text, or null on any
 * exception.
 */
package com.meizu.statsapp.v3.lib.plugin.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts the SDK's data to the stats server.
 */
public class HttpSecureRequester {
    private static final String BOUNDARY = "----statsapp-boundary";
    private static HttpSecureRequester instance;

    public static synchronized HttpSecureRequester getInstance(Context context) {
        if (instance == null) instance = new HttpSecureRequester();
        return instance;
    }

    /**
     * Sends body as the multipart part "data" (gzip), with the headers.
     *
     * @return the answer, or null when the server could not be reached
     */
    public NetResponse postMultipart(String url, Map<String, String> headers, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(com.meizu.media.ebook.common.base.http.EbookServer.url(url)).openConnection();
            // Connecting and reading each wait at most 15 seconds.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Set before the caller's headers, so a header of the same name replaces it.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = conn.getOutputStream();
            // The part header comes first, then the body bytes as they are, then the closing
            // boundary, all with the CRLF line ends that multipart needs.
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"data\"; filename=\"data\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(body);
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // A status of 400 or above is read from the error stream, which can be null, hence the
            // check below.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) answer.write(buffer, 0, n);
                in.close();
            }
            // An error status still gives a response, for example a 500 gives NetResponse(500,
            // body); only an exception gives null.
            return new NetResponse(code, answer.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path and releases the connection.
            if (conn != null) conn.disconnect();
        }
    }
}
