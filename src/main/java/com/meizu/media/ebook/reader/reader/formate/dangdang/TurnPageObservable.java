/*
 * Moves the book's current position one page forward or backward when subscribed, and reports the
 * outcome to the emitter. Inside a chapter it jumps to the start of the next or previous page. At
 * a chapter edge it moves to the next chapter, or to the end of the previous one. The book's
 * canTurnForward and canTurnBackward checks decide whether any turn happens.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang;

import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.TurnPage;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class TurnPageObservable implements SingleOnSubscribe<Boolean> {
    Book book;
    TurnPage turnPage;

    public TurnPageObservable(Book book, TurnPage turnPage){
        this.book = book;
        this.turnPage = turnPage;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
        Chapter curChapter = book.getCurrentChapter();

        int pageIndex = curChapter.getIndexInChapter(book.getCurrentPos());//当前页的位置

        int pageSize = curChapter.getPageSize();

        ReadPosition pagePos;

        switch (turnPage) {
            case FORWARD:
                if (book.canTurnForward()) {
                    // Pages count from 0. Example: with 5 pages, pages 0 to 3 advance within the
                    // chapter and page 4 moves on to the next chapter.
                    if (pageIndex < pageSize - 1) {
                        pagePos = curChapter.getPageStartPos(pageIndex + 1);
                        book.setCurrentPos(pagePos);
                    }else if (pageIndex == pageSize - 1) {
                        // 换章
                        int nextChapterIndex = book.getCurrentChapterIndex() + 1;
                        Chapter toChapter = book.getChapter(nextChapterIndex);
                        // Only the chapter id is set on the new position.
                        ReadPosition newPos = new ReadPosition(toChapter.getId());
                        newPos.setChapterID(toChapter.getId());
                        book.setCurrentPos(newPos);
                    }
                    emitter.onSuccess(true);
                }else {
                    // When the book refuses the turn, the position is left unchanged.
                    emitter.onError(new RuntimeException("不能翻页"));
                }
                break;
            case BACKWARD:
                if (book.canTurnBackward()) {
                    if (pageIndex == 0) {
                        //向前一章了
                        int preChapterIndex = book.getCurrentChapterIndex() - 1;
                        Chapter toChapter = book.getChapter(preChapterIndex);
                        ReadPosition newPos = new ReadPosition(toChapter.getId());
                        // Integer.MAX_VALUE as paragraph puts the position after every real
                        // paragraph of the previous chapter.
                        newPos.setParagraph(Integer.MAX_VALUE);
                        book.setCurrentPos(newPos);
                    }else {
                        pagePos = curChapter.getPageStartPos(pageIndex - 1);
                        book.setCurrentPos(pagePos);
                    }
                    emitter.onSuccess(true);
                }else {
                    emitter.onError(new RuntimeException("不能翻页"));
                }
                break;
            default:
                break;
        }
        emitter.onSuccess(true);
    }
}
