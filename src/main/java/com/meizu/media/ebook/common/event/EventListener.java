package com.meizu.media.ebook.common.event;

/**
 * Receives the EventBus events of type T on the posting thread, between startListening and stopListening.
 */
public abstract class EventListener<T> extends Subscription<T> {
    public EventListener() {
        super(false, 0, POSTING);
    }

    public abstract void onEvent(T event);

    @Override
    void handle(T event) {
        onEvent(event);
    }
}
