/*
 * Loads a book's detail data from local sources only. It first asks the content manager's cache,
 * then its store. A hit from the store is copied into the cache, and the detail is emitted. If
 * neither source has it, the Single ends with an error that names the book id.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class LocalBookDetailObservable implements SingleOnSubscribe<ServerApi.BookDetail.Value> {
    BookContentManager contentManager;
    long bookId;

    public LocalBookDetailObservable(BookContentManager contentManager, String bookId) {
        this.contentManager = contentManager;
        // The string id is converted once here; what happens to an unparsable id depends on
        // EBookUtils.parseLong.
        this.bookId = EBookUtils.parseLong(bookId);
    }

    @Override
    public void subscribe(SingleEmitter<ServerApi.BookDetail.Value> emitter) throws Exception {
        ServerApi.BookDetail.Value bookDetail;
        bookDetail = (ServerApi.BookDetail.Value) contentManager.getCachedContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        if (bookDetail == null) {
            bookDetail = (ServerApi.BookDetail.Value) contentManager.getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
            if (bookDetail != null) {
                // Caching the store hit lets the next subscription be served by the cache lookup
                // above.
                contentManager.cacheContent(BookContentManager.ContentType.BOOK_DETAIL, bookId, bookDetail);
            }
        }
        if (bookDetail != null) {
            emitter.onSuccess(bookDetail);
        } else {
            emitter.onError(new RuntimeException("本地没有图书详情数据:" + bookId));
        }
    }
}
