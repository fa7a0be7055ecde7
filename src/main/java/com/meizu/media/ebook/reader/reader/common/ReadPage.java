/*
 * Holds one drawn reader page: a full-screen bitmap, a selection mask and header, footer and left
 * bitmaps created on demand, plus the ReadPosition the page shows. The prepared flag is cleared by
 * setPosition, resetPosition and setPageNeedRepaint and set by setPrepared once the page has been
 * drawn. The lock, handed out by getLock, is taken by release so bitmaps are not recycled while a
 * holder is drawing. createSpecialPage builds a page that has only a position, with no bitmap and
 * no lock.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.ScreenUtils;

import hugo.weaving.DebugLog;

import java.util.concurrent.locks.ReentrantLock;

public class ReadPage {

    public enum PageState {
        current,
        next,
        previous,
        moving_next,
        moving_previous,
        auto,
    }

    /**
     * volatile so a bitmap set to null by release on one thread is seen by other threads.
     */
    protected volatile Bitmap bitmap;

    protected volatile Bitmap selectBitmap;

    protected volatile Bitmap headerBitmap;

    protected volatile Bitmap footerBitmap;

    protected volatile Bitmap leftBitmap;

    protected volatile Drawable headerDrawable;

    /**
     * Stays null for pages made by createSpecialPage; release checks for that.
     */
    protected ReentrantLock lock = null;

    protected ReadPosition position = null;

    protected boolean prepared = false;

    protected PageState mPageState = PageState.current;

    public ReadPage() {
        // Screen-sized RGB_565 bitmap, two bytes per pixel with no alpha; a 1080 x 1920 screen
        // needs about 4.1 MB.
        bitmap = Bitmap.createBitmap(
                ScreenUtils.getCachedScreenWidth(),
                ScreenUtils.getCachedScreenHeight(),
                Bitmap.Config.RGB_565);

        lock = new ReentrantLock();
    }

    /**
     * Leaves bitmap and lock null, so only the position is usable.
     */
    private ReadPage(ReadPosition pos) {
        position = pos;
    }

    public static ReadPage createSpecialPage(ReadPosition pos) {
        return new ReadPage(pos);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getHeaderBitmap() {
        return headerBitmap;
    }

    public void setHeaderBitmap(Bitmap bitmap) {
        headerBitmap = bitmap;
    }

    public Bitmap getFooterBitmap() {
        return footerBitmap;
    }

    public void setFooterBitmap(Bitmap bitmap) {
        footerBitmap = bitmap;
    }

    public Bitmap getLeftBitmap() {
        return leftBitmap;
    }

    public void setLeftBitmap(Bitmap bitmap) {
        leftBitmap = bitmap;
    }

    public Drawable getHeaderDrawable() {
        // Crops a region 58 dp wide and 42 dp tall from the right end of the header bitmap. At
        // density 3 that starts at screen width minus 174 and is 174 by 126 pixels. The header
        // bitmap must be at least screen width wide and that tall, or Bitmap.createBitmap throws.
        // The result is cached until resetHFBitmap clears it, and is null while there is no header
        // bitmap.
        if (headerDrawable == null) {
            Bitmap bitmap = getHeaderBitmap();

            if (bitmap != null) {
                bitmap = Bitmap.createBitmap(
                        bitmap,
                        (int) (ScreenUtils.getCachedScreenWidth() - ScreenUtils.getScreenDensity() * 58),
                        0,
                        (int) (58 * ScreenUtils.getScreenDensity()),
                        (int) (42 * ScreenUtils.getScreenDensity()));
                headerDrawable = new BitmapDrawable(Abase.getContext().getResources(), bitmap);
            }
        }

        return headerDrawable;
    }

    @DebugLog
    public void setPosition(ReadPosition pos) {
        position = pos;
        prepared = false;
    }

    public void resetPosition() {
        prepared = false;
        position = null;
    }

    public ReadPosition getPosition() {
        return position;
    }


    public void setPrepared() {
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isCurrentPos(ReadPosition pos) {
        return position != null && position.equals(pos);
    }

    /**
     * Fields are nulled after recycling, so getters return null instead of a recycled bitmap. The
     * main bitmap is not recreated afterwards. A page being drawn (its lock held) is released once
     * the drawing is done, so no bitmap is recycled under it.
     */
    public void release() {
        if (lock != null) {
            lock.lock();
        }
        try {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }

            if (selectBitmap != null) {
                selectBitmap.recycle();
                selectBitmap = null;
            }

            // Header, footer and left bitmaps are recycled while the same lock is held.
            resetHFBitmap();

            mPageState = PageState.current;
        } finally {
            if (lock != null) {
                lock.unlock();
            }
        }
    }

    /**
     * Takes no lock of its own. Dropping the cached drawable makes getHeaderDrawable crop again
     * from the next header bitmap.
     */
    public void resetHFBitmap() {
        if (footerBitmap != null) {
            footerBitmap.recycle();
            footerBitmap = null;
        }
        if (headerBitmap != null) {
            headerBitmap.recycle();
            headerBitmap = null;
        }
        if (leftBitmap != null) {
            leftBitmap.recycle();
            leftBitmap = null;
        }

        if (headerDrawable != null) {
            headerDrawable = null;
        }
    }

    public PageState getPageState() {
        return mPageState;
    }

    public void setPageState(PageState pageState) {
        mPageState = pageState;
    }

    /**
     * Creates an ALPHA_8 mask as tall as the screen minus the bottom or top selection margin. The
     * bottom flag only matters on the first call; later calls return the existing mask until
     * releaseSelectBitmap frees it.
     */
    public Bitmap getSelectBitmap(boolean bottom) {
        if (selectBitmap == null) {
            if (bottom) {
                selectBitmap = Bitmap.createBitmap(
                        ScreenUtils.getCachedScreenWidth(),
                        ScreenUtils.getCachedScreenHeight() - ReadConfigs.getInstance().getSelectionBottomMargin(),
                        Bitmap.Config.ALPHA_8);
            } else {
                selectBitmap = Bitmap.createBitmap(
                        ScreenUtils.getCachedScreenWidth(),
                        ScreenUtils.getCachedScreenHeight() - ReadConfigs.getInstance().getSelectionTopMargin(),
                        Bitmap.Config.ALPHA_8);
            }
        }

        return selectBitmap;
    }

    public void releaseSelectBitmap() {
        if (selectBitmap != null) {
            selectBitmap.recycle();
            selectBitmap = null;
        }
    }

    public ReentrantLock getLock() {
        return lock;
    }

    public void reset() {

    }

    /**
     * Puts the page back in the current state and marks it for drawing again, without touching its
     * bitmaps.
     */
    public void setPageNeedRepaint() {
        mPageState = PageState.current;
        prepared = false;
    }

    @Override
    public String toString() {
        return "ReadPage{" +
                "position=" + position +
                ", prepared=" + prepared +
                ", mPageState=" + mPageState +
                '}';
    }
}
