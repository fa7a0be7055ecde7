package com.meizu.media.ebook.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Clears the left margin strip of a page bitmap, where the note-count icons are drawn, so that the
 * counts can be drawn afresh. An EPUB page restores the strip from the copy cut when the page was
 * drawn (its background may be an image); other pages fill it with the background colour.
 * Emits true when the strip was cleared, false when there was no usable page bitmap.
 */
public class UpdateBookNoteCountObservable implements SingleOnSubscribe<Boolean> {
    private final Book book;
    private final Bitmap pageBitmap;
    private final Bitmap leftBitmap;
    private final int backgroundColor;
    private final boolean useLeftBitmap;

    public UpdateBookNoteCountObservable(Book book, Bitmap pageBitmap, Bitmap leftBitmap) {
        this.book = book;
        this.pageBitmap = pageBitmap;
        this.leftBitmap = leftBitmap;
        this.backgroundColor = ReadConfigs.getInstance().getReaderBGColor();
        this.useLeftBitmap = true;
    }

    public UpdateBookNoteCountObservable(Book book, Bitmap pageBitmap, int backgroundColor) {
        this.book = book;
        this.pageBitmap = pageBitmap;
        this.leftBitmap = null;
        this.backgroundColor = backgroundColor;
        this.useLeftBitmap = false;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
        if (book == null || pageBitmap == null || pageBitmap.isRecycled()) {
            emitter.onSuccess(false);
            return;
        }
        ReadConfigs readConfigs = ReadConfigs.getInstance();
        // The same strip as StyleController.getLeftArea: the left margin between header and
        // footer.
        Rect leftArea = new Rect(0, readConfigs.getTopMargin(), readConfigs.getLeftMargin(),
                pageBitmap.getHeight() - readConfigs.getBottomMargin());
        if (leftArea.isEmpty()) {
            emitter.onSuccess(false);
            return;
        }
        Canvas canvas = new Canvas(pageBitmap);
        if (useLeftBitmap && leftBitmap != null && !leftBitmap.isRecycled()) {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            canvas.drawBitmap(leftBitmap, null, leftArea, paint);
        } else {
            canvas.save();
            canvas.clipRect(leftArea);
            canvas.drawColor(backgroundColor, PorterDuff.Mode.SRC);
            canvas.restore();
        }
        emitter.onSuccess(true);
    }
}
