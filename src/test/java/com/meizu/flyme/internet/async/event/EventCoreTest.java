/*
 * Registers a listener with EventCore, loads a module whose event type is Tick, and emits a Tick
 * from a task run by CommandService. The test then waits up to five seconds for the listener's
 * IO-scheduled handler and checks the carried value and that it ran on a thread named io. Listener
 * and module are removed at the end because EventCore is reached only through static calls.
 */
package com.meizu.flyme.internet.async.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meizu.flyme.internet.async.CommandService;
import com.meizu.flyme.internet.async.Schedule;
import com.meizu.flyme.internet.async.event.annotation.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventCoreTest {

    static class Tick {
        final int n;

        Tick(int n) {
            this.n = n;
        }
    }

    /**
     * type() ties this module to Tick events; it returns no sticky event and does nothing on load
     * or unload, so it only passes on what emit is given.
     */
    static class TickModule extends Module {
        @Override
        protected Class<?> type() {
            return Tick.class;
        }

        @Override
        protected Object stickyEvent() {
            return null;
        }

        @Override
        protected void onLoad() {
        }

        @Override
        protected void onUnload() {
        }
    }

    static class Listener {
        /**
         * The handler counts this down once. Awaiting it is what lets the test thread read n and
         * thread, which are volatile because they are written on the IO thread.
         */
        final CountDownLatch got = new CountDownLatch(1);
        volatile int n;
        volatile String thread;

        @Subscribe(schedule = Schedule.Type.IO)
        void onTick(Tick tick) {
            n = tick.n;
            thread = Thread.currentThread().getName();
            got.countDown();
        }
    }

    @Test
    public void moduleEventEmittedFromACommandReachesTheSubscriberOnItsSchedule() throws Exception {
        final Listener listener = new Listener();
        final TickModule module = new TickModule();
        EventCore.register(listener);
        EventCore.loadModule(module);
        // Emitting from a CommandService task rather than the test thread makes delivery cross
        // threads.
        CommandService.execute(new Runnable() {
            @Override
            public void run() {
                module.emit(new Tick(7));
            }
        });

        assertTrue(listener.got.await(5, TimeUnit.SECONDS));
        assertEquals(7, listener.n);
        assertEquals("io", listener.thread);
        EventCore.unregister(listener);
        EventCore.unloadModule(module);
    }
}
