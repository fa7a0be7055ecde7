/*
 * Delivers one value to a single Fun1 callback: either a fixed value or one pulled from a Source,
 * with the work split across two Schedule instances. Callers chain onSubscribe, onObserver and
 * subscribe to set the instance up, then call emit to start delivery. With a Source, data() runs
 * on the subscribe schedule (Schedules.computation() by default) and its result is posted to the
 * observe schedule (Schedules.event() by default). A fixed value skips the subscribe schedule and
 * is posted straight to the observe schedule. The action field is read only when the posted task
 * runs, so subscribe must have been called by then.
 */
package com.meizu.flyme.internet.async.observer;

import com.meizu.flyme.internet.Fun1;
import com.meizu.flyme.internet.async.Schedule;
import com.meizu.flyme.internet.async.Schedules;

public class Observable<T> {

    /**
     * Exactly one of value and source is set, depending on the constructor; emit picks its path by
     * whether source is null.
     */
    private T value;
    private Source<T> source;

    private Schedule subscribeSchedule;
    private Schedule observeSchedule;
    private Fun1<T>  action;

    public Observable(T value) {
        this.value = value;
    }

    public Observable(Source<T> source) {
        this.source = source;
    }

    /**
     * 订阅事件
     *
     * @param schedule 调度事件
     */
    public Observable<T> onSubscribe(Schedule schedule) {
        subscribeSchedule = schedule;
        return this;
    }

    /**
     * 观察接收
     *
     * @param schedule 调度事件
     */
    public Observable<T> onObserver(Schedule schedule) {
        observeSchedule = schedule;
        return this;
    }

    /**
     * 执行action事件
     *
     * @param action 事件
     */
    public Observable<T> subscribe(Fun1<T> action) {
        this.action = action;
        return this;
    }

    /**
     * An unset schedule falls back to a default, so emit works without calling onObserver or
     * onSubscribe.
     */
    private Schedule getObserveSchedule() {
        return observeSchedule == null ? Schedules.event() : observeSchedule;
    }

    private Schedule getSubscribeSchedule() {
        return subscribeSchedule == null ? Schedules.computation() : subscribeSchedule;
    }

    /**
     * 要求源发射数据
     */
    public void emit() {
        if (null != source) {
            getSubscribeSchedule().post(new Runnable() {
                @Override
                public void run() {
                    // source.data() is called here, on the subscribe schedule; only the
                    // result is delivered on the observe schedule.
                    final T data = source.data();
                    getObserveSchedule().post(new Runnable() {
                        @Override
                        public void run() {
                            action.onAction(data);
                        }
                    });
                }
            });
        } else {
            getObserveSchedule().post(new Runnable() {
                @Override
                public void run() {
                    action.onAction(value);
                }
            });
        }
    }

    /**
     * 创建单个数据源
     *
     * @return Observable
     */
    public static <T> Observable<T> just(T value) {
        return new Observable<>(value);
    }

    /**
     * 创建数据源
     *
     * @return Observable
     */
    public static <T> Observable<T> from(Source<T> source) {
        return new Observable<>(source);
    }

    /**
     * 数据源接口
     */
    public interface Source<T> {
        /**
         * 供应数据
         */
        T data();
    }
}
