package com.meizu.statsapp.v3.lib.plugin.emitter;

import android.content.Context;

/**
 * Base of the service-side workers that store and send the apps' events.
 */
public abstract class EmitterWorker {
    protected Context context;

    public EmitterWorker(Context context) {
        this.context = context;
    }
}
