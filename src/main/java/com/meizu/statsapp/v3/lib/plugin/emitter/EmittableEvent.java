package com.meizu.statsapp.v3.lib.plugin.emitter;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

/**
 * A queued event ready to send: its id in the store and its payload.
 */
public class EmittableEvent {
    private final long id;
    private final TrackerPayload payload;

    public EmittableEvent(long id, TrackerPayload payload) {
        this.id = id;
        this.payload = payload;
    }

    public long getId() {
        return id;
    }

    public TrackerPayload getPayload() {
        return payload;
    }
}
