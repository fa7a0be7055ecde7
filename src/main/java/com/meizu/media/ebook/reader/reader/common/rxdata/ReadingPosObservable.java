/*
 * Turns a saved reading record into a ReadPosition and emits it as an RxJava Single. Only the
 * chapter key depends on the book type. The paragraph, element and character offsets are copied
 * from the record unchanged.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class ReadingPosObservable implements SingleOnSubscribe<ReadPosition> {
    ReadingRecord2 readingRecord;
    boolean flag;
    BookType bookType;

    public ReadingPosObservable(ReadingRecord2 readingRecord, BookType bookType, boolean accurate) {
        this.readingRecord = readingRecord;
        this.bookType = bookType;
        this.flag = accurate;
    }

    @Override
    public void subscribe(SingleEmitter<ReadPosition> emitter) throws Exception {
        ReadPosition readPosition;
        // Online text and EPUB books key chapters by the record's numeric chapter id, converted to
        // a string. Every other type uses the stored local chapter id.
        if (bookType == BookType.ONLINE_TXT || bookType == BookType.EPUB) {
            readPosition = new ReadPosition(String.valueOf(readingRecord.currentChapterId), readingRecord.currentParagraph, readingRecord.currentElement, readingRecord.currentChar);
        } else {
            readPosition = new ReadPosition(readingRecord.localChapterId, readingRecord.currentParagraph, readingRecord.currentElement, readingRecord.currentChar);
        }
        emitter.onSuccess(readPosition);
    }
}
