package com.meizu.compaign.sdkcommon.net.data;

import java.util.Map;

/**
 * A campaign target written as JSON: the intent's action, data URI, package, class and string
 * extras. Empty parts are left out of the intent.
 */
public class IntentUriBean {
    private String action;
    private String uri;
    private String packageName;
    private String className;
    private Map<String, String> extras;

    public String getAction() {
        return action;
    }

    public String getUri() {
        return uri;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
