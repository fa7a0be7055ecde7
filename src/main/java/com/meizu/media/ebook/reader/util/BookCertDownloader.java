/*
 * Deduplicates and starts certificate downloads for a DangDang-format book, keyed by
 * content-provider book ID plus a full or partial suffix. Requests arrive either as direct calls
 * to getBookCert or through certListener, which unpacks each download-params event into the same
 * call once startListener has run. A concurrent map records the keys in flight, so a second
 * request for the same key is dropped. The key is removed when the running download succeeds or
 * fails.
 */
package com.meizu.media.ebook.reader.util;

import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.event.BackgroundEventListener;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangCertDownloadObservable;
import com.meizu.media.ebook.reader.reader.formate.dangdang.EPubBook;
import com.meizu.media.ebook.reader.reader.formate.dangdang.EPubChapter;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 书证书获取及任务调度
 */

public class BookCertDownloader {

    /**
     * Receives events only between startListener and stopListener, and passes each event's fields
     * unchanged to getBookCert.
     */
    private BackgroundEventListener<DangDangBookDownloadManager.BookCertDownloadParams> certListener
            = new BackgroundEventListener<DangDangBookDownloadManager.BookCertDownloadParams>() {
        @Override
        public void onEventBackgroundThread(DangDangBookDownloadManager.BookCertDownloadParams param) {
            getBookCert(param.cpBookId, param.ime, param.uid, param.isFull, param.bookId, param.filePath);
        }
    };

    private ConcurrentHashMap<String, Boolean> pendingDownloads = new ConcurrentHashMap<>();

    /**
     * 获取当当书籍证书
     */
    public void getBookCert(final String cpBookId, String ime, String uid,
                                   final boolean isFull, long bookId, String filePath) {
        // Full and partial certificates are tracked separately, so cpBookId "123" yields keys
        // "123_full" and "123_part", and both can download at the same time.
        final String suffix = isFull ? "_full" : "_part";
        final String key = cpBookId + suffix;

        // putIfAbsent is atomic, so when two callers use the same key at once, only one gets null
        // back and goes on.
        if (pendingDownloads.putIfAbsent(key, true) != null) {
            LogUtils.d("证书下载任务已存在");
            return;
        }

        //创建用于下载证书的书籍对象
        Book<EPubChapter> book = new EPubBook();
        book.setBookID(String.valueOf(bookId));
        book.setCpBookID(cpBookId);
        book.setFilePath(filePath);

        // Both terminal callbacks clear the key so that a later request for the same book and
        // suffix can start again. The boolean result is not otherwise used.
        SingleObserver<Boolean> subscriber = new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                removePending(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                pendingDownloads.remove(key);
            }

            public void removePending(Boolean aBoolean) {
                pendingDownloads.remove(key);
            }

        };

        //更新等待记录
        pendingDownloads.put(key, true);

        // The download begins on subscription. No Disposable is kept, so the task cannot be
        // cancelled from here.
        Single.create(new DangCertDownloadObservable(isFull, uid, book)).subscribe(subscriber);
    }

    public void startListener() {
        certListener.startListening();
    }

    public void stopListener() {
        certListener.stopListening();
    }
}
