/*
 * Base for event sources loaded into EventCore: subclasses name the event class they produce and
 * may offer a sticky last event, and emit posts the dispatch to the event schedule after an
 * optional delay.
 */
package com.meizu.flyme.internet.async.event;

import com.meizu.flyme.internet.async.Schedules;

public abstract class Module {

    protected abstract Class<?> type();
    protected abstract Object stickyEvent();

    protected abstract void onLoad();
    protected abstract void onUnload();

    protected void emit(Object event) {
        emitDelayed(event, 0L);
    }

    protected void emitDelayed(final Object event, long timeDelay) {
        Schedules.event().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventCore.dispatch(event);
            }
        }, timeDelay);
    }
}
