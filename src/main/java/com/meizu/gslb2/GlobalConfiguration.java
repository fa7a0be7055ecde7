package com.meizu.gslb2;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide GSLB settings: the customer's extra request params, by domain.
 */
public class GlobalConfiguration {
    private static final GlobalConfiguration instance = new GlobalConfiguration();

    private final Map<String, Map<String, String>> customerParams = new HashMap<>();

    public static GlobalConfiguration getInstance() {
        return instance;
    }

    /** @return the params to send along when converting domain, or null */
    public synchronized Map<String, String> getCustomerParams(String domain) {
        return customerParams.get(domain);
    }
}
