/*
 * Runs the bottom auto-read speed panel, which has a full form (speed bar with labels, an exit
 * button and a shadow) and a compact form (a smaller bar that takes no touch input, plus a
 * separate thumb view). Callers switch forms with showFullSize or showMinSize. When the panel is
 * already visible, the switch cross-fades the two forms, resizes the exit button and blends the
 * content background, and then showMenu(false) sets the final layout. When hidden, showMenu(true)
 * lays out the chosen form and plays an entry animation. The minMode flag is the shared state that
 * picks the form, and every bar change or exit click is reported through
 * OnAutoReadConfigChangeListener.
 */
package com.meizu.media.ebook.reader.reader.dialog;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.R2;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

public class AutoReadSpeedMenu implements SeekBar.OnSeekBarChangeListener {
    @BindView(R2.id.read_speed_shadow) ImageView mShadowView;
    @BindView(R2.id.read_speed_view_full) LinearLayout mReadSpeedViewFull;
    @BindView(R2.id.tv_fast_up_full) TextView mTVFastUpFull;
    @BindView(R2.id.tv_slow_down_full) TextView mTVSlowDownFull;
    @BindView(R.id.auto_read_speed_seekbar_full) SeekBar mAutoReadSpeedSeekBarFull;
    @BindView(R2.id.read_speed_view_min) LinearLayout mReadSpeedViewMin;
    @BindView(R2.id.tv_fast_up_min) TextView mTVFastUpMin;
    @BindView(R2.id.tv_slow_down_min) TextView mTVSlowDownMin;
    @BindView(R.id.auto_read_speed_seekbar_min) SeekBar mAutoReadSpeedSeekBarMin;
    @BindView(R.id.auto_read_speed_seekbar_min_fake_thumb) View mFakeThumb;
    @BindView(R.id.exit_auto_read) TextView mTVExitAutoRead;
    @BindView(R.id.auto_read_setting_content) View mContentView;
    @BindView(R2.id.read_speed_div) View mDiv;
    @BindView(R2.id.read_speed_div2) View mDiv2;
    /**
     * Container of the whole panel: bound views are looked up inside it, and its visibility is
     * what isShowing reads.
     */
    View rootView;
    Activity activity;
    OnAutoReadConfigChangeListener listener;
    /**
     * Built with no looper argument, so it uses the constructing thread's looper, and the delayed
     * hide from hideDelay runs there.
     */
    private Handler handler = new Handler();
    private Animation showAnimation;
    private Animation hideAnimation;
    private Animation minShowAnimation;
    private Animation minHideAnimation;
    /**
     * True while the compact form is chosen; showMenu, hide and both animate methods read it to
     * pick layouts and animations.
     */
    private boolean minMode = false;

