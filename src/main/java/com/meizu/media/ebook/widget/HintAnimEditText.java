package com.meizu.media.ebook.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A search box whose hint changes with a fade: the old hint fades out, the new one fades in.
 * The store's title bar shows the rotating hot search words in it.
 */
public class HintAnimEditText extends EditText {

    private static final long HALF_DURATION = 200;

    private ColorStateList mHintColors;
    private ValueAnimator mAnimator;
    private CharSequence mPendingHint;

    public HintAnimEditText(Context context) {
        super(context);
        init();
    }

    public HintAnimEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HintAnimEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHintColors = getHintTextColors();
    }

    /**
     * Sets the hint at once, ending any change in progress.
     */
    public void setHintString(String hint) {
        cancelAnim();
        setHint(hint);
    }

    /**
     * Fades the current hint out and the given one in. With no hint shown yet, or the same hint,
     * it is set at once.
     */
    public void changeHintWithAnim(final String hint) {
        CharSequence current = getHint();
        if (TextUtils.isEmpty(current) || TextUtils.equals(current, hint) || !isShown()) {
            setHintString(hint);
            return;
        }
        cancelAnim();
        mPendingHint = hint;
        mAnimator = ValueAnimator.ofFloat(1f, 0f, 1f);
        mAnimator.setDuration(HALF_DURATION * 2);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                if (fraction >= 0.5f && mPendingHint != null) {
                    setHint(mPendingHint);
                    mPendingHint = null;
                }
                applyHintAlpha((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mPendingHint != null) {
                    setHint(mPendingHint);
                    mPendingHint = null;
                }
                setHintTextColor(mHintColors);
            }
        });
        mAnimator.start();
    }

    private void applyHintAlpha(float alpha) {
        int color = mHintColors.getDefaultColor();
        int a = Math.round(((color >>> 24) & 0xff) * alpha);
        setHintTextColor((color & 0x00ffffff) | (a << 24));
    }

    private void cancelAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mPendingHint = null;
        setHintTextColor(mHintColors);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnim();
        super.onDetachedFromWindow();
    }
}
