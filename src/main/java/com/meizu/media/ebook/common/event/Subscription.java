package com.meizu.media.ebook.common.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

/**
 * What the listener classes share: the event type taken from the subclass's type argument, and
 * an EventBus 2 subscriber that is registered on startListening and unregistered on
 * stopListening. The subscriber is a public relay whose onEvent/onEventMainThread/
 * onEventBackgroundThread (the name picks the thread) takes every event and hands those of the
 * listener's type to the listener, because EventBus invokes subscriber methods by reflection,
 * which a listener written as an anonymous class in another package does not allow.
 */
abstract class Subscription<T> {
    private final Class<?> type;
    private final boolean sticky;
    private final int priority;
    private final Object relay;

    Subscription(boolean sticky, int priority, int thread) {
        this.type = eventType(getClass());
        this.sticky = sticky;
        this.priority = priority;
        this.relay = thread == MAIN ? new MainRelay(this) : thread == BACKGROUND ? new BackgroundRelay(this) : new PostingRelay(this);
    }

    static final int POSTING = 0, MAIN = 1, BACKGROUND = 2;

    /**
     * A sticky listener also gets the last sticky event of its type at once (on the main thread
     * for a main-thread listener); EventBus 2 hands a sticky subscriber only the sticky event of
     * exactly the subscribed type, which for the relay is Object. Listening again while listening
     * does nothing (the app starts some listeners twice, e.g. TtsPluginDownloaderNew's).
     */
    public void startListening() {
        if (EventBus.getDefault().isRegistered(relay)) return;
        EventBus.getDefault().register(relay, priority);
        final Object event = sticky ? EventBus.getDefault().getStickyEvent(type) : null;
        if (event == null) return;
        if (relay instanceof MainRelay && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        } else {
            deliver(event);
        }
    }

    public void stopListening() {
        EventBus.getDefault().unregister(relay);
    }

    abstract void handle(T event);

    @SuppressWarnings("unchecked")
    void deliver(Object event) {
        if (type.isInstance(event)) {
            handle((T) event);
        }
    }

    private static Class<?> eventType(Class<?> c) {
        while (c.getSuperclass() != null && c.getSuperclass().getSuperclass() != Subscription.class) {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
            if (arg instanceof Class) return (Class<?>) arg;
        }
        return Object.class;
    }

    public static class PostingRelay {
        private final Subscription<?> s;
        PostingRelay(Subscription<?> s) { this.s = s; }
        public void onEvent(Object event) { s.deliver(event); }
    }

    public static class MainRelay {
        private final Subscription<?> s;
        MainRelay(Subscription<?> s) { this.s = s; }
        public void onEventMainThread(Object event) { s.deliver(event); }
    }

    public static class BackgroundRelay {
        private final Subscription<?> s;
        BackgroundRelay(Subscription<?> s) { this.s = s; }
        public void onEventBackgroundThread(Object event) { s.deliver(event); }
    }
}