    public AutoReadSpeedMenu(Activity activity, final View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // With progress = 70000 - speedTime, the range 0–65000 maps to speed times from 70000
        // (progress 0) down to 5000 (progress 65000).
        mAutoReadSpeedSeekBarFull.setMax(65000);
        mAutoReadSpeedSeekBarFull.setOnSeekBarChangeListener(this);
        mAutoReadSpeedSeekBarMin.setMax(65000);
        mAutoReadSpeedSeekBarMin.setOnSeekBarChangeListener(this);
        // The compact bar ignores touches and only mirrors values written by setProgress and
        // setSpeedTime.
        mAutoReadSpeedSeekBarMin.setEnabled(false);
        showAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom_fast);
        hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
        // The compact form fades in and out over 300 ms instead of using the slide animations.
        minShowAnimation = new AlphaAnimation(0, 1);
        minShowAnimation.setDuration(300);
        minHideAnimation = new AlphaAnimation(1, 0);
        minHideAnimation.setDuration(300);
    }

    /**
     * Replaces only the full-form slides. A null showAnimation also turns off the compact fades,
     * because showMenu and hide test showAnimation before playing either kind.
     */
    public void setAnimations(Animation showAnimation, Animation hideAnimation) {
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
    }

    @OnClick(R.id.exit_auto_read)
    public void onExitClick() {
        if (listener != null) {
            listener.onStopClick();
        }
    }

    /**
     * Takes a percentage and scales it to the bar range, e.g. 40 gives 65000 * 40 / 100 = 26000,
     * which is a speed time of 44000.
     */
    public void setProgress(int progress) {
        int p = (int) (mAutoReadSpeedSeekBarFull.getMax() * progress / 100.0f);
        mAutoReadSpeedSeekBarFull.setProgress(p);
        mAutoReadSpeedSeekBarMin.setProgress(p);
    }

    /**
     * Speed time is stored inverted, so a shorter time sits further right, e.g. 20000 gives
     * progress 50000. SeekBar clamps results outside 0–65000, and each bar whose value changes
     * calls onProgressChanged with fromUser false.
     */
    public void setSpeedTime(int speedTime) {
        mAutoReadSpeedSeekBarFull.setProgress(70000 - speedTime);
        mAutoReadSpeedSeekBarMin.setProgress(70000 - speedTime);
    }

    /**
     * Reads only the full bar; every write goes to both bars, so they hold the same value.
     */
    public int getSpeedTime() {
        return 70000 - mAutoReadSpeedSeekBarFull.getProgress();
    }

    /**
     * Shortens the time by 3000 ms but never below 5000, e.g. 7000 becomes 5000.
     */
    public void speedUp() {
        int newTime = getSpeedTime() - 3000;
        if (newTime >= 5000) {
            setSpeedTime(newTime);
        } else {
            setSpeedTime(5000);
        }
    }

    /**
     * Lengthens the time by 3000 ms but never above 70000, e.g. 68000 becomes 70000.
     */
    public void speedDown() {
        int newTime = getSpeedTime() + 3000;
        if (newTime <= 70000) {
            setSpeedTime(newTime);
        } else {
            setSpeedTime(70000);
        }
    }

    /**
     * Reapplies the current ReadConfigs colors and drawables to both forms and clears state left
     * by the mode animations.
     */
    public void updateTheme() {
        ReadConfigs config = ReadConfigs.getInstance();
        mShadowView.setBackgroundResource(config.getPopupMenuBackgroundDrawable());
        mTVFastUpFull.setTextColor(config.getContentTextColor());
        mTVFastUpFull.setAlpha(config.getContentTextAlpha());
        mTVSlowDownFull.setTextColor(config.getContentTextColor());
        mTVSlowDownFull.setAlpha(config.getContentTextAlpha());

        mAutoReadSpeedSeekBarFull.setProgressDrawable(activity.getResources().getDrawable(config.getSeekBarEnableBackground()));
        mAutoReadSpeedSeekBarFull.setThumb(activity.getResources().getDrawable(config.getSeekBarThumbDrawable()));
        mTVFastUpMin.setTextColor(config.getContentTextColor());
        mTVFastUpMin.setAlpha(config.getContentTextAlpha());
        mTVSlowDownMin.setTextColor(config.getContentTextColor());
        mTVSlowDownMin.setAlpha(config.getContentTextAlpha());
        mAutoReadSpeedSeekBarMin.setProgressDrawable(activity.getResources().getDrawable(config.getSeekBarEnableBackground()));
        mFakeThumb.setBackgroundResource(config.getSmallSeekBarProgressDrawable());
        mTVExitAutoRead.setTextColor(activity.getResources().getColor(config.getHighLightColor()));
        mDiv.setBackgroundResource(config.getDividerColor());
        mDiv2.setBackgroundResource(config.getDividerColor());
        // Cross-fades leave these alphas at 0 or partway, so they are reset here.
        mReadSpeedViewFull.setAlpha(1f);
        mReadSpeedViewMin.setAlpha(1f);

        // Restores the exit button's full height, which animateToMinMode shrinks to 0.
        ViewGroup.LayoutParams params = mTVExitAutoRead.getLayoutParams();
        params.height = activity.getResources().getDimensionPixelSize(R.dimen.distance_48);
        mTVExitAutoRead.setLayoutParams(params);
    }

    /**
     * Already compact means there is nothing to animate, so the panel is only redrawn.
     */
    private void animateToMinMode() {
        if (minMode) {
            rootView.postInvalidate();
            return;
        }
        final int startHeight = mTVExitAutoRead.getLayoutParams().height;
        final int endHeight = 0;

        // Counts 0–1000 over 300 ms; getAnimVal turns each count into a height between startHeight
        // and endHeight.
        ValueAnimator animator = ValueAnimator.ofInt(0, 1000);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int n = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mTVExitAutoRead.getLayoutParams();
                params.height = (int) getAnimVal(startHeight, endHeight, n, 1000);
                mTVExitAutoRead.setLayoutParams(params);
                rootView.postInvalidate();
            }
        });

        // The background blends from the popup color to the reader background so the compact strip
        // matches the page.
        int colorFrom = ReadConfigs.getInstance().getPopupMenuBackgroundColor();
        int colorTo = ReadConfigs.getInstance().getReaderBGColor();

        ObjectAnimator bgAnimator = ObjectAnimator.ofObject(mContentView,
                "backgroundColor", new ArgbEvaluator(), colorFrom, colorTo);
        bgAnimator.setDuration(300);
        bgAnimator.start();


        // Both forms stay visible during the cross-fade; showMenu hides one of them once the
        // animation ends.
        mReadSpeedViewMin.setVisibility(View.VISIBLE);
        mReadSpeedViewFull.setVisibility(View.VISIBLE);
        mShadowView.setAlpha(1f);
        mShadowView.animate().alpha(0).setDuration(300).start();
        mReadSpeedViewMin.setAlpha(0f);
        mReadSpeedViewMin.animate().alpha(1).setDuration(300).start();
        mReadSpeedViewFull.setAlpha(1f);
        mReadSpeedViewFull.animate().alpha(0).setDuration(300).start();

        animator.addListener(new Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Lays out the final compact state. This depends on showMinSize having set minMode
                // to true right after this method returned, which happens long before the 300 ms
                // animation ends.
                showMenu(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void animateToFullMode() {
        if (!minMode) {
            rootView.postInvalidate();
            return;
        }
        // Read before updateTheme, which resets the height to the full value; reading it
        // afterwards would make the animation start at its end height.
        final int startHeight = mTVExitAutoRead.getLayoutParams().height;
        // This also sets the compact form's alpha to 1, which the fade below then brings to 0.
        updateTheme();
        final int endHeight = activity.getResources().getDimensionPixelSize(R.dimen.distance_48);
        ValueAnimator animator = ValueAnimator.ofInt(0, 1000);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int n = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mTVExitAutoRead.getLayoutParams();
                params.height = (int) getAnimVal(startHeight, endHeight, n, 1000);
                mTVExitAutoRead.setLayoutParams(params);
                rootView.postInvalidate();
            }
        });


        int colorFrom = ReadConfigs.getInstance().getPopupMenuBackgroundColor();
        int colorTo = ReadConfigs.getInstance().getReaderBGColor();


        // Same animator as in animateToMinMode, with the colors swapped to blend back to the popup
        // color.
        ObjectAnimator bgAnimator = ObjectAnimator.ofObject(mContentView,
                "backgroundColor", new ArgbEvaluator(), colorTo, colorFrom);
        bgAnimator.setDuration(300);
        bgAnimator.start();
        mReadSpeedViewMin.setVisibility(View.VISIBLE);
        mReadSpeedViewFull.setVisibility(View.VISIBLE);
        mShadowView.setAlpha(0f);
        mShadowView.animate().alpha(1).setDuration(300).start();
        // updateTheme set the full form's alpha to 1, so it is dropped to 0 here before fading in.
        mReadSpeedViewFull.setAlpha(0f);
        mReadSpeedViewMin.animate().alpha(0).setDuration(300).start();
        mReadSpeedViewFull.animate().alpha(1).setDuration(300).start();
        animator.addListener(new Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Lays out the final full state, since showFullSize set minMode to false by now.
                showMenu(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public boolean isMinMode() {
        return minMode;
    }

    /**
     * Cancels any pending delayed hide. Visible and full animates to compact; hidden lays out
     * compact and fades in; visible and already compact does nothing more.
     */
    public void showMinSize() {
        handler.removeCallbacksAndMessages(null);
        if (isShowing() && !minMode) {
            animateToMinMode();
            // Set after the call because animateToMinMode's guard must still see the old value.
            minMode = true;
        } else if (!isShowing()) {
            updateTheme();
            rootView.postInvalidate();
            minMode = true;
            showMenu(true);
        }
    }

    /**
     * Mirror of showMinSize: it animates from compact, or lays out the full form with the slide-in
     * when hidden.
     */
    public void showFullSize() {
        handler.removeCallbacksAndMessages(null);
        if (isShowing() && minMode) {
            animateToFullMode();
            // Set after the call so animateToFullMode's guard sees the old value.
            minMode = false;
        } else if (!isShowing()) {
            updateTheme();
            rootView.postInvalidate();
            minMode = false;
            showMenu(true);
        }
    }

    /**
     * Only VISIBLE counts, so an INVISIBLE panel reports false.
     */
    public boolean isShowing() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the layout for the current minMode, and when animation is true plays the entry
     * animation for that form.
     */
    private void showMenu(boolean animation) {
        updateTheme();
        if (isMinMode()) {
            mContentView.setBackgroundColor(ReadConfigs.getInstance().getReaderBGColor());
            mReadSpeedViewFull.setVisibility(View.GONE);
            mReadSpeedViewMin.setVisibility(View.VISIBLE);
            mShadowView.setAlpha(0f);
            mDiv.setVisibility(View.VISIBLE);
            mTVExitAutoRead.setVisibility(View.GONE);
        } else {
            mContentView.setBackgroundColor(ReadConfigs.getInstance().getPopupMenuBackgroundColor());
            mReadSpeedViewFull.setVisibility(View.VISIBLE);
            mReadSpeedViewMin.setVisibility(View.GONE);
            mShadowView.setAlpha(1f);
            mDiv.setVisibility(View.VISIBLE);
            mTVExitAutoRead.setVisibility(View.VISIBLE);
        }
        rootView.setVisibility(View.VISIBLE);
        // Each layout, including the one after every form switch, reloads both bars from the
        // auto-play time in ReadConfigs.
        setSpeedTime(ReadConfigs.getInstance().getAutoPlayTime());
        if (showAnimation != null && animation) {
            if (isMinMode()) {
                rootView.startAnimation(minShowAnimation);
            } else {
                rootView.startAnimation(showAnimation);
            }
        }
    }

    /**
     * Cancels any pending delayed hide, plays the exit animation for the current form if the panel
     * was visible, then hides it.
     */
    public void hide() {
        handler.removeCallbacksAndMessages(null);
        if (showAnimation != null && rootView.getVisibility() == View.VISIBLE) {
            if (isMinMode()) {
                rootView.startAnimation(minHideAnimation);
            } else {
                rootView.startAnimation(hideAnimation);
            }
        }
        rootView.setVisibility(View.GONE);
        if (listener != null) {
            // The listener learns which form was open when the panel closed.
            listener.onDismiss(minMode);
        }
        ReaderUIEvent.hideSmartTouch().post();
    }

    /**
     * Calls hide after 2000 ms on the handler's thread.
     */
    public void hideDelay() {
        // Canceled by showMinSize, showFullSize, hide or the start of a drag on the bar.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, 2000);
    }

    public void setOnAutoReadConfigChangeListener(OnAutoReadConfigChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onSpeedChanged(70000 - progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a drag cancels a pending auto-hide and reports the current time with fromUser
        // true.
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onSpeedChanged(70000 - seekBar.getProgress(), true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The end of a drag reports the final time with fromUser false.
        if (listener != null) {
            listener.onSpeedChanged(70000 - seekBar.getProgress(), false);
        }
    }

    /**
     * Linear interpolation truncated to an int, e.g. a=144, b=0, step=500, total=1000 gives 144 -
     * 72 = 72.
     */
    public float getAnimVal(float a, float b, float step, float total) {
        return (int) (a + ((b - a) * (step / total)));
    }

    /**
     * Receives the panel's events: dismissal with the form that was open, each speed-time change,
     * and the exit click.
     */
    public interface OnAutoReadConfigChangeListener {
        void onDismiss(boolean minMode);
        void onSpeedChanged(int speedTime, boolean fromUser);
        void onStopClick();
    }
}
