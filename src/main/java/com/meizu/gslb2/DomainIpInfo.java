package com.meizu.gslb2;

import java.util.ArrayList;
import java.util.List;

/**
 * The IPs of a domain from one GSLB answer, valid for ttl seconds from the answer's time.
 */
class DomainIpInfo {
    private final String domain;
    private final String cacheKey;
    private final long ttl;
    private final long createTime;
    List<IpInfo> mIpInfos = new ArrayList<>();

    DomainIpInfo(String domain, String cacheKey, long ttl, long createTime) {
        this.domain = domain;
        this.cacheKey = cacheKey;
        this.ttl = ttl;
        this.createTime = createTime;
    }

    String getDomain() {
        return domain;
    }

    boolean isExpired() {
        return System.currentTimeMillis() - createTime > ttl * 1000;
    }

    /** @return the first IP still available, or null */
    IpInfo getIpInfo() {
        for (IpInfo ipInfo : mIpInfos) {
            if (ipInfo.isAvailable()) {
                return ipInfo;
            }
        }
        return null;
    }
}
