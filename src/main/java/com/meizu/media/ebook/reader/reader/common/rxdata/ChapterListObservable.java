/*
 * Builds a Book's reader chapter list when subscribed as an RxJava Single. It loads the catalog
 * chapters for the book and channel, converts each one into the reader's Chapter type, and stores
 * them and the free-chapter count on the Book. It then emits that same Book. The constructor fills
 * the PurchaseManager field by injection, so the field is set before any subscribe call.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChapterListObservable implements SingleOnSubscribe<Book> {
    Book book;
    String channelId;
    ServerApi.BookDetail.Value bookDetail;
    @Inject
    PurchaseManager purchaseManager;
    public ChapterListObservable(Book book, ServerApi.BookDetail.Value bookDetail, String channelId){
        this.book=book;
        this.bookDetail=bookDetail;
        this.channelId=channelId;
        ReaderInjectUtil.getComponent().inject(this);
    }
    @Override
    public void subscribe(SingleEmitter e) throws Exception {
        // The book ID must parse as a long; a NumberFormatException thrown here leaves subscribe,
        // and Single.create reports it through onError.
        List<BookContentManager.Chapter> chapterList = BookCatalogManager.getInstance().loadChapterList(Long.parseLong(book.getBookID()),channelId,bookDetail);
        List<com.meizu.media.ebook.reader.reader.common.Chapter> newChapters=new ArrayList<com.meizu.media.ebook.reader.reader.common.Chapter>();
        // Computed once and passed to every chapter conversion rather than queried per chapter.
        boolean isFreeCauseActivities = purchaseManager.isBookFreeCauseActivities(book.getBookID());
        for(BookContentManager.Chapter chapter:chapterList){
            newChapters.add(ReaderUtils.getChapter(isFreeCauseActivities,chapter,book));
        }
        book.setChapters(newChapters);
        ServerApi.BookCatalog.Value catalogValue = BookCatalogManager.getInstance().loadCatalogValue(Long.parseLong(book.getBookID()));
        // With no catalog value, the Book keeps whatever free-chapter size it already had.
        if(catalogValue!=null){
            book.setFreeChapterSize(catalogValue.free);
        }
        e.onSuccess(book);
    }
}
