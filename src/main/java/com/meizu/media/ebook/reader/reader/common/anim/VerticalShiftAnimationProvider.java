/*
 * Drives a vertical page transition in which the current page slides up to uncover the next one,
 * with a dashed divider and a page label drawn at the seam. The visible offset is committedScrollY
 * plus manualScrollY, and scrollTo keeps it between 0 and minus the visible page height. Finger
 * drags move it through setManualScrolling and scrollTo. Calling setupAnimatedScrollingStart, then
 * startAnimatedScrollingInternal, then doStep on each frame runs a Scroller that moves it by half
 * the visible height, and scrollBack animates it back to 0 before resetting. drawInternal reads
 * the offset on every frame and composes cropped page bitmaps with selection overlays taken from
 * the ReaderView passed to setImageProvider.
 */
package com.meizu.media.ebook.reader.reader.common.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.widget.Scroller;

import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.ReaderView;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

public class VerticalShiftAnimationProvider extends AnimationProvider {

    public static final int DEFAULT_SCROLL_TIME = 1000;
    /**
     * Half the visible page height, used as the distance of an automatic scroll. It is static and
     * every constructor overwrites it, so the most recent instance's value applies to all
     * instances. For example, screen 1920, topOffset 100 and bottomOffset 80 give (1920 - 100 -
     * 80) / 2 = 870.
     */
    public static int mAutoScrollY = 0;

    public enum State {
        STOP,
        ANIMATING
    }

    private State state = State.STOP;
    private Scroller scroller;
    private final int startOffset = 0;
    private int lastScrollY;
    /**
     * Base of the lower limit. scrollTo adds topOffset and bottomOffset to it, so the most
     * negative total offset equals minus the visible height, for example -1920 + 100 + 80 = -1740.
     */
    private int minScrollY = -ScreenUtils.getCachedScreenHeight();
    private Context context;
    private Paint dashPaint;
    private Path path;
    private String pageText;
    private int topOffset;
    private int bottomOffset;
    private boolean lastPageFlag;
    private Paint textPaint;
    /**
     * Cropped copies of the current and next page. They are created on the first frame with a
     * negative offset and kept until resetState recycles them.
     */
    private Bitmap fromPageBitmap;
    private Bitmap toPageBitmap;
    private Paint bitmapPaint;
    private ReaderView readerView;
    /**
     * Selection overlays fetched from readerView. Each is fetched again when its stale flag is
     * set, and resetState recycles both.
     */
    private Bitmap selectionFromBitmap;
    private Bitmap selectionToBitmap;

    boolean selectionFromStale = true;
    boolean selectionToStale = true;

    public VerticalShiftAnimationProvider(Context context, int topOffset, int bottomOffset) {
        this.context = context;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        mAutoScrollY = (ScreenUtils.getCachedScreenHeight() - this.topOffset - this.bottomOffset) / 2;

        bitmapPaint = new Paint();

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAlpha(ReadConfigs.getInstance().getSelectionBackgroundAlpha());
        dashPaint.setColor(ReadConfigs.getInstance().getContentTextColor());
        // Draws 6-pixel dashes separated by 6-pixel gaps, with the pattern starting 1 pixel in.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{6, 6, 6, 6}, 1));

        textPaint = new Paint();
        textPaint.setColor(ReadConfigs.getInstance().getContentTextColor());
        textPaint.setAlpha(ReadConfigs.getInstance().getSelectionBackgroundAlpha());
        textPaint.setTextSize(12 * ScreenUtils.getScreenDensity());
        path = new Path();
    }


    @Override
    public void setManualScrolling(int x, int y) {
        // Marks the start of a drag: lastScrollY becomes the reference point from which scrollTo
        // measures the delta of each move.
        state = State.ANIMATING;
        myEndX = x;
        myStartX = x;
        lastScrollY = y;
        myEndY = y;
        myStartY = y;
    }

    /**
     * Offset already applied by finished gestures or animations. manualScrollY holds only the part
     * from the gesture in progress, and the two are added together wherever the position is
     * needed.
     */
    private int committedScrollY = 0;

    @Override
    public void startAnimatedScrolling(int x, int y) {
        // Folding the drag into committedScrollY at release leaves the total unchanged and lets
        // the next gesture count its delta from zero.
        committedScrollY += manualScrollY;
        manualScrollY = 0;
    }

