/*
 * Draws a heart-style toggle icon that switches between a collected and a cancelled drawable and
 * plays a short pop animation when it becomes collected. setState and setEBState move the view
 * between the two stages; entering COLLECTED starts an AnimatorSet whose update listeners write
 * expandFraction and fadeFraction, which onDraw reads to transform and fade an extra copy of the
 * icon. The expand and fade animators, the AnimatorSet and lastMatrix are shared between the
 * animation code and the draw pass. onMeasure must run before any draw, because it creates
 * iconBounds, which drawContent applies to the icon.
 */
package com.meizu.media.ebook.common.base.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

/**
 * The collect view in book detail activity.
 */
public class EBDetailCollectingView extends View {

    /**
     * The two stages of the view; getEBState reports true only for COLLECTED.
     */
    public enum Stage {
        COLLECTED,
        CANCEL
    }

    /**
     * Receives animation events: the collect pair fires from the AnimatorSet listener, and the
     * cancel pair fires together, one call after the other, whenever the view is switched to
     * CANCEL.
     */
    public interface OnCollectCallBack{
        void collectStartAnim();
        void collectEndAnim();
        void cancleStartAnim();
        void cancleEndAnim();
    }

    private int backgroundColor = Color.BLACK;
    private Paint circlePaint;

    private static int defaultWidth = 150;
    private static int defaultHeight = 150;

    private int height;
    private int width;
    private int iconWidth;
    private int iconHeight;

    private Rect iconBounds;
    /**
     * Upward shift, in pixels, of the animated icon when expandFraction reaches 1.
     */
    float maxTranslate = 120;

    /**
     * The drawable that is currently drawn, always either cancelIcon or collectIcon; onMeasure
     * sizes the view from it.
     */
    private Drawable currentIcon;
    private Drawable cancelIcon;
    private Drawable collectIcon;

    private ValueAnimator expandAnimator;
    private ValueAnimator fadeAnimator;
    private AnimatorSet animatorSet;

    private Stage stage;

    private Matrix lastMatrix;
    public OnCollectCallBack mCollectingCallBack;

    /**
     * Written by the animator update listeners and read in drawCollectingAnimation; expandFraction
     * goes from 0 to 1, and fadeFraction goes from 1 to 0.
     */
    private float expandFraction;
    private float fadeFraction;

    public EBDetailCollectingView(Context context) {
        this(context, null);
    }

    public EBDetailCollectingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBDetailCollectingView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean getEBState() {
        return stage == Stage.COLLECTED;
    }

    public void setEBState(boolean checked) {
        if(checked) {
            setState(Stage.COLLECTED);
        } else {
            setState(Stage.CANCEL);
        }
    }

