package com.meizu.statsapp.v3.lib.plugin.emitter;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import org.json.JSONArray;

import java.util.List;

/**
 * The bodies posted to the stats server: a JSON array of events, or one event.
 */
public class EmitterMessageBuilder {
    public static String buildEvents(List<TrackerPayload> payloads) {
        JSONArray array = new JSONArray();
        for (TrackerPayload payload : payloads) {
            array.put(payload.toJson());
        }
        return array.toString();
    }

    public static String buildOneEvent(TrackerPayload payload) {
        return payload.toString();
    }
}
