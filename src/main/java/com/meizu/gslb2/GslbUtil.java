package com.meizu.gslb2;

import java.util.Map;
import java.util.TreeMap;

class GslbUtil {
    /** @return "" without params, else "?k=v&..." in key order, so equal params give equal keys */
    static String paramsKey(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(sb.length() == 0 ? '?' : '&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
