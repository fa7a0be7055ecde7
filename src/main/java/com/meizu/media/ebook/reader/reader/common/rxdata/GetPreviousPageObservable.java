/*
 * Computes, as an RxJava Single, the read position where the page before a given position starts.
 * Inside a chapter it steps back one page. On a chapter's first page it moves to the start of the
 * last page of the chapter before the book's current one, preparing that chapter first. Any other
 * case throws, which ends the subscription with an error.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class GetPreviousPageObservable implements SingleOnSubscribe<ReadPosition> {
    Book book;
    ReadPosition readPosition;

    public GetPreviousPageObservable(Book book, ReadPosition readPosition) {
        this.book = book;
        this.readPosition = readPosition;
    }

    @Override
    public void subscribe(SingleEmitter<ReadPosition> emitter) throws Exception {
        Chapter startChapter = book.getChapterByPosition(readPosition);
        int startPage = startChapter.getIndexInChapter(readPosition);
        int lastChapterIndex;
        Chapter lastChapter;
        // Example: a position on page 3 of its chapter emits the start of page 2 of the same
        // chapter.
        if (startPage > 0) {
            startPage--;
            emitter.onSuccess(startChapter.getPageStartPos(startPage));
        } else if (startPage == 0) {
            // The earlier chapter is found from the book's current chapter index, not from
            // startChapter. Index 0 means there is no earlier chapter.
            lastChapterIndex = book.getCurrentChapterIndex();
            if (lastChapterIndex > 0) {
                lastChapterIndex--;
                lastChapter = book.getChapter(lastChapterIndex);
                // prepareChapter has to succeed before getPageSize and getPageStartPos are used on
                // that chapter; otherwise an Error is thrown.
                if (!lastChapter.prepareChapter()) {
                    throw new Error("章节内容没准备好");
                }
                // The start of the earlier chapter's last page.
                ReadPosition rp = lastChapter.getPageStartPos(lastChapter.getPageSize() - 1);
                emitter.onSuccess(rp);
            } else {
                throw new RuntimeException("没法获取到上一页");
            }
        } else {
            // Only a negative page index reaches this branch.
            throw new RuntimeException("不能获取到上一页");
        }
    }
}
