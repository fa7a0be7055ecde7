/*
 * Static helper for running work off or on the main thread. post(Runnable) hands work to a cached
 * thread pool whose threads are named mz-comment-comment-handler-N and apply the factory's
 * priority through Process.setThreadPriority when they start. The timed post sends a message to a
 * Handler on LooperUtils' thread looper, and that Handler passes the runnable to the same pool
 * when the message comes due. postMainThread and removeMainThreadCallBacks wrap a Handler on the
 * main looper.
 */
package com.meizu.media.comment.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.meizu.media.comment.util.LooperUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class GlobalHandler {
    static class PriorityThreadFactory implements ThreadFactory {
        private final int priority;
        private final AtomicInteger threadCount = new AtomicInteger();
        private final String namePrefix;

        private PriorityThreadFactory(String namePrefix, int priority) {
            this.namePrefix = namePrefix;
            this.priority = priority;
        }

        private PriorityThreadFactory(String namePrefix) {
            this(namePrefix, 4);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Example: the third thread this factory makes is named mz-comment-comment-handler-2,
            // because the counter starts at 0.
            String name = "mz-comment-" + namePrefix + "-" + threadCount.getAndIncrement();
            return new Thread(runnable, name) {
                @Override
                public void run() {
                    // Set inside run so that it applies to the new thread itself, not to the
                    // thread that called newThread.
                    Process.setThreadPriority(priority);
                    super.run();
                }
            };
        }
    }

    static class MyHandler extends Handler {
        public MyHandler(Looper displayLooper) {
            super(displayLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what 1001 is acted on. Its obj must be a Runnable, which post(Runnable, long)
            // supplies.
            switch (msg.what) {
                case 1001 :
                    GlobalHandler.post((Runnable)msg.obj);
                    break;
            }
        }
    }

    private static Handler threadHandler = new MyHandler(LooperUtils.getThreadLooper());
    private static Handler mainHandler = new MyHandler(LooperUtils.getMainThreadLooper());
    private static ExecutorService executor = Executors.newCachedThreadPool(new PriorityThreadFactory("comment-handler"));

    public static void post(Runnable runnable) {
        // A null runnable is dropped without any effect.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    public static void post(Runnable runnable, long delayedTime) {
        Message msg = new Message();
        msg.obj = runnable;
        msg.what = 1001;
        // sendMessageAtTime treats delayedTime as a point on the uptimeMillis clock. When that
        // point is reached, MyHandler passes the runnable to the pool.
        threadHandler.sendMessageAtTime(msg, delayedTime);
    }

    public static void postMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postMainThread(Runnable runnable, long delayedTime) {
        mainHandler.postDelayed(runnable, delayedTime);
    }

    public static void removeMainThreadCallBacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    private GlobalHandler() {
    }

}
