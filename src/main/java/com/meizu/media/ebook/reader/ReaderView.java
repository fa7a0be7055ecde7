package com.meizu.media.ebook.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.media.ebook.common.enums.Animation;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.anim.AnimationProvider;
import com.meizu.media.ebook.reader.reader.common.anim.AutoAnimationProvider;
import com.meizu.media.ebook.reader.reader.common.anim.ShiftPathAnimationProvider;
import com.meizu.media.ebook.reader.reader.common.anim.SlidePathAnimationProvider;
import com.meizu.media.ebook.reader.reader.common.anim.VerticalShiftAnimationProvider;
import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;

/**
 * The view the reader's pages are drawn in. ReaderController hands it page bitmaps; the view
 * shows them, still or through one of three animations:
 * <ul>
 * <li>the page-turn animation chosen in the settings (slide or shift; "fast" turns without one),
 * used in normal reading;</li>
 * <li>the auto-read animation, used while the controller is in auto-read mode;</li>
 * <li>the vertical shift, used while text is selected: it shows the current page with its
 * selection overlay and can scroll up to let the selection run onto the next page.</li>
 * </ul>
 * The controller calls most methods from its worker threads, so the view only changes state
 * here and repaints through postInvalidate.
 */
public class ReaderView extends View {
    private ReaderController controller;

    /**
     * The page shown while no animation runs: the target of the last setBitmap, or the bitmap of
     * the last invalidateBitmap.
     */
    private volatile Bitmap pageBitmap;
    private volatile Bitmap fromBitmap;
    private volatile Bitmap toBitmap;

    /**
     * Null for the "fast" setting, which turns pages without animation.
     */
    private AnimationProvider pageAnimation;
    private Animation pageAnimationType;
    private final AutoAnimationProvider autoAnimation;
    private final VerticalShiftAnimationProvider selectAnimation;

    /**
     * Drag state for the "fast" setting, where no provider keeps it.
     */
    private boolean manualScrolling;

    private volatile boolean selecting;
    /**
     * Set by scrollBackSelection while the selection scrolls back to offset 0; selecting ends
     * when that run ends.
     */
    private volatile boolean endSelectingAfterScroll;
    private int selectionX = -1;
    private int selectionY = -1;

