/*
 * Runs tasks on one shared bounded pool, briefly raising its core size so that a new task starts a
 * fresh worker rather than waiting in the queue while every core thread is busy. A successful
 * raise is undone right after execute, so the core size returns to its earlier value.
 */
package com.meizu.flyme.internet.async;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CommandService {

    /**
     * One core thread, at most six, and idle extra threads are kept for 60 seconds; once six
     * threads are busy and the 20-slot queue is full, the rejection handler runs the task on a
     * plain new thread.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 6,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(20),
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    new Thread(r).start();
                }
            });

    private static boolean adjustCorePoolSize(boolean increaseSize) {
        boolean result = true;
        synchronized (executor) {
            if (increaseSize) {
                // Example: core 1 with 1 active thread becomes core 2, so the next execute starts
                // a second worker; at core 6, the maximum, the raise is refused.
                if (executor.getCorePoolSize() < executor.getMaximumPoolSize()
                        && executor.getCorePoolSize() <= executor.getActiveCount()) {
                    executor.setCorePoolSize(executor.getCorePoolSize() + 1);
                } else {
                    result = false;
                }
            } else {
                if (executor.getCorePoolSize() > 0) {
                    executor.setCorePoolSize(executor.getCorePoolSize() - 1);
                } else {
                    result = false;
                }
            }
        }

        return result;
    }

    public static void execute(Runnable runnable) {
        if (adjustCorePoolSize(true)) {
            executor.execute(runnable);
            adjustCorePoolSize(false);
        } else {
            executor.execute(runnable);
        }
    }
}
