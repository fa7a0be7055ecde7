/*
 * Fans each log call out to two ILogger instances, always in the same order: first, then second.
 */
package com.meizu.logger;

public class MultiLogger implements ILogger{

    private ILogger first;
    private ILogger second;

    /**
     * Neither delegate is null-checked, so both must be set. If first throws, second is not called
     * for that message.
     */
    public MultiLogger(ILogger first, ILogger second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void v(String tag, String msg) {
        first.v(tag, msg);
        second.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        first.d(tag, msg);
        second.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        first.i(tag, msg);
        second.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        first.w(tag, msg);
        second.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        first.e(tag, msg);
        second.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        first.e(tag, msg, e);
        second.e(tag, msg, e);
    }
}
