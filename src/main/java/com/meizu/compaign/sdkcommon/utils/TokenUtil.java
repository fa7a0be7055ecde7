package com.meizu.compaign.sdkcommon.utils;

import java.util.Map;
import java.util.TreeMap;

public class TokenUtil {

    /** The request signature: MD5 of the parameters sorted by name as k=v joined by '&', then the key. */
    public static String createToken(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return MD5Util.MD5Encode(sb.append(key).toString(), "UTF-8");
    }
}
