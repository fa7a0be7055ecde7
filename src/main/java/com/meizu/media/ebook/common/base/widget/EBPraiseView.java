/*
 * Draws a thumb icon that toggles between unpraised and praised, and on praising animates a copy
 * of the icon rising while growing, tilting, swinging back and fading. setState switches with that
 * animation, or instantly for cancel. setStateWithOutAnim switches silently. Both update the stage
 * and currentDrawable that onDraw reads. Four ValueAnimators write progress fields that
 * drawPraiseFrame turns into a Matrix each frame, with lastMatrix carrying the final pose into the
 * fade. onMeasure computes the bounds the thumb is drawn into, so drawing depends on a prior
 * measure.
 */
package com.meizu.media.ebook.common.base.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.meizu.common.R;

public class EBPraiseView extends View {

    private Drawable unpraiseDrawable;
    private Drawable praiseDrawable;

    /**
     * The drawable actually drawn, both as the fixed thumb and as the animated copy.
     */
    private Drawable currentDrawable;

    private Paint paint;
    /**
     * Copied into paint once in initDrawables; later calls to setBackgroundColor only update this
     * field.
     */
    private int backgroundColor;
    private Stage stage;
    public onPraiseCallBack mPraCallBack;

    private AnimatorSet praiseAnimatorSet;
    private ValueAnimator scaleAnim;
    private ValueAnimator tiltAnim;
    private ValueAnimator swingAnim;
    private ValueAnimator fadeAnim;

    /**
     * How far, in pixels before scaling, the copy rises by the end of the scale animation.
     */
    float liftDistance = 1.0f * 120;
    /**
     * Size in pixels used whenever the parent does not give an exact size.
     */
    private int defaultWidth = 150;
    private int defaultHeight = 150;
    private int viewWidth, viewHeight, drawableWidth, drawableHeight;
    private Rect drawableBounds;

    /**
     * Transform from the last drawn frame, reused unchanged while the fade runs.
     */
    private Matrix lastMatrix;
    /**
     * Each progress field is written by its animator's update listener and read only while that
     * animator is running.
     */
    private float scaleProgress;
    private float tiltProgress;
    private float swingProgress;
    private float fadeProgress;

    public enum Stage {
        PRAISED, CANCEL
    }

    public interface onPraiseCallBack {
        void praAnimEnd();

        void cancelAnimEnd();

        @Deprecated
        void praAlphAnimEnd();
    }

    public EBPraiseView(Context context) {
        this(context, null);
    }

