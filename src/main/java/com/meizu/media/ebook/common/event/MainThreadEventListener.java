package com.meizu.media.ebook.common.event;

/**
 * Receives the EventBus events of type T on the main thread, between startListening and stopListening.
 */
public abstract class MainThreadEventListener<T> extends Subscription<T> {
    public MainThreadEventListener() {
        super(false, 0, MAIN);
    }

    public abstract void onEventMainThread(T event);

    @Override
    void handle(T event) {
        onEventMainThread(event);
    }
}
