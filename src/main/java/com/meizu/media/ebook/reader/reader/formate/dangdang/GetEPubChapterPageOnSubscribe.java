/*
 * Counts pages at the current text size for a list of chapters when subscribed, and hands each
 * result to its chapter to save. Once the subscriber disposes, the loop stops, but the whole list
 * is still passed to onSuccess.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang;

import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import hugo.weaving.DebugLog;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public class GetEPubChapterPageOnSubscribe implements SingleOnSubscribe<List<EPubChapter>> {

    List<EPubChapter> chapters;

    public GetEPubChapterPageOnSubscribe(List<EPubChapter> chapters){
        this.chapters = chapters;
    }

    @Override
    @DebugLog
    public void subscribe(SingleEmitter<List<EPubChapter>> emitter) throws Exception {
        int font = ReadConfigs.getInstance().getContentTextSize();
        for (EPubChapter chapter : chapters) {
            if(emitter.isDisposed()) {
                LogUtils.w("emitter.isDisposed()." + Thread.currentThread().getName());
                break;
            }
            // A result of -1 means the emitter was disposed while initPageCount was waiting.
            int result = chapter.initPageCount(font, emitter);
            chapter.checkSaveChapterPage(result);
        }
        emitter.onSuccess(chapters);
    }
}
