/*
 * Computes, as a Single, the read position of the page after a given position. It returns the next
 * page's start in the same chapter or, from the last page, a position in the following chapter. An
 * Error is thrown when the book cannot turn forward or the page index lies past the chapter's end.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class GetNextPageObservable implements SingleOnSubscribe<ReadPosition> {
    Book book;
    ReadPosition position;

    public GetNextPageObservable(Book book, ReadPosition position) {
        this.book = book;
        this.position = position;
    }

    @Override
    public void subscribe(SingleEmitter<ReadPosition> e) throws Exception {

        // The Error is thrown from subscribe itself, so nothing is emitted on this path.
        if (!book.canTurnForward()) {
            throwNoNextPage();
        }
        LogUtils.d("");
        Chapter currentChapter = book.getChapterByPosition(position);
        int currentPageIndex = currentChapter.getIndexInChapter(position);
        int nextPageIndex;

        // Index of the chapter's last page: a 5-page chapter gives 4. Index 2 yields the start of
        // page 3, index 4 moves to the next chapter, and index 5 throws.
        int totalPageSize = currentChapter.getPageSize() - 1;
        if (currentPageIndex < totalPageSize) {
            nextPageIndex = currentPageIndex + 1;
            e.onSuccess(currentChapter.getPageStartPos(nextPageIndex));
        } else if (currentPageIndex == totalPageSize) {
            // The next chapter comes from the book's current chapter index, not from the chapter
            // found for position.
            int nextChapterIndex = book.getCurrentChapterIndex() + 1;
            Chapter nextChapter = book.getChapter(nextChapterIndex);
            // The position is built only from the next chapter's id, with that id also set through
            // setChapterID.
            ReadPosition nextPos = new ReadPosition(nextChapter.getId());
            nextPos.setChapterID(nextChapter.getId());
            e.onSuccess(nextPos);
        } else {
            throwNoNextPage();
        }
    }

    private void throwNoNextPage() {
        throw new Error("不能获取到下一页");
    }
}
