package com.meizu.flyme.internet.async.event.annotation;

import com.meizu.flyme.internet.async.Schedule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose first parameter type is the event type it receives; it runs on the
 * schedule named here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    Schedule.Type schedule() default Schedule.Type.EVENT;
}
