package com.meizu.statsapp.v3.lib.plugin.utils;

import java.util.Map;
import java.util.TreeMap;

public class NetRequestUtil {
    /**
     * The request's signature: MD5 of method, url, the params in key order ("k=v" joined by "&")
     * and the secret, when there is one.
     */
    public static String sign(String method, String url, Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder(method).append(url);
        String sep = "";
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
            sep = "&";
        }
        if (secret != null) sb.append(secret);
        return Utils.getMD5(sb.toString().getBytes());
    }
}
