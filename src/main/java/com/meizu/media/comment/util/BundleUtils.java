/*
 * Converts a Bundle to a JSONObject or a Map, and a JSON string back to a Bundle. Each method
 * takes one key at a time.
 */
package com.meizu.media.comment.util;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The extra_comment bundle as JSON (for links) and as request parameters.
 */
public class BundleUtils {
    /**
     * A null or empty bundle gives null, not an empty object. JSONObject.wrap makes each value
     * JSON-compatible, and a key whose put throws is logged and left out.
     */
    public static JSONObject parse2Json(Bundle bundle) {
        if (bundle == null || bundle.size() == 0) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Every value comes back as a String through optString, so {"n":1} gives "1". Bad JSON returns
     * the bundle filled so far, possibly empty, not null.
     */
    public static Bundle parse2Bundle(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                bundle.putString(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Never returns null: a null bundle gives an empty map. Values keep their original object
     * types.
     */
    public static Map<String, Object> parse2Map(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }
}
