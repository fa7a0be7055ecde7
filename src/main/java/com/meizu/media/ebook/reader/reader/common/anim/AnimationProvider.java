/*
 * Drives a page-turn animation as a small state machine over Mode. A drag calls
 * startManualScrolling, then setManualScrolling to pin the start point and scrollTo to track the
 * finger, then startAnimatedScrolling(x, y) on release. A tap calls the PageIndex overload
 * instead. Both paths set mySpeed and manualScrollX/Y, then call setupAnimatedScrollingStart
 * before startAnimatedScrollingInternal. After that, doStep advances the frame and draw renders
 * the from/to bitmaps given through setBitmap.
 */
package com.meizu.media.ebook.reader.reader.common.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;

public abstract class AnimationProvider {
    /**
     * Auto is true only for the two animated modes; the shown doStep overrides return early
     * without it, so Pause and ManualScrolling freeze the frame.
     */
    public enum Mode {
        NoScrolling(false),
        ManualScrolling(false),
        Pause(false),
        AnimatedScrollingForward(true),
        AnimatedScrollingBackward(true);

        public final boolean Auto;

        private Mode(boolean auto) {
            Auto = auto;
        }
    }

    public static final int VELOCITY_MAX = 300;
    public static final int VELOCITY_MIN = 100;

    public Mode myMode = Mode.NoScrolling;
    public boolean scrollingByTap = false;

    // View's width
    protected int myWidth;
    // View's height
    protected int myHeight;

    protected int myStartX;
    protected int myStartY;
    protected int myEndX;
    protected int myEndY;

    protected float mySpeed;

    /**
     * Distance already dragged before release, positive when it went toward the target page;
     * subclasses offset drawing and shorten the animation by it.
     */
    protected int manualScrollX = 0;
    protected int manualScrollY = 0;

    private Bitmap fromBitmap;
    private Bitmap toBitmap;

    public void stopAnimation() {
        terminate();
    }

    public Mode getMode() {
        return myMode;
    }

    /**
     * Leaves the start and end coordinates as they were.
     */
    public void terminate() {
        myMode = Mode.NoScrolling;
        mySpeed = 0;
        manualScrollX = 0;
        manualScrollY = 0;
    }

    public void startManualScrolling() {
        if (!myMode.Auto) {
            myMode = Mode.ManualScrolling;
        }
    }

    public boolean isScrolling() {
        return myMode == Mode.ManualScrolling;
    }

    public void setManualScrolling(int x, int y) {
        myEndX = myStartX = x;
        myEndY = myStartY = y;
    }

    public void scrollTo(int x, int y) {
        if (myMode == Mode.ManualScrolling) {
            myEndX = x;
            myEndY = y;
        }
    }

    /**
     * Ignored unless a drag is in progress; a resolved index of current cancels the turn.
     */
    public void startAnimatedScrolling(int x, int y) {
        if (myMode != Mode.ManualScrolling) {
            return;
        }
        final PageIndex index = resolvePageIndex(x, y);
        if (index == PageIndex.current) {
            return;
        }
        // With no tracked move, the release point becomes the end point so a direction can be
        // resolved.
        if (myStartX == myEndX) {
            myEndY = y;
            myEndX = x;
        }

        final int dX = x - this.myStartX;
        final int velocity = AnimationProvider.VELOCITY_MIN;
        final int densityDpi = ScreenUtils.getDensityDpi();
        // Portrait, 1080 px wide, 480 dpi: minimalDistance is 11 and dpi/8 is 60. A dX above the
        // density is forward only past 11 px; a smaller dX is forward only when zero or negative.
        final int minimalDistance = myWidth > myHeight ? myWidth / 128 : myWidth / 96;
        final boolean forward;
        if (dX > ScreenUtils.getDensity()) {
            forward = Math.abs(dX) > Math.min(minimalDistance, densityDpi / 8);
        } else {
            forward = dX <= 0;
        }
        myMode = forward ? Mode.AnimatedScrollingForward : Mode.AnimatedScrollingBackward;

        scrollingByTap = true;
        // A forward turn to the next page gets -velocity (leftward), a forward turn to the
        // previous page +velocity, and backward turns the reverse.
        mySpeed = forward != (getPageToScrollTo() == PageIndex.previous)
                ? -velocity : velocity;

        // Start 800, end 500 toward next gives manualScrollX 300.
        if (getPageToScrollTo() == PageIndex.next) {
            manualScrollX = this.myStartX - myEndX;
            manualScrollY = myStartY - myEndY;
            setupAnimatedScrollingStart(x, y);
        } else {
            manualScrollX = myEndX - this.myStartX;
            manualScrollY = myEndY - myStartY;
            setupAnimatedScrollingStart(x, y);
        }
        startAnimatedScrollingInternal();
    }

    public void setSpeed(int speed) {

    }

    public void pauseAnimation() {

    }

    public boolean isPlayingAnimation() {
        return true;
    }

    public void resumeAnimation() {

    }

    public void playToLastPage() {

    }

    public boolean lastPage() {
        return false;
    }

    /**
     * Tap turn; x and y may be null. Ignored while animating, and always forward with no drag
     * offset.
     */
    public void startAnimatedScrolling(PageIndex index, Integer x, Integer y) {
        if (myMode.Auto) {
            return;
        }
        terminate();
        myMode = Mode.AnimatedScrollingForward;
        scrollingByTap = true;
        mySpeed = index == PageIndex.next
                ? -VELOCITY_MIN : VELOCITY_MIN;
        setupAnimatedScrollingStart(x, y);
        manualScrollX = 0;
        manualScrollY = 0;
        startAnimatedScrollingInternal();
    }

    /**
     * Also true in Pause and ManualScrolling.
     */
    public boolean inProgress() {
        return myMode != Mode.NoScrolling;
    }

    /*
     * end-start shift during the animation.
     */
    protected int getScrollingShift() {
        return myEndX - myStartX;
    }

    public void setSelectFromBitmap() {

    }

    public void setSelectToBitmap() {

    }

    public void setSelectBitmap() {

    }

    public void setup(int width, int height) {
        myWidth = width;
        myHeight = height;
    }

    abstract PageIndex resolvePageIndex(int x, int y);

    public PageIndex getPageToScrollTo() {
        return resolvePageIndex(myEndX, myEndY);
    }

    /**
     * Null when the points match; previous when the end is right of the start.
     */
    public PageIndex getPageToScrollToByX(int mStartX, int mEndX) {
        if (mEndX == mStartX) {
            return null;
        }
        if (mStartX < mEndX) {
            return PageIndex.previous;
        }
        return PageIndex.next;
    }

    public void draw(Canvas canvas) {
        drawInternal(canvas);
    }

    public void setBitmap(Bitmap from, Bitmap to) {
        this.fromBitmap = from;
        this.toBitmap = to;
    }

    public Bitmap getToBitmap() {
        return toBitmap;
    }

    public Bitmap getFromBitmap() {
        return fromBitmap;
    }

    public abstract void doStep();

    protected abstract void drawInternal(Canvas canvas);

    protected abstract void setupAnimatedScrollingStart(Integer x, Integer y);

    protected abstract void startAnimatedScrollingInternal();

}
