/*
 * Draws an animated open-book loading indicator: a rounded frame split by a vertical spine, with
 * four horizontal lines on each page that grow from the page's left edge and fill one after
 * another. One ValueAnimator, created and started during construction, drives two integer values.
 * Its update listener turns them into eight line end points held in fields and requests a redraw,
 * and onDraw paints the frame and lines from those fields. Visibility changes of the view or its
 * window cancel and restart the animator, and onDestroyView detaches its listener.
 */
package com.meizu.media.ebook.common.base.widget;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meizu.media.ebook.common.utils.ScreenUtils;

public class BookLoadingAnimationView extends View {
    /**
     * One Paint per stroke, so setPaintColor and setPaintStrokeWidth can change all of them
     * together; the frame starts with a thinner stroke than the lines.
     */
    private Paint framePaint;
    private Paint leftPaint1;
    private Paint leftPaint2;
    private Paint leftPaint3;
    private Paint leftPaint4;
    private Paint rightPaint1;
    private Paint rightPaint2;
    private Paint rightPaint3;
    private Paint rightPaint4;
    /**
     * Current right x of each line, written only by the animator's update listener and read by
     * onDraw.
     */
    private int leftEnd1;
    private int leftEnd2;
    private int leftEnd3;
    private int leftEnd4;
    private int rightEnd1;
    private int rightEnd2;
    private int rightEnd3;
    private int rightEnd4;
    private ValueAnimator animator;

    public BookLoadingAnimationView(Context context) {
        this(context, null);
    }

    public BookLoadingAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookLoadingAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stroke widths are scaled by screen density: 5/3 dp for the frame and 2 dp for the lines. The
     * animation is created and started here, so the view animates from construction on.
     */
    public void init() {
        float density = ScreenUtils.getScreenDensity();
        framePaint = createPaint(density * 5 / 3);
        leftPaint1 = createPaint(density * 2);
        leftPaint2 = createPaint(density * 2);
        leftPaint3 = createPaint(density * 2);
        leftPaint4 = createPaint(density * 2);
        rightPaint1 = createPaint(density * 2);
        rightPaint2 = createPaint(density * 2);
        rightPaint3 = createPaint(density * 2);
        rightPaint4 = createPaint(density * 2);
        initAnimation();
    }

