/*
 * Runs auto-reading: a horizontal boundary at myEndY moves down at constant speed, with the to
 * bitmap shown above it and the from bitmap below. A linear Scroller gives the boundary position
 * on each doStep. When the boundary reaches the bottom of the text area, the state is reset and an
 * auto-turn-page event is posted unless playToLastPage was called. A drag moves the boundary by
 * the finger's delta, and release or a speed change restarts the Scroller from there for the
 * remaining distance.
 */
package com.meizu.media.ebook.reader.reader.common.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;

public class AutoAnimationProvider extends AnimationProvider {
    private Scroller scroller;
    private Paint bitmapPaint;
    // auto play gradient.
    private LinearGradient gradient;
    private LinearGradient pressedGradient;
    // auto play read text time.
    private int autoPlayTime;
    // gradient paint.
    private Paint gradientPaint;
    private Paint pressedGradientPaint;
    /**
     * Nonzero while the user is dragging the page, which selects the pressed gradient.
     */
    private int lastScrollY;
    /**
     * Once set, a finished pass posts no page-turn event and setSpeed is ignored; restarting the
     * scroll clears it.
     */
    private boolean lastPageReached;
    // read config.
    private final ReadConfigs configs;
    // pressed gradient height;
    private float pressedGradientHeight;
    // gradient color height.
    private float gradientHeight;
    // view's bottom and top margin.
    private int bottomMargin;
    private int topMargin;
    private int scrollDistance;