    /**
     * A speed chosen while auto-read is paused; applied when it resumes, because applying a speed
     * restarts the animation.
     */
    private int pendingAutoSpeed = 0;

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ReadConfigs readConfigs = ReadConfigs.getInstance();
        autoAnimation = new AutoAnimationProvider(context);
        selectAnimation = new VerticalShiftAnimationProvider(context,
                readConfigs.getSelectionTopMargin(), readConfigs.getSelectionBottomMargin());
        selectAnimation.setImageProvider(this);
        updatePageAnimation();
    }

    public void setController(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pageAnimation != null) {
            pageAnimation.setup(w, h);
        }
        autoAnimation.setup(w, h);
        selectAnimation.setup(w, h);
    }

    /**
     * Follows the animation setting. The provider is replaced only between animations.
     */
    private synchronized AnimationProvider updatePageAnimation() {
        Animation type = ReadConfigs.getInstance().getAnimation();
        if (type == pageAnimationType && (pageAnimation == null || !pageAnimation.inProgress())) {
            return pageAnimation;
        }
        if (pageAnimation != null && pageAnimation.inProgress()) {
            return pageAnimation;
        }
        pageAnimationType = type;
        switch (type) {
            case shift:
                pageAnimation = new ShiftPathAnimationProvider(getContext());
                break;
            case fast:
            case none:
                pageAnimation = null;
                break;
            default:
                // slide, and curl, for which there is no animation of its own
                pageAnimation = new SlidePathAnimationProvider(getContext());
                break;
        }
        if (pageAnimation != null) {
            pageAnimation.setup(getWidth(), getHeight());
            pageAnimation.setBitmap(fromBitmap, toBitmap);
        }
        return pageAnimation;
    }

    private boolean isAutoMode() {
        return controller != null && controller.isAutoReadMode();
    }

    /**
     * The provider that touches and turns go to: auto-read, selection, or the page animation
     * (null for "fast").
     */
    private AnimationProvider activeAnimation() {
        if (isAutoMode()) {
            return autoAnimation;
        }
        if (selecting) {
            return selectAnimation;
        }
        return updatePageAnimation();
    }

    // ---- bitmaps ----

    /**
     * from is the page being left (or the current page while selecting), to the page that comes
     * (or the next page while selecting); to may be null.
     */
    public void setBitmap(Bitmap from, Bitmap to) {
        fromBitmap = from;
        toBitmap = to;
        pageBitmap = to != null && !selecting ? to : from;
        AnimationProvider animation = pageAnimation;
        if (animation != null) {
            animation.setBitmap(from, to);
        }
        autoAnimation.setBitmap(from, to);
        selectAnimation.setBitmap(from, to);
        postInvalidate();
    }

    /**
     * Shows bitmap as it is, with no animation.
     */
    public void invalidateBitmap(Bitmap bitmap) {
        pageBitmap = bitmap;
        if (selecting) {
            fromBitmap = bitmap;
            selectAnimation.setBitmap(bitmap, selectAnimation.getToBitmap());
        }
        postInvalidate();
    }

    public Bitmap getSelectionFrom() {
        return controller != null ? controller.getSelectionFrom() : null;
    }

    public Bitmap getSelectionTo() {
        return controller != null ? controller.getSelectionTo() : null;
    }

    // ---- page turns ----

    public PageIndex getPageToScrollToByX(int startX, int endX) {
        AnimationProvider animation = activeAnimation();
        if (animation != null) {
            return animation.getPageToScrollToByX(startX, endX);
        }
        if (startX == endX) {
            return null;
        }
        return startX < endX ? PageIndex.previous : PageIndex.next;
    }

    /**
     * A tap-driven turn; x and y are where the animation starts.
     */
    public void startAnimatedScrolling(PageIndex index, int x, int y) {
        AnimationProvider animation = activeAnimation();
        manualScrolling = false;
        if (animation != null) {
            animation.startAnimatedScrolling(index, x, y);
        }
        postInvalidate();
    }

    /**
     * The finger was lifted at x, y: the drag becomes an animation that finishes the turn.
     */
    public void startAnimatedScrolling(int x, int y) {
        AnimationProvider animation = activeAnimation();
        manualScrolling = false;
        if (animation != null) {
            animation.startAnimatedScrolling(x, y);
        }
        postInvalidate();
    }

    public void setManualScrolling(int x, int y) {
        AnimationProvider animation = activeAnimation();
        if (animation != null) {
            animation.setManualScrolling(x, y);
        }
    }

    public void startManualScrolling() {
        AnimationProvider animation = activeAnimation();
        if (animation != null) {
            animation.startManualScrolling();
        } else {
            manualScrolling = true;
        }
        postInvalidate();
    }

    public void scrollManuallyTo(int x, int y) {
        AnimationProvider animation = activeAnimation();
        if (animation != null) {
            animation.scrollTo(x, y);
        }
        postInvalidate();
    }

    public boolean isScrolling() {
        AnimationProvider animation = activeAnimation();
        return animation != null ? animation.isScrolling() : manualScrolling;
    }

    /**
     * Stops a page-turn animation where it is and shows the target page.
     */
    public void stopAnimation() {
        AnimationProvider animation = pageAnimation;
        if (animation != null) {
            animation.stopAnimation();
        }
        manualScrolling = false;
        postInvalidate();
    }

    /**
     * The last page is reached: in auto-read the animation stops there, while selecting the
     * selection cannot scroll further.
     */
    public boolean isLastPage() {
        if (isAutoMode()) {
            return autoAnimation.lastPage();
        }
        if (selecting) {
            return selectAnimation.lastPage();
        }
        return false;
    }

    // ---- auto read ----

    public boolean isPlayingAnimation() {
        if (isAutoMode()) {
            return autoAnimation.isPlayingAnimation();
        }
        AnimationProvider animation = pageAnimation;
        return animation != null && animation.getMode().Auto;
    }

    public void pauseAnimation() {
        autoAnimation.pauseAnimation();
        postInvalidate();
    }

    public void resumeAutoRead() {
        if (!isAutoMode()) {
            return;
        }
        if (pendingAutoSpeed > 0) {
            int speed = pendingAutoSpeed;
            pendingAutoSpeed = 0;
            // setSpeed restarts the animation from the current line.
            autoAnimation.setSpeed(speed);
        } else {
            autoAnimation.resumeAnimation();
        }
        postInvalidate();
    }

    /**
     * A tap while auto-reading pauses it and asks for the speed menu; a tap while paused
     * resumes.
     */
    public void tapWhenAutoRead() {
        if (autoAnimation.getMode().Auto) {
            autoAnimation.pauseAnimation();
            ReaderUIEvent.autoReadPause().post();
        } else {
            resumeAutoRead();
            ReaderUIEvent.autoReadResume().post();
        }
        postInvalidate();
    }

    /**
     * The book has no page after the one coming: auto-read ends its run there.
     */
    public void playToLastPage() {
        autoAnimation.playToLastPage();
    }

    /**
     * speedTime is the time in ms the boundary takes to cross the text area; it is saved, and
     * taken at once while the animation runs.
     */
    public void updateAutoReadSpeed(int speedTime) {
        if (speedTime <= 0) {
            return;
        }
        ReadConfigs.getInstance().setAutoPlayTime(speedTime);
        if (isAutoMode() && autoAnimation.getMode().Auto) {
            pendingAutoSpeed = 0;
            autoAnimation.setSpeed(speedTime);
        } else {
            pendingAutoSpeed = speedTime;
        }
        postInvalidate();
    }

    public void exitAutoReadMode() {
        autoAnimation.terminate();
        pendingAutoSpeed = 0;
        postInvalidate();
    }

    // ---- selection ----

    public void setSelecting(boolean selecting) {
        if (selecting && !this.selecting) {
            // Until the controller hands over the current and next page, the selection shows
            // the page on screen.
            selectAnimation.setBitmap(pageBitmap, null);
        }
        this.selecting = selecting;
        if (selecting) {
            endSelectingAfterScroll = false;
        }
        postInvalidate();
    }

    /**
     * Starts a selection made by a long press at x, y. pageText labels the seam between the two
     * pages when the view scrolls; on the chapter's last page it cannot scroll.
     */
    public void initSelection(int x, int y, String pageText, boolean lastPageInChapter) {
        selectionX = x;
        selectionY = y;
        selectAnimation.setCurrentPage(pageText);
        selectAnimation.setLastPage(lastPageInChapter);
        selectAnimation.setSelectBitmap();
        postInvalidate();
    }

    /**
     * Starts a selection on a tapped highlight.
     */
    public void initSelectionWhenClickHighLight(int x, int y, String pageText) {
        selectionX = x;
        selectionY = y;
        selectAnimation.setCurrentPage(pageText);
        selectAnimation.setSelectBitmap();
        postInvalidate();
    }

    public void resetSelectionXY() {
        selectionX = -1;
        selectionY = -1;
    }

    /**
     * Both selection overlays are drawn again at the next frame.
     */
    public void setSelectBitmap() {
        selectAnimation.setSelectBitmap();
    }

    /**
     * Only the overlay of the current page (true) or of the next page (false) is drawn again.
     */
    public void setSelectBitmap(boolean currentPage) {
        if (currentPage) {
            selectAnimation.setSelectFromBitmap();
        } else {
            selectAnimation.setSelectToBitmap();
        }
    }

    /**
     * The selection runs past the page: the view scrolls up to show the next page below it.
     */
    public void scrollToSelectNextPage() {
        if (selectAnimation.lastPage()) {
            return;
        }
        selectAnimation.setupAnimatedScrollingStart(0, 0);
        selectAnimation.startAnimatedScrollingInternal();
        postInvalidate();
    }

    /**
     * Ends the selection: a scrolled view scrolls back first.
     */
    public void scrollBackSelection() {
        if (!selecting) {
            return;
        }
        if (selectAnimation.getTotalScrollY() != 0) {
            endSelectingAfterScroll = true;
            selectAnimation.scrollBack();
        } else {
            selectAnimation.stopAnimation();
            selecting = false;
        }
        postInvalidate();
    }

    public boolean isPlayingSelectingAnim() {
        return selectAnimation.isPlayingAnim();
    }

    public boolean isVerticalScrolling() {
        return selecting && selectAnimation.getTotalScrollY() != 0;
    }

    /**
     * How far the pages are moved up while selecting (0 or negative): a y on screen is
     * y - correction on the page.
     */
    public int getSelectionCorrection() {
        return selecting ? selectAnimation.getTotalScrollY() : 0;
    }

    /**
     * The y of the seam between the current page and the next.
     */
    public int getDividerPos() {
        return selectAnimation.getDividerPos();
    }

    public void onColorThemeChange() {
        selectAnimation.onColorThemeChange();
        postInvalidate();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selecting) {
            if (selectAnimation.getMode().Auto) {
                selectAnimation.doStep();
            }
            if (endSelectingAfterScroll && !selectAnimation.getMode().Auto) {
                endSelectingAfterScroll = false;
                selecting = false;
                drawPage(canvas, pageBitmap);
                return;
            }
            selectAnimation.draw(canvas);
            if (selectAnimation.getMode().Auto) {
                postInvalidateOnAnimation();
            }
            return;
        }
        AnimationProvider animation = isAutoMode() ? autoAnimation : pageAnimation;
        if (animation != null && animation.inProgress()) {
            animation.doStep();
            if (animation.inProgress()) {
                animation.draw(canvas);
                if (animation.getMode().Auto) {
                    postInvalidateOnAnimation();
                }
                return;
            }
        }
        drawPage(canvas, pageBitmap);
    }

    private void drawPage(Canvas canvas, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            canvas.drawColor(ReadConfigs.getInstance().getReaderBGColor());
            return;
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