    /**
     * Each paint starts gray, anti-aliased and stroke-only; drawRoundRect needs STROKE to draw an
     * outline rather than a filled box.
     */
    public Paint createPaint(float strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    /**
     * Applies one colour to the frame and all eight lines and redraws at once, so the change shows
     * even while the animator is cancelled.
     */
    public void setPaintColor(int color) {
        if (framePaint != null) {
            framePaint.setColor(color);
        }
        if (leftPaint1 != null) {
            leftPaint1.setColor(color);
        }
        if (leftPaint2 != null) {
            leftPaint2.setColor(color);
        }
        if (leftPaint3 != null) {
            leftPaint3.setColor(color);
        }
        if (leftPaint4 != null) {
            leftPaint4.setColor(color);
        }
        if (rightPaint1 != null) {
            rightPaint1.setColor(color);
        }
        if (rightPaint2 != null) {
            rightPaint2.setColor(color);
        }
        if (rightPaint3 != null) {
            rightPaint3.setColor(color);
        }
        if (rightPaint4 != null) {
            rightPaint4.setColor(color);
        }
        invalidate();
    }

    /**
     * Sets one width for the frame and all lines, replacing the thinner frame stroke set in init.
     */
    public void setPaintStrokeWidth(float strokeWidth) {
        if (framePaint != null) {
            framePaint.setStrokeWidth(strokeWidth);
        }
        if (leftPaint1 != null) {
            leftPaint1.setStrokeWidth(strokeWidth);
        }
        if (leftPaint2 != null) {
            leftPaint2.setStrokeWidth(strokeWidth);
        }
        if (leftPaint3 != null) {
            leftPaint3.setStrokeWidth(strokeWidth);
        }
        if (leftPaint4 != null) {
            leftPaint4.setStrokeWidth(strokeWidth);
        }
        if (rightPaint1 != null) {
            rightPaint1.setStrokeWidth(strokeWidth);
        }
        if (rightPaint2 != null) {
            rightPaint2.setStrokeWidth(strokeWidth);
        }
        if (rightPaint3 != null) {
            rightPaint3.setStrokeWidth(strokeWidth);
        }
        if (rightPaint4 != null) {
            rightPaint4.setStrokeWidth(strokeWidth);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Coordinates are raw pixels and are not scaled by density like the stroke widths: the
        // frame spans x 5 to 174 and y 5 to 129, and the spine sits at x 87.
        canvas.drawRoundRect(new RectF(5,5,174,129), 6, 6, framePaint);
        canvas.drawLine(87, 5, 87, 129, framePaint);
        // Left-page lines start at x 20 and right-page lines at x 105, on rows 30, 55, 78 and 104;
        // each ends at the x the listener last computed.
        canvas.drawLine(20, 30, leftEnd1, 30, leftPaint1);
        canvas.drawLine(20, 55, leftEnd2, 55, leftPaint2);
        canvas.drawLine(20, 78, leftEnd3, 78, leftPaint3);
        canvas.drawLine(20, 104, leftEnd4, 104, leftPaint4);
        canvas.drawLine(105, 30, rightEnd1, 30, rightPaint1);
        canvas.drawLine(105, 55, rightEnd2, 55, rightPaint2);
        canvas.drawLine(105, 78, rightEnd3, 78, rightPaint3);
        canvas.drawLine(105, 104, rightEnd4, 104, rightPaint4);
    }

    public void initAnimation() {
        animator = new ValueAnimator();
        // Both values travel 100 pixels per cycle, well past the clamps at 71 and 156, which gives
        // the slower lower lines time to fill.
        PropertyValuesHolder pleft = PropertyValuesHolder.ofInt("leftLength", 20, 120);
        PropertyValuesHolder pright = PropertyValuesHolder.ofInt("rightLength", 105, 205);
        animator.setValues(pleft, pright);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftEnd1 = (int) animation.getAnimatedValue("leftLength");
                int len = leftEnd1 - 20;
                if (leftEnd1 > 71) {
                    leftEnd1 = 71;
                }
                leftEnd2 = (int) (20 + 0.8f * len);
                len = leftEnd2 - 20;
                if (leftEnd2 > 71) {
                    leftEnd2 = 71;
                }
                leftEnd3 = (int) (20 + 0.8f * len);
                len = leftEnd3 - 20;
                if (leftEnd3 > 71) {
                    leftEnd3 = 71;
                }
                leftEnd4 = (int) (20 + 0.8f * len);
                if (leftEnd4 > 71) {
                    leftEnd4 = 71;
                }


                // Same cascade for the right page, shifted 85 pixels, so both pages show the same
                // pattern at the same moment.
                rightEnd1 = (int) animation.getAnimatedValue("rightLength");
                len = rightEnd1 - 105;
                if (rightEnd1 > 156) {
                    rightEnd1 = 156;
                }
                rightEnd2 = (int) (105 + 0.8f * len);
                len = rightEnd2 - 105;
                if (rightEnd2 > 156) {
                    rightEnd2 = 156;
                }
                rightEnd3 = (int) (105 + 0.8f * len);
                len = rightEnd3 - 105;
                if (rightEnd3 > 156) {
                    rightEnd3 = 156;
                }
                rightEnd4 = (int) (105 + 0.8f * len);
                if (rightEnd4 > 156) {
                    rightEnd4 = 156;
                }
                invalidate();
            }
        });
        // Each linear 800 ms cycle repeats forever with RESTART, so every new cycle snaps all
        // lines back to empty.
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Cancels when the window stops being visible. It restarts only if the view itself is
        // shown and the animator is not already running, and a restart begins again from the start
        // values.
        if (visibility != View.VISIBLE) {
            animator.cancel();
        } else {
            if (isShown() && !animator.isRunning()) {
                animator.start();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Follows the view's own visibility: VISIBLE starts the animator unless it is running, and
        // INVISIBLE and GONE cancel it.
        if (visibility == View.VISIBLE) {
            if (!animator.isRunning()) {
                animator.start();
            }
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            animator.cancel();
        }
    }

    /**
     * Removes the update listener so the line ends stop changing and no redraws are requested; the
     * animator itself is not cancelled here.
     */
    public void onDestroyView() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
        }
    }
}