    public AutoAnimationProvider(Context context) {
        scroller = new Scroller(context, new LinearInterpolator());
        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.rgb(127, 127, 127));
        bottomMargin = ReadConfigs.getInstance().getBottomMargin();
        topMargin = ReadConfigs.getInstance().getTopMargin();
        autoPlayTime = ReadConfigs.getInstance().getAutoPlayTime();
        lastPageReached = false;
        gradientPaint = new Paint();
        pressedGradientPaint = new Paint();
        configs = ReadConfigs.getInstance();
        // Gradient heights scale with screen density.
        gradientHeight = (9 * ScreenUtils.getDensity());
        pressedGradientHeight = (12 * ScreenUtils.getDensity());
    }

    @Override
    public void setSpeed(int speed) {
        // The new duration applies by restarting from the current boundary.
        if (!lastPageReached) {
            autoPlayTime = speed;
            resumeAnimation();
        }
    }

    @Override
    public void pauseAnimation() {
        // Pause is not Auto, so doStep stops moving the boundary while inProgress stays true.
        myMode = Mode.Pause;
    }

    @Override
    public boolean isPlayingAnimation() {
        return !(myMode == Mode.Pause || lastPage());
    }

    @Override
    public void resumeAnimation() {
        terminate();
        lastScrollY = 0;
        myMode = Mode.AnimatedScrollingForward;
        scrollingByTap = true;
        mySpeed = 100;
        // The remaining distance gets a proportional share of autoPlayTime: height 2000, margins
        // 100, myEndY 1000 gives 900 of an 1800 px area, so half the time.
        scrollDistance = myHeight - bottomMargin - myEndY;
        scroller.abortAnimation();
        int duration = (int) (((float) scrollDistance / (myHeight - topMargin
                - bottomMargin)) * autoPlayTime);
        scroller.startScroll(0, myEndY, 0, scrollDistance, duration);
        lastPageReached = false;
        doStep();
    }


    @Override
    protected void startAnimatedScrollingInternal() {
        // A full pass: setup has put myStartY at the top margin and scrollDistance at the whole
        // text area.
        scroller.startScroll(0, myStartY, 0, scrollDistance, autoPlayTime);
        lastPageReached = false;
        doStep();
    }

    @Override
    public void startAnimatedScrolling(PageIndex index, Integer x, Integer y) {
        if (myMode.Auto) {
            return;
        }
        terminate();
        myMode = Mode.AnimatedScrollingForward;
        scrollingByTap = true;
        mySpeed = 100;
        setupAnimatedScrollingStart(x, y);
        startAnimatedScrollingInternal();
    }

    @Override
    protected void setupAnimatedScrollingStart(Integer x, Integer y) {
        // Places the boundary at the top margin; x and y are not used.
        myStartY = topMargin;
        myEndY = myStartY;
        scrollDistance = myHeight - topMargin - bottomMargin;
        scroller.abortAnimation();
    }

    @Override
    public void setManualScrolling(int x, int y) {
        // Only records the finger y so scrollTo can apply deltas.
        lastScrollY = y;
    }

    @Override
    protected int getScrollingShift() {
        return myEndY - myStartY;
    }

    @Override
    public void doStep() {
        if (!myMode.Auto) {
            return;
        }
        scroller.computeScrollOffset();
        //motion's y position.
        myEndY = scroller.getCurrY();

        // The pass ends once the boundary covers the text area or the Scroller finishes.
        int border = myHeight - topMargin - bottomMargin;
        if (getScrollingShift() < border && !scroller.isFinished()) {
            return;
        }
        // Coordinates are zeroed here because terminate leaves them.
        myStartY = 0;
        myEndY = 0;
        scrollDistance = 0;
        lastScrollY = 0;
        terminate();
        if (!lastPageReached) {
            ReaderUIEvent.autoTurnPage().post();
        }
    }

    @Override
    public void playToLastPage() {
        lastPageReached = true;
    }

    @Override
    public boolean lastPage() {
        return lastPageReached;
    }

    @Override
    public void startAnimatedScrolling(int x, int y) {
        resumeAnimation();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Moves the boundary by the finger delta, clamped between the margins; a 50 px drag from
        // 600 gives 650.
        int dis = y - lastScrollY;
        myEndY = myEndY + dis;
        if (myEndY <= topMargin) {
            myEndY = topMargin;
        }
        if (myEndY >= myHeight - bottomMargin) {
            myEndY = myHeight - bottomMargin;
        }
        lastScrollY = y;
    }

    @Override
    PageIndex resolvePageIndex(int x, int y) {
        return PageIndex.next;
    }

    @Override
    protected void drawInternal(Canvas canvas) {
        Bitmap fromBitmap = getFromBitmap();
        Bitmap toBitmap = getToBitmap();
        if (fromBitmap == null || toBitmap == null || fromBitmap.isRecycled() || toBitmap.isRecycled()) {
            return;
        }
        // Next page above the boundary, current page below, each copied at its own position.
        final Rect r1 = new Rect(0, 0, myWidth, myEndY);
        final Rect r2 = new Rect(0, myEndY, myWidth, myHeight);

        canvas.drawBitmap(toBitmap, r1, r1, bitmapPaint);
        canvas.drawBitmap(fromBitmap, r2, r2, bitmapPaint);
        drawGradient(canvas);
    }

    private void drawGradient(Canvas canvas) {
        // Rebuilt each frame because it starts at the moving boundary.
        if (lastScrollY != 0) {
            pressedGradient = new LinearGradient(0, myEndY, 0, (int) (myEndY + pressedGradientHeight),
                    configs.getAutoReadPressedGradientColors(), new float[]{0, 1},
                    Shader.TileMode.CLAMP);
            // Alpha comes from the config only for this draw, then is restored.
            int alpha = pressedGradientPaint.getAlpha();
            pressedGradientPaint.setAlpha(configs.getAutoReadPressedGradientColorAlpha());
            pressedGradientPaint.setShader(pressedGradient);
            canvas.drawRect(0, myEndY, myWidth, (int) (myEndY + pressedGradientHeight),
                    pressedGradientPaint);
            pressedGradientPaint.setAlpha(alpha);
        } else {
            gradient = new LinearGradient(0, myEndY, 0, (int) (myEndY + gradientHeight),
                    configs.getAutoReadGradientColors(), new float[]{0, 1},
                    Shader.TileMode.CLAMP);
            int alpha = gradientPaint.getAlpha();
            gradientPaint.setAlpha(configs.getAutoReadGradientColorAlpha());
            gradientPaint.setShader(gradient);
            canvas.drawRect(0, myEndY, myWidth, (int) (myEndY + gradientHeight), gradientPaint);
            gradientPaint.setAlpha(alpha);
        }
    }
}
