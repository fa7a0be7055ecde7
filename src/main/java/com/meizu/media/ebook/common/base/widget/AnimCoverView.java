/*
 * Plays a one-shot hop on a cover view. Three translationY animators run in sequence: the view
 * lifts, drops past its rest spot, then settles back, each step taking 240 ms for 720 ms in all.
 * Each animator's end listener starts the next one, and the isAnimating flag turns repeat calls
 * during a run into no-ops.
 */
package com.meizu.media.ebook.common.base.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class AnimCoverView extends CoverView {
    private ObjectAnimator raiseAnimator;
    private ObjectAnimator bounceAnimator;
    private ObjectAnimator settleAnimator;
    /**
     * Set when the raise step starts and cleared only when the settle step ends, so the guard in
     * doAnimation covers the whole 720 ms chain.
     */
    private boolean isAnimating = false;

    public AnimCoverView(Context context) {
        super(context);
    }

    public AnimCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void doAnimation() {
        if (isAnimating) {
            return;
        }

        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat("rotationZ", 0, -23f);

        // The values are pixels on translationY, so -23 lifts the view 23 px above its laid-out
        // position.
        raiseAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -23);
        raiseAnimator.setInterpolator(createInterpolator(0.3f, 0.0f, 0.5f, 1.0f));
        raiseAnimator.setDuration(240);
        raiseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // bounceAnimator is already assigned by the time this runs, because all three
                // animators are built before raiseAnimator.start().
                bounceAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Continues from -23 to 9, passing the rest position and landing 9 px below it.
        bounceAnimator = ObjectAnimator.ofFloat(this, "translationY", -23, 9);
        bounceAnimator.setInterpolator(createInterpolator(0.5f, 0.0f, 0.9f, 1.0f));
        bounceAnimator.setDuration(240);
        bounceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                settleAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });

        settleAnimator = ObjectAnimator.ofFloat(this, "translationY", 9, 0);
        settleAnimator.setInterpolator(createInterpolator(0.24f, 0.0f, 0.8f, 1.0f));
        settleAnimator.setDuration(240);
        settleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // This is started last, so the listeners that chain into bounceAnimator and settleAnimator
        // find those fields set.
        raiseAnimator.start();

    }

    /**
     * From API 21 the four values are the control points x1, y1, x2, y2 of a cubic Bezier curve;
     * older platforms ignore them and all share one ease-out.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Interpolator createInterpolator(float output1, float output2, float output3, float output4) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(output1, output2, output3, output4);
        } else {
            return new AnimInterpolator();
        }
    }

    class AnimInterpolator implements Interpolator {
        private AnimInterpolator() {
        }

        @Override
        public float getInterpolation(float input) {
            // This is a quadratic ease-out: an input of 0.5 gives 1 - 0.5^2 = 0.75, so motion is
            // fastest at first and slows to a stop at 1.
            return (float) (1.0 - Math.pow(1.0f - input, 2));
        }
    }
}
