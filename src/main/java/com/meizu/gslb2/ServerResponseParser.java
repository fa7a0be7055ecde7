/*
 * Builds a DomainIpInfo from one GSLB JSON answer. The domain fills both name fields, "time" falls
 * back to now, and each listed ip becomes an IpInfo in order. A missing domain, ttl or ips throws
 * JSONException.
 */
package com.meizu.gslb2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a GSLB answer: {"domain": name, "ttl": seconds, "ips": [ip, ...], "time": millis}.
 */
class ServerResponseParser {
    static DomainIpInfo parse(JSONObject json) throws JSONException {
        String domain = json.getString("domain");
        DomainIpInfo info = new DomainIpInfo(domain, domain, json.getLong("ttl"),
                json.optLong("time", System.currentTimeMillis()));
        JSONArray ips = json.getJSONArray("ips");
        for (int i = 0; i < ips.length(); i++) {
            info.mIpInfos.add(new IpInfo(ips.getString(i)));
        }
        return info;
    }
}
