// Stand-in for the Meizu open pay SDK's VCodeConfig: the SMS verification-code settings a pay page sends.
package com.meizu.open.pay.base;

import org.json.JSONException;
import org.json.JSONObject;

public class VCodeConfig {
    private final JSONObject config;

    public VCodeConfig(JSONObject json) throws JSONException {
        config = new JSONObject(json.toString());
    }
}