    @Override
    public void startAnimatedScrollingInternal() {
        // Scrolls upward by mAutoScrollY over 1000 ms, starting from myStartY, and calls doStep at
        // once to apply the first frame. setupAnimatedScrollingStart must run first: it creates
        // the scroller and sets lastScrollY to the same start, so deltas begin at zero.
        scroller.startScroll(0, myStartY, 0, -mAutoScrollY, DEFAULT_SCROLL_TIME);
        doStep();
    }

    @Override
    public void setupAnimatedScrollingStart(Integer x, Integer y) {
        // Creates a fresh Scroller on each call, eased by a cubic Bézier curve. abortAnimation
        // leaves it in the finished state until startScroll is called.
        scroller = new Scroller(context, PathInterpolatorCompat.create(0.44f, 0, 0.25f, 1f));
        scroller.abortAnimation();

        myEndX = x;
        myStartX = x;

        lastScrollY = y;
        myEndY = y;
        myStartY = y;

        manualScrollY = 0;

        state = State.ANIMATING;
        myMode = Mode.AnimatedScrollingForward;
    }

    public void scrollBack() {
        // Scrolls from 0 by |committedScrollY| in 352 ms. committedScrollY is never above 0, so
        // manualScrollY grows positive until it cancels it; for example, committed -870 is
        // cancelled when manual reaches +870 and the total is 0.
        scroller = new Scroller(context, PathInterpolatorCompat.create(0.33f, 0, 0.34f, 1f));
        scroller.abortAnimation();

        manualScrollY = 0;

        myEndX = 0;
        myStartY = 0;

        lastScrollY = 0;
        myEndY = 0;
        myStartY = 0;

        state = State.ANIMATING;
        myMode = Mode.AnimatedScrollingBackward;

        scroller.startScroll(0, 0, 0, Math.abs(committedScrollY), 352);
        doStep();
    }


    @Override
    public void doStep() {
        // Each step turns the Scroller's new position into a delta against lastScrollY and adds
        // that delta to manualScrollY.
        scroller.computeScrollOffset();
        myEndY = scroller.getCurrY();

        if (myMode == Mode.AnimatedScrollingBackward) {
            // A backward run ends once the rewind has covered the committed offset. State is reset
            // first, which also recycles the cached bitmaps, and terminate is called after.
            if (Math.abs(manualScrollY) >= Math.abs(committedScrollY)) {
                manualScrollY = 0;
                committedScrollY = 0;
                resetState();
                terminate();
                return;
            }
        } else if (scroller.isFinished()) {
            // On the last frame of a forward run, the final delta is applied and committed, then
            // ScrollFinishEvent announces the end.
            manualScrollY += (myEndY - lastScrollY);
            lastScrollY = myEndY;
            committedScrollY += manualScrollY;
            manualScrollY = 0;
            terminate();
            EventBus.getDefault().post(new ScrollFinishEvent());
            return;
        }

        manualScrollY += (myEndY - lastScrollY);
        lastScrollY = myEndY;
    }

    @Override
    PageIndex resolvePageIndex(int x, int y) {
        return PageIndex.next;
    }

    @Override
    public void scrollTo(int x, int y) {
        myEndX = x;
        myEndY = y;

        int delta = y - lastScrollY;

        // Keep the total offset between the upper limit (0) and the lower limit.
        if (manualScrollY + delta + committedScrollY > 0) {
            // At the upper limit, manual is set to exactly cancel committed, so the total is 0.
            manualScrollY = 0 - committedScrollY;
        } else if (committedScrollY + delta + manualScrollY < minScrollY + bottomOffset + topOffset) {
            // For example, with committed -1500, manual 0, delta -400 and a limit of -1740, manual
            // becomes -240 and the total stays at -1740.
            manualScrollY = minScrollY + bottomOffset + topOffset - committedScrollY;
        } else {
            manualScrollY += delta;
        }
        lastScrollY = y;
    }

