package com.meizu.media.ebook.common.event;

/**
 * Receives the EventBus events of type T on the main thread, between startListening and stopListening; startListening also delivers the last sticky event of the type.
 */
public abstract class MainThreadStickyEventListener<T> extends Subscription<T> {
    public MainThreadStickyEventListener() {
        super(true, 0, MAIN);
    }

    public abstract void onEventMainThread(T event);

    @Override
    void handle(T event) {
        onEventMainThread(event);
    }
}
