/*
 * Holds one registration: the object and reflective method to invoke, and the Schedule whose
 * thread runs each delivery.
 */
package com.meizu.flyme.internet.async.event;

import com.meizu.flyme.internet.async.Schedule;

import java.lang.reflect.Method;

class Subscriber {
    public Object target;
    public Method method;
    public Schedule schedule;

    public Subscriber(Object target, Method method, Schedule schedule) {
        this.target = target;
        this.method = method;
        this.schedule = schedule;
    }
}