    public EBPraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundColor = 0xff000000;
        initDrawables();
    }

    public Stage getState() {
        return stage;
    }

    public void setState(Stage stage) {
        // The stage is assigned before the running check, so a repeated PRAISED during the
        // animation keeps the state and lets the current animation finish.
        this.stage = stage;
        if (this.stage == Stage.PRAISED) {
            if (praiseAnimatorSet != null && praiseAnimatorSet.isRunning())
                return;
            currentDrawable = praiseDrawable;
            startPraiseAnimation();
        } else {
            // Cancelling stops the rising copy, and the set's listeners are dropped afterwards.
            if (praiseAnimatorSet != null && praiseAnimatorSet.isRunning()) {
                praiseAnimatorSet.cancel();
                praiseAnimatorSet.removeAllListeners();
            }
            currentDrawable = unpraiseDrawable;
            // Cancel has no animation, so cancelAnimEnd is reported straight away after the redraw
            // request.
            postInvalidate();
            if (mPraCallBack != null) {
                mPraCallBack.cancelAnimEnd();
            }
        }
    }

    /**
     * Cancels any running praise animation, then switches drawable and stage without starting a
     * new one and without calling cancelAnimEnd.
     */
    public void setStateWithOutAnim(Stage state) {
        if (praiseAnimatorSet != null && praiseAnimatorSet.isRunning()) {
            praiseAnimatorSet.cancel();
            praiseAnimatorSet.removeAllListeners();
        }
        if (state == Stage.PRAISED) {
            currentDrawable = praiseDrawable;
            stage = Stage.PRAISED;
        } else {
            currentDrawable = unpraiseDrawable;
            stage = Stage.CANCEL;
        }
        postInvalidate();
    }

    private void initDrawables() {
        // Starts unpraised. The constructor sets backgroundColor before calling this, because
        // paint copies the color here.
        stage = Stage.CANCEL;
        unpraiseDrawable = getResources().getDrawable(R.drawable.mc_praiseview_thumb_unpraise);
        praiseDrawable = getResources().getDrawable(R.drawable.mc_praiseview_thumb_praise);
        currentDrawable = unpraiseDrawable;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Only stores the color; View's own setBackgroundColor is not called, so the view's
        // background stays as it was.
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb is drawn first because drawThumb sets the bounds that drawPraiseFrame reuses
        // for the copy, and it restores full alpha each frame.
        drawThumb(canvas);
        // When praised and no animator is running, the copy is drawn with an identity matrix and
        // full alpha, exactly over the thumb.
        if (stage == Stage.PRAISED) {
            drawPraiseFrame(canvas);
        }
    }

    private void resetProgress() {
        // These values are never drawn from, since each field is read only while its animator
        // runs.
        scaleProgress = -2;
        tiltProgress = -2;
        fadeProgress = -2;
        swingProgress = -2;
        // Starts from the identity, so a fade that begins with no earlier frame leaves the copy in
        // place.
        lastMatrix = new Matrix();
    }

    public void startPraiseAnimation() {
        // Ignores the call while a praise animation is already running.
        if (praiseAnimatorSet != null && praiseAnimatorSet.isRunning()) {
            return;
        }
        resetProgress();
        // Scaling up
        scaleAnim = ValueAnimator.ofFloat(0.f, 1.0f);
        scaleAnim.setInterpolator(createInterpolator(0.1f, 0f, 0.1f, 1f));
        scaleAnim.setDuration(700);

        // Tilt
        tiltAnim = ValueAnimator.ofFloat(0.f, 1.0f);
        tiltAnim.setDuration(80);
        tiltAnim.setInterpolator(createInterpolator(0.3f, 0f, 0.7f, 1f));

        // Swing
        swingAnim = ValueAnimator.ofFloat(0.f, 1.0f);
        swingAnim.setDuration(100);
        swingAnim.setInterpolator(createInterpolator(0.3f, 0f, 0.7f, 1f));

        // Fade out frame
        fadeAnim = ValueAnimator.ofFloat(1.f, 0.0f);
        fadeAnim.setDuration(300);
        fadeAnim.setInterpolator(createInterpolator(0.3f, 0f, 0.7f, 1f));

        praiseAnimatorSet = new AnimatorSet();
        // Scale (700 ms) and tilt (80 ms) start together, swing (100 ms) follows tilt, and fade
        // (300 ms) follows scale, so the whole set lasts 1000 ms.
        praiseAnimatorSet.play(scaleAnim).with(tiltAnim);
        praiseAnimatorSet.play(tiltAnim).before(swingAnim);
        praiseAnimatorSet.play(scaleAnim).before(fadeAnim);

        // Each update only records progress and requests a redraw; drawPraiseFrame does the
        // geometry.
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleProgress = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        tiltAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tiltProgress = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        swingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swingProgress = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeProgress = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        praiseAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reported when the whole set ends, which is after the fade.
                if (mPraCallBack != null) {
                    mPraCallBack.praAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        praiseAnimatorSet.start();
    }

    private void drawPraiseFrame(Canvas canvas) {
        // Draw the frame
        canvas.save();
        int pdLeft = 0;
        int pdRight = 0;

        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;

        Matrix mat = new Matrix();
        // At scale progress p the copy lifts by 120p and scales by 1 + 0.6p about the centre. The
        // lift is applied before the scale, so it is scaled too: at p = 1 the copy ends 192 px up
        // at 1.6 times its size.
        if (scaleAnim != null && scaleAnim.isRunning()) {
            float extraScale = 1.0f * 0.6f;
            float currentLift = liftDistance * scaleProgress;
            float currentScale = 1.0f + extraScale * scaleProgress;
            mat.preTranslate(pdLeft, pdRight - currentLift);
            mat.postScale(currentScale, currentScale, centerX, centerY);
        }
        if (tiltAnim != null && tiltAnim.isRunning()) {
            // Tilt turns from 0 to 25 degrees in the first 80 ms; preRotate applies the rotation
            // before the lift and scale.
            float degree = 25.f * tiltProgress;
            mat.preRotate(degree, centerX, centerY);
        }
        if (swingAnim != null && swingAnim.isRunning()) {
            // Swing then turns from 25 degrees back to 0.
            float degree = 25.f - swingProgress * 25;
            mat.preRotate(degree, centerX, centerY);
        }

        int targetAlpha = 255;
        // During the fade the copy keeps the last drawn pose while alpha falls from 255 to 0; at
        // fadeProgress 0.5 the alpha is 127.
        if (fadeAnim != null && fadeAnim.isRunning()) {
            mat = new Matrix(lastMatrix);
            targetAlpha = (int) (255.f * fadeProgress);
        }

        // Alpha is changed on the shared drawable, which is why drawThumb resets it to 255 on the
        // next frame.
        currentDrawable.setAlpha(targetAlpha);
        canvas.concat(mat);
        currentDrawable.draw(canvas);
        canvas.restore();

        // Kept for the fade step, which replays this transform.
        lastMatrix = mat;
    }

    private void drawThumb(Canvas canvas) {
        // Draw the thumb
        canvas.save();
        currentDrawable.setBounds(drawableBounds);
        currentDrawable.setAlpha(255);
        currentDrawable.draw(canvas);
        canvas.restore();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Interpolator createInterpolator(float p1, float p2, float p3, float p4) {
        // Below Lollipop the Bezier control points are ignored and every step moves linearly.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new
                PathInterpolator(p1, p2, p3, p4) : new LinearInterpolator();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = resolveSize(maxWidth, modeWidth, defaultWidth);
        viewHeight = resolveSize(maxHeight, modeHeight, defaultHeight);

        // The bounds come from the intrinsic size of whichever drawable is current at measure
        // time.
        drawableWidth = currentDrawable.getIntrinsicWidth();
        drawableHeight = currentDrawable.getIntrinsicHeight();
        // Centres the drawable using halves rounded down; for example, a 61 px icon in a 150 px
        // view gets bounds 45 to 105, which is 60 px wide.
        int l = viewWidth / 2 - drawableWidth / 2;
        int t = viewHeight / 2 - drawableHeight / 2;
        int r = viewWidth / 2 + drawableWidth / 2;
        int b = viewHeight / 2 + drawableHeight / 2;
        drawableBounds = new Rect(l, t, r, b);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setPraiseCallBack(onPraiseCallBack callBack){
        mPraCallBack = callBack;
    }

    /**
     * drawableBounds is not recomputed here; only onMeasure sets it.
     */
    public void setBackgroundResId(int praiseResId, int unpraiseResId) {
        unpraiseDrawable = getResources().getDrawable(unpraiseResId);
        praiseDrawable = getResources().getDrawable(praiseResId);
        currentDrawable = stage == Stage.CANCEL ? unpraiseDrawable : praiseDrawable;
    }


    /**
     * EXACTLY returns the spec size, while AT_MOST and UNSPECIFIED both fall through to the
     * default length.
     */
    private int resolveSize(int measure, int mode, int defaultLength) {
        if (mode == MeasureSpec.AT_MOST) {
        } else if (mode == MeasureSpec.EXACTLY) {
            return measure;
        }
        return defaultLength;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // The content description is refreshed on hover enter so spoken feedback matches the
        // current stage.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {
            if (stage == Stage.PRAISED) {
                setContentDescription(getResources().getString(R.string.mc_praised_message));
            } else {
                setContentDescription(getResources().getString(R.string.mc_cancel_praised_message));
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reports this class's name to accessibility services.
        info.setClassName(EBPraiseView.class.getName());
    }
}