    /**
     * Switches stage and icon at once: any running animation is cancelled and its listeners are
     * dropped, and both cancel callbacks fire whichever state is chosen.
     */
    public void setEBStateWithOutAnim(boolean checked) {
        if(animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        if(mCollectingCallBack != null) {
            mCollectingCallBack.cancleStartAnim();
            mCollectingCallBack.cancleEndAnim();
        }
        if(checked) {
            currentIcon = collectIcon;
            stage = Stage.COLLECTED;
        } else {
            currentIcon = cancelIcon;
           stage = Stage.CANCEL;
        }
        postInvalidate();
    }

    public Stage getState() {
        return stage;
    }

    /**
     * The stage is stored before the running-animation check, so a repeated COLLECTED call during
     * an animation updates the stage but does not restart the animation.
     */
    public void setState(Stage stage) {
        this.stage = stage;
        if (this.stage == Stage.COLLECTED) {
            if(animatorSet != null && animatorSet.isRunning()) {
                return;
            }
            currentIcon = collectIcon;
            startCollectingAnimation();
        } else {
            // Switching to CANCEL stops a running collect animation and drops its listeners before
            // the icon is swapped and redrawn.
            if(animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
                animatorSet.removeAllListeners();
            }
            currentIcon = cancelIcon;
            postInvalidate();
            if(mCollectingCallBack != null) {
                mCollectingCallBack.cancleStartAnim();
                mCollectingCallBack.cancleEndAnim();
            }
        }
    }

    /**
     * The view starts in CANCEL with the cancel drawable, and the circle paint uses a color whose
     * alpha is zero.
     */
    private void init() {
        stage = Stage.CANCEL;
        cancelIcon = getResources().getDrawable(R.drawable.mc_collectingview_white_heart);
        collectIcon = getResources().getDrawable(R.drawable.mc_collectingview_red_heart);
        currentIcon = cancelIcon;
        backgroundColor = Color.parseColor("#00000000");

        circlePaint = new Paint();
        circlePaint.setColor(backgroundColor);
        circlePaint.setAntiAlias(true);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Records the color returned by getBackgroundColor without calling View's implementation.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
        // In COLLECTED an extra, animated copy of the icon is drawn over the static one.
        if (stage == Stage.COLLECTED){
            drawCollectingAnimation(canvas);
        }
    }

    private void resetAnimationState() {
        expandFraction = -2f;
        fadeFraction = -2f;
        lastMatrix = new Matrix();
    }

    /**
     * Runs a 700 ms expand followed by a 300 ms fade. A call made while the previous set is still
     * running is ignored.
     */
    public void startCollectingAnimation(){
        if(animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        resetAnimationState();
        expandAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        expandAnimator.setInterpolator(createInterpolator(0.3f, 0f, 0.1f, 1f));
        expandAnimator.setDuration(700);

        fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeAnimator.setDuration(300);
        fadeAnimator.setInterpolator(createInterpolator(0.3f,0,0.7f,1));

        animatorSet = new AnimatorSet();
        // The fade starts only after the expand ends, so at most one of the two animators runs at
        // a time.
        animatorSet.play(expandAnimator).before(fadeAnimator);

        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                expandFraction = fraction;
                postInvalidate();
            }
        });
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float)animation.getAnimatedValue();
                fadeFraction = fraction;
                postInvalidate();
            }
        });

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(mCollectingCallBack != null) {
                   mCollectingCallBack.collectStartAnim();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(mCollectingCallBack != null) {
                    mCollectingCallBack.collectEndAnim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    /**
     * While the expand runs, the icon is first moved up by maxTranslate * expandFraction and then
     * scaled about the center by 1 + 0.6 * expandFraction. For example, a fraction of 0.5 gives a
     * shift of 60 px and a scale of 1.3.
     */
    private void drawCollectingAnimation(Canvas canvas) {
        canvas.save();
        int cx = width / 2;
        int cy = height / 2;
        Matrix matrix = new Matrix();
        final int alpha;

        if (expandAnimator != null && expandAnimator.isRunning()){
            float translate = maxTranslate * expandFraction;
            float scale = 1 + (0.6f * expandFraction);
            matrix.preTranslate(0, -translate);
            matrix.postScale(scale, scale, cx, cy);
        }

        // While the fade runs, the matrix from the previous frame is reused, so the icon holds its
        // last expanded position while alpha falls from 255 toward 0. With neither animator
        // running, the identity matrix and full alpha draw the icon in place.
        if (fadeAnimator == null || !fadeAnimator.isRunning()) {
            alpha = 255;
        } else {
            matrix = new Matrix(lastMatrix);
            alpha = (int) (255 * fadeFraction);
        }

        currentIcon.setAlpha(alpha);
        canvas.concat(matrix);
        currentIcon.draw(canvas);
        canvas.restore();
        // Keeping this frame's matrix lets the next fade frame start from it.
        lastMatrix = matrix;
    }

    private void drawContent(Canvas canvas) {
        canvas.save();

        canvas.drawCircle(width / 2, height / 2, width / 2, circlePaint);
        currentIcon.setBounds(iconBounds);
        // The same Drawable is given a fade alpha in drawCollectingAnimation, so full alpha is
        // restored here before each static draw.
        currentIcon.setAlpha(255);
        currentIcon.draw(canvas);

        canvas.restore();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Interpolator createInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        } else {
            return new LinearInterpolator();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        width = resolveSize(widthSize, widthMode, defaultWidth);
        height = resolveSize(heightSize, heightMode, defaultHeight);

        iconWidth = currentIcon.getIntrinsicWidth();
        iconHeight = currentIcon.getIntrinsicHeight();

        // The sizes resolved from the spec are replaced by the icon's intrinsic size, so the view
        // always measures to the current icon.
        width = iconWidth;
        height = iconHeight;

        // With width equal to iconWidth these bounds start at 0. For an odd width such as 41, they
        // run from 0 to 40, because of integer division.
        int left = width / 2 - iconWidth / 2;
        int top = height / 2 - iconHeight / 2;
        int right = width / 2 + iconWidth / 2;
        int bottom = height / 2 + iconHeight / 2;

        iconBounds = new Rect(left, top, right, bottom);
        setMeasuredDimension(width, height);
    }

    public OnCollectCallBack getCollectCallBack() {
        return mCollectingCallBack;
    }

    public void setCollectCallBack(OnCollectCallBack CollectCallBack) {
        mCollectingCallBack = CollectCallBack;
    }

    /**
     * Both drawables are replaced and the one matching the current stage is kept; drawContent
     * applies bounds to it at the next draw.
     */
    public void setBackgroundResId(int collectResId,int cancelResId) {
        cancelIcon = getResources().getDrawable(cancelResId);
        collectIcon = getResources().getDrawable(collectResId);
        currentIcon = stage == Stage.CANCEL ? cancelIcon : collectIcon;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // On hover enter, the content description is set to the message for the current stage.
        if(event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {
            if(stage == Stage.COLLECTED) {
                setContentDescription(getResources().getString(R.string.mc_collected_message));
            } else {
                setContentDescription(getResources().getString(R.string.mc_cancel_collected_message));
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(EBDetailCollectingView.class.getName());
    }

    /**
     * Callers pass the mode itself; MeasureSpec.getMode returns a mode value unchanged. EXACTLY
     * yields the given size, and AT_MOST or UNSPECIFIED yield the default.
     */
    private int resolveSize(int size, int measureSpec, int defaultSize) {
        final int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                return defaultSize;

            case MeasureSpec.EXACTLY:
                return size;

            default:
                return defaultSize;
        }
    }
}
