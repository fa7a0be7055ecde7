/*
 * Declares the reading-time operations a collector offers, the data-type codes it accepts, and how
 * an input id maps to the book id used in reports.
 */
package com.meizu.media.ebook.reader.collector;

/**
 * 提供统一功能的接口。
 */
public interface IReadingCollector {

    int TYPE_LOCAL_WORD = 0;
    int TYPE_ONLINE_WORD = 1;
    int TYPE_LOCAL_VOICE = 3;
    int TYPE_ONLINE_VOICE = 4;

    String getBookId(String inputId);

    void startReading();

    void pageDown();

    void pageUp();

    void pause();

    void resume();

    /**
     * 用户停止阅读的时候，不析构，而是递交给后台线程，作一些最后计算和处理。
     * 以免前端UI线程做耗时操作。
     */
    void stopReading();
}
