/*
 * Keeps an in-process publish/subscribe registry: objects register methods annotated with
 * Subscribe, Modules emit events, and each event reaches the methods whose first parameter type is
 * exactly the event's class. register, unregister, loadModule and unloadModule post their work to
 * the event schedule, and Module.emitDelayed reaches dispatch through that same schedule, so
 * modules and subscribersByType are changed and read on that one thread. Each delivery then runs
 * on the schedule named in the subscriber's annotation.
 */
package com.meizu.flyme.internet.async.event;

import com.meizu.flyme.internet.async.Schedule;
import com.meizu.flyme.internet.async.Schedules;
import com.meizu.flyme.internet.async.event.annotation.Subscribe;
import com.meizu.flyme.internet.log.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventCore {
    private static List<Module> modules = new ArrayList<>();

    /**
     * Keyed by exact class, so an event whose class only extends a key's class is not delivered to
     * that key's subscribers.
     */
    private static Map<Class<?>, List<Subscriber>> subscribersByType = new HashMap<>();

    /**
     * Exceptions from the handler or from reflection are logged and not rethrown, so one failing
     * subscriber does not stop delivery to the others.
     */
    private static void dispatchTo(final Subscriber subscriber, final Object event) {
        Runnable dispatchTask = new Runnable() {
            @Override
            public void run() {
                try {
                    subscriber.method.invoke(subscriber.target, event);
                } catch (Exception e) {
                    Logger.e("EventCore", "", e);
                }
            }
        };

        // Runs inline when already on the target thread, e.g. an EVENT subscriber reached from a
        // dispatch on the event thread, so delivery is not queued behind later posted work.
        if (Thread.currentThread().getId() == subscriber.schedule.threadId()) {
            dispatchTask.run();
        } else {
            subscriber.schedule.post(dispatchTask);
        }
    }

    private static Schedule scheduleOf(Subscribe subscribe) {
        Schedule schedule = null;

        switch (subscribe.schedule()) {
            case MAIN:
                schedule = Schedules.main();
                break;
            case IO:
                schedule = Schedules.io();
                break;
            case EVENT:
                schedule = Schedules.event();
                break;
            case COMPUTATION:
                schedule = Schedules.computation();
                break;
            default:
                schedule = Schedules.event();
        }

        return schedule;
    }

    public static void register(final Object target) {
        Schedules.event().post(new Runnable() {
            @Override
            public void run() {
                Subscribe subscribe;
                List<Subscriber> subscribers;
                boolean found;
                Subscriber subscriber;
                // getDeclaredMethods covers only methods declared on the target's own class, not
                // inherited ones; setAccessible lets private handlers be invoked.
                Method[] methods = target.getClass().getDeclaredMethods();
                for (final Method method : methods) {
                    if ((subscribe = method.getAnnotation(Subscribe.class)) != null) {
                        Class<?>[] types = method.getParameterTypes();

                        // the first parameter type is the subscribed event type
                        if (types.length > 0) {
                            method.setAccessible(true);

                            subscribers = subscribersByType.get(types[0]);
                            if (subscribers == null) {
                                subscribers = new ArrayList<>();
                                subscribersByType.put(types[0], subscribers);
                            }

                            // At most one Subscriber per target and event type: a second annotated
                            // method on the same object for the same type is skipped, and
                            // registering the same object again adds nothing.
                            found = false;
                            for (Subscriber s : subscribers) {
                                if (s.target == target) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                subscriber = new Subscriber(target, method, scheduleOf(subscribe));
                                subscribers.add(subscriber);

                                // A new subscriber at once receives the sticky event of the first
                                // loaded module with a matching type, if that module has one, e.g.
                                // the last NetworkModule.Event.
                                for (Module module : modules) {
                                    if (module.type() == types[0]) {
                                        Object event = module.stickyEvent();
                                        if (event != null) {
                                            dispatchTo(subscriber, event);
                                        }

                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public static void unregister(final Object target) {
        Schedules.event().post(new Runnable() {
            @Override
            public void run() {
                Subscribe subscribe;
                List<Subscriber> subscribers;
                Method[] methods = target.getClass().getDeclaredMethods();
                for (final Method method : methods) {
                    if ((subscribe = method.getAnnotation(Subscribe.class)) != null) {
                        Class<?>[] types = method.getParameterTypes();

                        // the first parameter type is the subscribed event type
                        if (types.length > 0) {
                            subscribers = subscribersByType.get(types[0]);
                            if (subscribers != null) {
                                for (Subscriber subscriber : subscribers) {
                                    if (subscriber.target == target) {
                                        // Breaking right after the removal keeps the for-each
                                        // iterator from advancing over a changed list, which would
                                        // throw ConcurrentModificationException.
                                        subscribers.remove(subscriber);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public static void loadModule(final Module module) {
        Schedules.event().post(new Runnable() {
            @Override
            public void run() {
                // contains and remove use the module's equals, so a loaded module is not added
                // twice and onLoad and onUnload run once per load and unload, on the event thread.
                if (!modules.contains(module)) {
                    modules.add(module);

                    module.onLoad();
                }
            }
        });
    }

    public static void unloadModule(final Module module) {
        Schedules.event().post(new Runnable() {
            @Override
            public void run() {
                if (modules.contains(module)) {
                    modules.remove(module);

                    module.onUnload();
                }
            }
        });
    }

    /**
     * The event must be non-null because getClass is called on it.
     */
    static void dispatch(final Object event) {
        Logger.i("EventCore", "dispatch " + event);

        List<Subscriber> subscribers = subscribersByType.get(event.getClass());
        if (subscribers != null) {
            for (Subscriber subscriber : subscribers) {
                dispatchTo(subscriber, event);
            }
        }
    }
}
