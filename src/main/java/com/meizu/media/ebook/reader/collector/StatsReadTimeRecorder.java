/*
 * Measures how long one non-local book stays open in the foreground, reporting milliseconds to
 * StatsUtils.recordReadTime when another book opens or on onDestroy. onPause folds the running
 * span into accumulatedTime, and onResume restarts the clock.
 */
package com.meizu.media.ebook.reader.collector;

import android.text.TextUtils;

import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.reader.common.Book;

public class StatsReadTimeRecorder {
    private String bookId;
    private long accumulatedTime;
    private long resumeTime;
    private boolean paused;

    public void onBookOpen(Book book) {
        // Reopening the same book, or opening a local one, keeps the current count running.
        if (book != null && !TextUtils.equals(book.getBookID(), bookId) && !book.isLocalBook()) {
            if (!TextUtils.isEmpty(bookId)) {
                StatsUtils.recordReadTime(bookId, System.currentTimeMillis() - resumeTime + accumulatedTime);
            }
            bookId = book.getBookID();
            accumulatedTime = 0;
            resumeTime = System.currentTimeMillis();
        }
    }

    public void onDestroy() {
        if (!TextUtils.isEmpty(bookId)) {
            // For example, open at 0 s, pause at 30 s, resume at 50 s and destroy at 80 s:
            // accumulatedTime 30000 plus 80000 − 50000 gives 60000 ms.
            StatsUtils.recordReadTime(bookId, (paused ? 0 : System.currentTimeMillis() - resumeTime) + accumulatedTime);
        }
    }

    public void onPause() {
        accumulatedTime += System.currentTimeMillis() - resumeTime;
        resumeTime = System.currentTimeMillis();
        paused = true;
    }

    public void onResume() {
        resumeTime = System.currentTimeMillis();
        paused = false;
    }
}