    @Override
    @DebugLog
    protected void drawInternal(Canvas canvas) {
        int offset = committedScrollY + manualScrollY;
        Bitmap bmFrom = getFromBitmap();
        if (bmFrom == null || bmFrom.isRecycled()) {
            return;
        }
        // An offset of 0 or more means nothing has scrolled, so only the current page and its
        // selection overlay are drawn.
        if (offset >= 0) {
            canvas.drawBitmap(bmFrom, 0, 0, bitmapPaint);
            // SRC_OVER blends the overlay onto the page. The paint is reset afterward so the next
            // frame starts from a plain paint.
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            if (selectionFromStale || selectionFromBitmap == null || selectionFromBitmap.isRecycled()) {
                selectionFromBitmap = readerView.getSelectionFrom();
                selectionFromStale = false;
            }
            if (selectionFromBitmap != null && !selectionFromBitmap.isRecycled()) {
                bitmapPaint.setColor(ReadConfigs.getInstance().getSelectionShadowColor());
                canvas.drawBitmap(selectionFromBitmap, 0, 0, bitmapPaint);
            }
            bitmapPaint.reset();
            return;
        }
        Bitmap bmTo = getToBitmap();
        if (bmTo == null || bmTo.isRecycled()) {
            return;
        }
        // Lazy crops: the next page loses its top strip and the current page loses its bottom
        // strip, so the two join without repeating margins.
        if (toPageBitmap == null || toPageBitmap.isRecycled()) {
            toPageBitmap = cropFromTopOffset(bmTo);
        }
        if (fromPageBitmap == null || fromPageBitmap.isRecycled()) {
            fromPageBitmap = cropToBottomOffset(bmFrom);
        }

        if (toPageBitmap == null || fromPageBitmap == null || toPageBitmap.isRecycled() || fromPageBitmap.isRecycled()) {
            return;
        }

        if (selectionFromStale) {
            selectionFromBitmap = readerView.getSelectionFrom();
            selectionFromStale = false;
        }
        if (selectionToStale) {
            selectionToBitmap = readerView.getSelectionTo();
            selectionToStale = false;
        }

        // Nothing is drawn until both selection overlays are available.
        if (selectionFromBitmap == null || selectionFromBitmap.isRecycled() || selectionToBitmap == null || selectionToBitmap.isRecycled()) {
            return;
        }

        // With a negative offset, the next page is placed at myHeight + offset - bottomOffset,
        // exactly where the cropped current page ends. For example, myHeight 1920, offset -500 and
        // bottomOffset 80 put the next page at 1340, while the current page spans -500 to 1340.
        canvas.drawBitmap(toPageBitmap, 0, (offset > 0 ? offset - myHeight : myHeight + offset) - bottomOffset, bitmapPaint);
        canvas.drawBitmap(fromPageBitmap, 0, offset, bitmapPaint);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        bitmapPaint.setColor(ReadConfigs.getInstance().getSelectionShadowColor());
        // The overlays use the same positions as their pages, so the selection lines up with the
        // text.
        canvas.drawBitmap(selectionToBitmap, 0, (offset > 0 ? offset - myHeight : myHeight + offset) - bottomOffset, bitmapPaint);
        canvas.drawBitmap(selectionFromBitmap, 0, offset, bitmapPaint);
        bitmapPaint.reset();

        if (pageText == null) {
            return;
        }

        float density = ScreenUtils.getScreenDensity();
        // Uses a size 1.5 dp smaller than the paint's text size. Half of it is added to the
        // baseline so the label sits roughly centered on the divider.
        float textSize = (float) (textPaint.getTextSize() - density * 1.5);
        float textWidth = textPaint.measureText(pageText);

        // Draw the page label and a dashed divider line at the page boundary.
        if (offset > 0 && offset < myHeight) {
            canvas.drawText(pageText, 24 * density, offset - bottomOffset + textSize / 2, textPaint);
            path.reset();
            path.moveTo(34 * density + textWidth, offset - bottomOffset);
            path.lineTo(myWidth - 24 * density, offset - bottomOffset);
            canvas.drawPath(path, dashPaint);
        } else if (offset < 0 && offset > -myHeight) {
            // The label starts 24 dp from the left at the seam's y. The dashed line starts 10 dp
            // past the end of the label and stops 24 dp from the right edge.
            canvas.drawText(pageText, 24 * density, offset + myHeight - bottomOffset + textSize / 2, textPaint);
            path.reset();
            path.moveTo(34 * density + textWidth, offset + myHeight - bottomOffset);
            path.lineTo(myWidth - 24 * density, offset + myHeight - bottomOffset);
            canvas.drawPath(path, dashPaint);
        }
    }


