/*
 * Collector for online reading, where the input id already is the book id. A single instance is
 * created lazily with double-checked locking on the volatile field, behind a private constructor.
 */
package com.meizu.media.ebook.reader.collector;

public class OnlineReadingCollector extends ReadingCollector {

    private static volatile OnlineReadingCollector instance;

    private OnlineReadingCollector() {
    }

    public static OnlineReadingCollector getInstance() {
        if (instance == null) {
            synchronized (OnlineReadingCollector.class) {
                if (instance == null) {
                    instance = new OnlineReadingCollector();
                }
            }
        }
        return instance;
    }

    @Override
    public String getBookId(String inputId) {
        // 在线阅读的bookId,直接从入参获取
        return inputId;
    }
}
