/*
 * Helpers for the HTTP client: reading a response stream into a UTF-8 string, encoding params as a
 * form body, and closing streams while ignoring errors.
 */
package com.meizu.gslb.urlconn;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

class Utils {

    static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The stream is closed even when a read fails, and the read error still propagates.
            closeQuietly(in);
        }
        return out.toString("UTF-8");
    }

    /** @return the params as a UTF-8 form body, or null when there are none */
    static byte[] params2Bytes(Map<String, String> params) throws IOException {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are URL-encoded so that & and = inside them do not split pairs. A
            // null value sends an empty one; for example, a=1 and b=null give a=1&b=.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes("UTF-8");
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
