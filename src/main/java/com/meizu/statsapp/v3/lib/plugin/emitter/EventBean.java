/*
 * Pairs a stored row id with its parsed payload, in the form that LocalEventStore's queries
 * return. toPayload maps a bean to its payload, for example when converting a whole list.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

/**
 * A stored event with its row id.
 */
public class EventBean {
    private final long id;
    private final TrackerPayload payload;

    public EventBean(long id, TrackerPayload payload) {
        this.id = id;
        this.payload = payload;
    }

    public long getId() {
        return id;
    }

    public static TrackerPayload toPayload(EventBean bean) {
        return bean.payload;
    }
}
