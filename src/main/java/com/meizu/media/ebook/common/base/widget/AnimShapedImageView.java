/*
 * Gives a shaped image a short hop made of three chained translationY animations: up 23 px, down
 * to 9 px below rest, then back to 0, at 240 ms each. doAnimation builds all three animators
 * before starting the first, and each end listener starts the next. A flag that is raised at the
 * first start and cleared at the last end makes calls during a run return early.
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

public class AnimShapedImageView extends ShapedImageView {
    private ObjectAnimator raiseAnimator;
    private ObjectAnimator bounceAnimator;
    private ObjectAnimator settleAnimator;
    /**
     * This is true from the start of the raise step until the settle step finishes, and
     * doAnimation checks it to avoid overlapping runs.
     */
    private boolean isAnimating = false;

    public AnimShapedImageView(Context context) {
        super(context);
    }

    public AnimShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void doAnimation() {
        if (isAnimating) {
            return;
        }

        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat("rotationZ", 0, -23f);

        // Negative translationY moves the view up, so this first step lifts it 23 px over 240 ms.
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
                // This hand-off works because bounceAnimator was assigned earlier in the same
                // doAnimation call, before any animator started.
                bounceAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The bounce overshoots the rest position by 9 px before the settle step returns to 0.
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

        // The final step brings the view from 9 back to 0, restoring its laid-out position.
        settleAnimator = ObjectAnimator.ofFloat(this, "translationY", 9, 0);
        settleAnimator.setInterpolator(createInterpolator(0.24f, 0.0f, 0.8f, 1.0f));
        settleAnimator.setDuration(240);
        settleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag here rather than at an earlier step lets the next doAnimation
                // call begin only after the full 720 ms.
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Starting only the first animator is enough, because the end listeners start the bounce
        // and settle steps in turn.
        raiseAnimator.start();

    }

    /**
     * On API 21 and later the arguments become a cubic Bezier PathInterpolator; below that they
     * are unused and a fixed curve is returned.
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
            // The curve is 1 - (1 - t)^2: for example, t = 0.25 maps to 1 - 0.5625 = 0.4375,
            // decelerating toward 1.
            return (float) (1.0 - Math.pow(1.0f - input, 2));
        }
    }
}
