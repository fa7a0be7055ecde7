/*
 * Checks the listener base classes against the default EventBus. After startListening each one
 * receives only its own event type, on the thread its callback name says, and nothing after
 * stopListening. The sticky variants get the last sticky event of their type when they start. The
 * bus is reset before each test, and sticky events are removed after each so they do not reach the
 * next test. Main-thread deliveries are queued on the Robolectric main looper, so tests idle it
 * before asserting.
 */
package com.meizu.media.ebook.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class EventListenersTest {
    /**
     * Two distinct empty event types. Other is posted to show that a listener ignores types it was
     * not declared for.
     */
    static class Ping { }
    static class Other { }

    @org.junit.Before
    public void idleBus() {
        com.example.reader.AppTestSupport.resetEventBus();
    }

    @After
    public void clear() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void mainThreadListenerGetsItsTypeOnTheMainThreadUntilStopped() throws Exception {
        final List<Object> got = new ArrayList<>();
        // A one-slot array, so the anonymous listener can record the thread it ran on.
        final Thread[] on = new Thread[1];
        MainThreadEventListener<Ping> listener = new MainThreadEventListener<Ping>() {
            @Override
            public void onEventMainThread(Ping event) {
                got.add(event);
                on[0] = Thread.currentThread();
            }
        };
        listener.startListening();
        // Posting from another thread forces the listener's delivery to be handed to the main
        // looper. join makes sure both posts are made before the looper is idled.
        Thread poster = new Thread(() -> {
            EventBus.getDefault().post(new Other());
            EventBus.getDefault().post(new Ping());
        });
        poster.start();
        poster.join();
        // Running the queued work delivers only the Ping, so exactly one event is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertSame(Looper.getMainLooper().getThread(), on[0]);
        listener.stopListening();
        // A Ping posted after stopListening must not arrive, even after idling, so the count stays
        // 1.
        EventBus.getDefault().post(new Ping());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }

    @Test
    public void backgroundListenerRunsOffTheMainThread() throws Exception {
        // Delivery happens on another thread, so the test waits on a latch for up to five seconds
        // rather than idling the looper.
        final CountDownLatch latch = new CountDownLatch(1);
        final Thread[] on = new Thread[1];
        BackgroundEventListener<Ping> listener = new BackgroundEventListener<Ping>() {
            @Override
            public void onEventBackgroundThread(Ping event) {
                on[0] = Thread.currentThread();
                latch.countDown();
            }
        };
        listener.startListening();
        EventBus.getDefault().post(new Ping());
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), on[0]);
        listener.stopListening();
    }

    @Test
    public void stickyListenersGetTheLastStickyEventOnStart() {
        final Ping sticky = new Ping();
        // A sticky Other and a sticky Ping are both posted before either listener starts; each
        // listener should receive only the Ping.
        EventBus.getDefault().postSticky(new Other());
        EventBus.getDefault().postSticky(sticky);
        final List<Object> got = new ArrayList<>();
        StickyEventListener<Ping> posting = new StickyEventListener<Ping>(Integer.MAX_VALUE) {
            @Override
            public void onEvent(Ping event) {
                got.add(event);
            }
        };
        MainThreadStickyEventListener<Ping> main = new MainThreadStickyEventListener<Ping>() {
            @Override
            public void onEventMainThread(Ping event) {
                got.add(event);
            }
        };
        posting.startListening();
        main.startListening();
        shadowOf(Looper.getMainLooper()).idle();
        // Both listeners receive the same sticky Ping instance. The main-thread listener receives
        // it only after the looper is idled.
        assertEquals(2, got.size());
        assertSame(sticky, got.get(0));
        assertSame(sticky, got.get(1));
        posting.stopListening();
        main.stopListening();
    }
}
