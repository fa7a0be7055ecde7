/*
 * Redraws only the footer strip of a page bitmap as a Single. It clips to the bottom region,
 * repaints the background from an image or a solid colour, then has DrawUtil draw the footer
 * message. The constructor used picks the background: the image constructor leaves backgroundColor
 * at 0, and the colour constructor leaves backgroundImage null. It emits false without drawing
 * when the bitmap, book or current chapter is missing, or when the current chapter is the cover.
 */
package com.meizu.media.ebook.reader.reader.formate.chineseall;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.fbreader.DrawUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidPaintContext;

public class UpdateFooterObservable implements SingleOnSubscribe<Boolean> {
    Book book;
    Bitmap bitmap;
    Bitmap backgroundImage;
    ZLAndroidPaintContext paintContext;
    int backgroundColor;
    int footerStyle;
    private StyleController styleController;
    private ReadConfigs readConfigs;
    SingleEmitter emitter;

    public UpdateFooterObservable(Book book, Bitmap bitmap, Bitmap backgroundImage, int footerStyle) {
        this.backgroundImage = backgroundImage;
        this.bitmap = bitmap;
        this.book = book;
        styleController = StyleController.getInstance();
        readConfigs = ReadConfigs.getInstance();
        this.footerStyle = footerStyle;
    }

    public UpdateFooterObservable(Book book, Bitmap bitmap, int backgroundColor, int footerStyle) {
        this.backgroundColor = backgroundColor;
        this.book = book;
        this.bitmap = bitmap;
        styleController = StyleController.getInstance();
        readConfigs = ReadConfigs.getInstance();
        this.footerStyle = footerStyle;
    }

    @Override
    public void subscribe(SingleEmitter singleEmitter) throws Exception {
        // These early returns emit false when the bitmap, book or chapter is missing,
        // or for the cover.
        if (bitmap == null || bitmap.isRecycled() || book == null || book.getCurrentChapter() == null) {
            singleEmitter.onSuccess(false);
            return;

        }
        // Long.MAX_VALUE is the cover chapter's id; the cover gets no footer.
        if (String.valueOf(Long.MAX_VALUE).equals(book.getCurrentChapter().getId())) {
            singleEmitter.onSuccess(false);
            return;
        }
        paintContext = new ZLAndroidPaintContext(new Canvas(bitmap),
                bitmap.getWidth(), bitmap.getHeight(), 0);
        emitter = singleEmitter;
        paintContext.save();
        // The clip runs from contextHeight minus the bottom clip height to the bitmap's bottom, so
        // 1920 with a clip of 80 covers rows from 1840 down. The save and restore calls around it
        // undo the clip.
        paintContext.setClip(0, styleController.getContextHeight() - readConfigs.getBottomClipHeight(), paintContext.getWidth(), paintContext.getHeight(),
                null);
        if (backgroundImage != null) {
            paintContext.drawImage(0, styleController.getContextHeight(), backgroundImage);
        } else
            paintContext.clear(new ZLColor(backgroundColor));
        int curPage = 0;
        int lineThoughtCount = 0;
        // For online books curPage is 1 only on the current chapter's last page, and only then is
        // the chapter note count passed; local books always pass 0 for both.
        if (!book.isLocalBook()) {
            curPage = book.getCurrentPageIndex() == book.getCurrentChapter().getPageSize() - 1 ? 1 : 0;
            lineThoughtCount = curPage == 1 ? book.getCurrentChapter().getChapterNoteCount() : 0;
        }
        // A false result from drawFooterMessage is reported through onError.
        if (!DrawUtil.drawFooterMessage(book, paintContext, PageIndex.current, curPage == 1,
                lineThoughtCount, true, footerStyle))
            emitter.onError(new RuntimeException("not ready yet"));
        paintContext.restore();
        singleEmitter.onSuccess(true);
    }

}
