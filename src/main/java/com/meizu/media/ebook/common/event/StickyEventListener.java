package com.meizu.media.ebook.common.event;

/**
 * Receives the EventBus events of type T on the posting thread, between startListening and stopListening; startListening also delivers the last sticky event of the type. A higher priority is served before other subscribers.
 */
public abstract class StickyEventListener<T> extends Subscription<T> {
    public StickyEventListener() {
        this(0);
    }

    public StickyEventListener(int priority) {
        super(true, priority, POSTING);
    }

    public abstract void onEvent(T event);

    @Override
    void handle(T event) {
        onEvent(event);
    }
}
