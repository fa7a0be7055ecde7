/*
 * Hands out one shared Schedule per Schedule.Type, created on first request. MAIN uses the main
 * looper, and each other type gets its own started daemon HandlerThread named after it. get fills
 * the map under the class lock, and main, io, event and computation also cache the result in a
 * field, so repeated calls return the same Schedule.
 */
package com.meizu.flyme.internet.async;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Schedules {
    private static Map<Schedule.Type, Schedule> schedules = new HashMap<>();

    static HandlerThread createHandlerThread(String type) {
        // As daemons, these threads do not keep the process alive; start must come before
        // getLooper, which waits until the thread has prepared its looper.
        HandlerThread thread = new HandlerThread(type);
        thread.setDaemon(true);
        thread.start();

        return thread;
    }

    public static synchronized Schedule get(Schedule.Type type) {
        Schedule schedule = schedules.get(type);
        if (schedule == null) {
            switch (type) {
                case MAIN:
                    schedule = new Schedule(Looper.getMainLooper());
                    break;
                case IO:
                    schedule = new Schedule(createHandlerThread("io").getLooper());
                    break;
                case EVENT:
                    schedule = new Schedule(createHandlerThread("event").getLooper());
                    break;
                case COMPUTATION:
                    schedule = new Schedule(createHandlerThread("computation").getLooper());
                    break;
            }
            schedules.put(type, schedule);
        }

        return schedule;
    }

    private static Schedule mainSchedule;

    /**
     * Two threads may both see null here and call get, but get returns the same cached instance to
     * both.
     */
    public static Schedule main() {
        if (mainSchedule == null) {
            mainSchedule = get(Schedule.Type.MAIN);
        }

        return mainSchedule;
    }

    private static Schedule ioSchedule;

    public static Schedule io() {
        if (ioSchedule == null) {
            ioSchedule = get(Schedule.Type.IO);
        }

        return ioSchedule;
    }

    private static Schedule eventSchedule;

    public static Schedule event() {
        if (eventSchedule == null) {
            eventSchedule = get(Schedule.Type.EVENT);
        }

        return eventSchedule;
    }

    private static Schedule computationSchedule;

    public static Schedule computation() {
        if (computationSchedule == null) {
            computationSchedule = get(Schedule.Type.COMPUTATION);
        }

        return computationSchedule;
    }
}
