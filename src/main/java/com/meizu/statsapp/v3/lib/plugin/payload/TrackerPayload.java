/*
 * Holds one event as a map from keys to values that converts to and from a JSON object.
 * LocalEventStore stores it, and the message builder posts it.
 */
package com.meizu.statsapp.v3.lib.plugin.payload;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One tracked event: named values, sent as a JSON object.
 */
public class TrackerPayload implements Serializable {
    private final HashMap<String, Object> values = new HashMap<>();

    public TrackerPayload add(String key, Object value) {
        // Null values are dropped, so adding null cannot clear a key.
        if (value != null) values.put(key, value);
        return this;
    }

    public Map<String, Object> getMap() {
        // Returns the live map, not a copy, so changes made through it change the payload.
        return values;
    }

    public JSONObject toJson() {
        return new JSONObject(values);
    }

    public static TrackerPayload fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        TrackerPayload payload = new TrackerPayload();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            // Nested objects such as value or attrs come back as string maps. Other values keep
            // their JSON types, so a number may come back with a different type from the one
            // added.
            payload.add(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return payload;
    }

    private static HashMap<String, String> toMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString turns each nested value into its string form.
            map.put(key, object.optString(key));
        }
        return map;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
