/*
 * Redraws the header strip at the top of a page's bitmap in place and emits true when done. It
 * wraps the page bitmap in an FBReader paint context and sets the header font, colour and alpha
 * from ReadConfigs. It then clips to the header area and paints the page's header image, or a
 * plain background colour if there is none. DrawUtil draws the header text on top, and a bookmark
 * icon is added when requested. save and restore bracket the clip.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPage;
import com.meizu.media.ebook.reader.reader.common.fbreader.DrawUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidPaintContext;

public class UpdateHeaderObservable implements SingleOnSubscribe<Boolean> {
    Bitmap pageBitmap;
    int backgroundColor;
    Book book;
    boolean showBookmark;
    ReadPage page;
    private StyleController styleController;

    public UpdateHeaderObservable(Book book, ReadPage page, int backgroundColor, boolean showBookmark) {
        this.backgroundColor = backgroundColor;
        this.book = book;
        this.showBookmark = showBookmark;
        styleController = StyleController.getInstance();
        this.page = page;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
        ReadConfigs readconfigs = ReadConfigs.getInstance();
        pageBitmap = page.getBitmap();
        ZLAndroidPaintContext paintContext = new ZLAndroidPaintContext(new Canvas(pageBitmap), pageBitmap.getWidth(), pageBitmap.getHeight(), 0);
        // The header font size is density times 12, truncated to an int; for example, density 3.0
        // gives 36 px.
        paintContext.setHFFont("Droid Sans", (int) (ScreenUtils.getScreenDensity() * 12), false, false, false, false);
        paintContext.setHFTextColor(new ZLColor(readconfigs.getContentTextColor()));
        paintContext.setHFTextAlpha(readconfigs.getContentTextAlpha());
        paintContext.save();
        // The clip is built from the content width and the top margin, which keeps header painting
        // off the page body.
        paintContext.setClip(styleController.getContextWidth(), readconfigs.getTopMargin(), null);

        Bitmap headerBitmap = page.getHeaderBitmap();
        // A recycled bitmap can no longer be drawn, so a missing or recycled header image falls
        // back to clearing with backgroundColor.
        if (headerBitmap != null && !headerBitmap.isRecycled()) {
            paintContext.drawImage(0, readconfigs.getTopMargin(), headerBitmap);
        } else {
            paintContext.clear(new ZLColor(backgroundColor));
        }

        DrawUtil.drawHeaderMessage(book, page, paintContext);
        if (showBookmark) {
            // The icon resource comes from ReadConfigs, so it matches the current theme, and it is
            // decoded again on every subscription.
            Bitmap bookmarBitmap = BitmapFactory.decodeResource(Abase.getContext().getResources(), readconfigs.getBookMarkIconResID());
            // Places the icon so its right edge is 12 dp from the bitmap's right edge. Example:
            // width 1080, density 3 and icon width 48 give x = 1080 - 36 - 48 = 996.
            int x = (int) (paintContext.getWidth() - ScreenUtils.getScreenDensity() * 12 - bookmarBitmap.getWidth());
            paintContext.setImageAlpha(readconfigs.getBookMarkIconAlpha());
            paintContext.drawImage(x, bookmarBitmap.getHeight(), bookmarBitmap);
        }
        paintContext.restore();
        // Emits only after all drawing, so subscribers see the bitmap already updated.
        emitter.onSuccess(true);
    }
}
