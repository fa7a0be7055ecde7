package com.meizu.gslb2;

/**
 * One IP that GSLB gave for a domain. An IP whose answers fail is marked unavailable and no
 * longer handed out.
 */
public class IpInfo {
    private final String ip;
    private volatile boolean available = true;

    IpInfo(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Reports the HTTP code the app got through this IP (1000 for an exception). A server error
     * (5xx) or a failure marks the IP unavailable.
     *
     * @return true when the response through this IP can be used
     */
    public boolean onResponseCode(int code) {
        if (code >= 500) {
            available = false;
            return false;
        }
        return true;
    }
}
