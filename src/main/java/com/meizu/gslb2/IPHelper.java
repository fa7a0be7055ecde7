package com.meizu.gslb2;

import java.util.regex.Pattern;

public class IPHelper {
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)$");

    /** @return true when host is an IPv4 or IPv6 literal rather than a name */
    public static boolean isMatch(String host) {
        return host != null && (IPV4.matcher(host).matches() || host.indexOf(':') >= 0);
    }
}
