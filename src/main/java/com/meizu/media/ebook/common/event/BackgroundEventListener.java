package com.meizu.media.ebook.common.event;

/**
 * Receives the EventBus events of type T on a background thread (on the posting thread when that is not the main thread), between startListening and stopListening.
 */
public abstract class BackgroundEventListener<T> extends Subscription<T> {
    public BackgroundEventListener() {
        super(false, 0, BACKGROUND);
    }

    public abstract void onEventBackgroundThread(T event);

    @Override
    void handle(T event) {
        onEventBackgroundThread(event);
    }
}