    /**
     * Returns the page without its top topOffset pixels, at full width and height myHeight -
     * topOffset.
     */
    private Bitmap cropFromTopOffset(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            return Bitmap.createBitmap(bitmap, 0, topOffset, myWidth, myHeight - topOffset);
        } else {
            return null;
        }
    }

    /**
     * Returns the page without its bottom bottomOffset pixels, so its height is myHeight -
     * bottomOffset.
     */
    private Bitmap cropToBottomOffset(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            return Bitmap.createBitmap(bitmap, 0, 0, myWidth, myHeight - bottomOffset);
        } else {
            return null;
        }
    }

    public int getDividerPos() {
        // Same seam y at which drawInternal places the next page, for example -500 + 1920 - 80 =
        // 1340.
        return committedScrollY + manualScrollY + myHeight - bottomOffset;
    }

    public void setCurrentPage(String pageText) {
        this.pageText = pageText;
    }

    @Override
    public void draw(Canvas canvas) {
        drawInternal(canvas);
    }

    /**
     * Returns to the unscrolled state and recycles the crops and the selection bitmaps, including
     * those obtained from readerView. It then posts a selection-exit event.
     */
    void resetState() {
        state = State.STOP;

        lastScrollY = 0;
        myStartY = 0;
        myStartX = 0;
        myEndY = 0;
        myEndX = 0;

        committedScrollY = 0;
        manualScrollY = 0;
        selectionFromStale = true;
        selectionToStale = true;
        if (selectionFromBitmap != null) {
            selectionFromBitmap.recycle();
            selectionFromBitmap = null;
        }
        if (selectionToBitmap != null) {
            selectionToBitmap.recycle();
            selectionToBitmap = null;
        }
        lastPageFlag = false;

        if (fromPageBitmap != null) {
            fromPageBitmap.recycle();
            fromPageBitmap = null;
        }
        if (toPageBitmap != null) {
            toPageBitmap.recycle();
            toPageBitmap = null;
        }
        EventBus.getDefault().post(ReaderUIEvent.exitSelection());
    }

    public int getTotalScrollY() {
        // The committed offset is reported once any gesture has ended; before that, only the live
        // drag is reported.
        if (committedScrollY == 0) {
            return manualScrollY;
        }
        return committedScrollY;
    }

    public void onColorThemeChange() {
        ReadConfigs readConfigs = ReadConfigs.getInstance();
        dashPaint.setAlpha(readConfigs.getSelectionBackgroundAlpha());
        dashPaint.setColor(readConfigs.getContentTextColor());
        textPaint.setColor(readConfigs.getContentTextColor());
        textPaint.setAlpha(readConfigs.getSelectionBackgroundAlpha());
    }


    public void setLastPage(boolean last) {
        lastPageFlag = last;
    }

    public State getState() {
        return state;
    }

    @Override
    public void setSelectBitmap() {
        // The stale flags make the next draw fetch the overlays from readerView again instead of
        // reusing the cached ones.
        selectionFromStale = true;
        selectionToStale = true;
    }

    @Override
    public void setSelectFromBitmap() {
        selectionFromStale = true;
    }

    @Override
    public void setSelectToBitmap() {
        selectionToStale = true;
    }

    @Override
    public boolean inProgress() {
        return state == State.ANIMATING;
    }

    @Override
    public boolean isScrolling() {
        return state == State.ANIMATING;
    }

    @Override
    public PageIndex getPageToScrollToByX(int x, int y) {
        return PageIndex.next;
    }

    @Override
    public boolean lastPage() {
        return lastPageFlag;
    }

    public boolean isPlayingAnim() {
        if (scroller == null) {
            return false;
        }
        // A scroller resting at 0 with a final position of 0 counts as idle, for example a fresh
        // scroller whose startScroll has not yet run.
        if (scroller.getCurrY() == 0 && scroller.getCurrY() == scroller.getFinalY()) {
            return false;
        } else {
            return !scroller.isFinished();
        }
    }

    public void setImageProvider(ReaderView reader) {
        this.readerView = reader;
    }

    @Override
    public void stopAnimation() {
        // Calls terminate before resetState, the reverse of the order doStep uses at the end of a
        // backward run.
        terminate();
        resetState();
    }
}
