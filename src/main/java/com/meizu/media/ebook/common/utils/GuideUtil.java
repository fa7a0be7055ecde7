/*
 * A full-screen overlay that shows a reading guide image in its own window above the activity and
 * fades it in and out. sendMessage adds this view to the WindowManager and posts message 1, which
 * SafeHandler turns into showAnimator. A tap on the guide, the back key (message 2) or a direct
 * hideAnimator call fades the guide out and removes the window when the animation ends. A
 * HideGuideEvent received while showing removes the window at once without animation. The fields
 * showing and attachedGuide are shared by all these paths and decide which of them still act.
 */
package com.meizu.media.ebook.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.data.event.HideGuideEvent;
import com.meizu.media.ebook.common.event.MainThreadStickyEventListener;

/**
 * Extending FrameLayout lets the instance itself be the window's root view, so it receives the
 * back key through dispatchKeyEvent.
 */
public class GuideUtil extends FrameLayout {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;
    private LinearLayout guideLayout;
    private TextView previousPageTips;
    private AnimatorSet showAnimatorSet, hideAnimatorSet;
    /**
     * showing turns true in showAnimator and gates taps, hiding and re-showing; hideHandled makes
     * the removal in the fade-out's end callback run at most once.
     */
    private boolean showing, hideHandled = false;
    private Handler handler;
    private MainThreadStickyEventListener<HideGuideEvent> hideEventListener;
    /**
     * Holds this from construction until a HideGuideEvent removes the window; while it is null
     * hideAnimator does nothing, so a window the event already removed is not removed again.
     */
    private GuideUtil attachedGuide;
    private boolean tapLeftTurnPage;

    public GuideUtil(Activity context) {
        this(context, null);
    }

    public GuideUtil(final Activity context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideUtil(final Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches guide_layout's views as children of this FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.guide_layout, this);
        guideLayout= (LinearLayout) rootView.findViewById(R.id.reading_guide);
        previousPageTips = (TextView) rootView.findViewById(R.id.previous_page_tips);
        // The guide stays GONE until showAnimator runs, so the window added in sendMessage shows
        // nothing until message 1 is handled.
        guideLayout.setVisibility(GONE);
        guideLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showing){
                    // Disabling the tapped view stops a second tap from starting another hide
                    // while the fade-out runs.
                    v.setEnabled(false);
                    hideEventListener.stopListening();
                    hideAnimator();
                    // When EBookUtils.isAllScreen() is true, the activity's navigation bar is
                    // hidden again after the guide is dismissed.
                    if(EBookUtils.isAllScreen()) {
                        EBookUtils.hideNavigationBar(context);
                    }
                }
            }
        });

        createAnimators();
        configureWindow(context);
        attachedGuide = this;
        // Listening starts in the constructor, and the tap, hide and event paths each call
        // stopListening, so the listener stops once the guide is dismissed.
        hideEventListener = new MainThreadStickyEventListener<HideGuideEvent>() {
            @Override
            public void onEventMainThread(HideGuideEvent event) {
                // 显示中收到隐藏事件时直接移除引导
                if(showing) {
                    guideLayout.setVisibility(GONE);
                    // Clearing attachedGuide after removal turns later hideAnimator calls into
                    // no-ops.
                    windowManager.removeView(attachedGuide);
                    hideEventListener.stopListening();
                    attachedGuide = null;
                    if(EBookUtils.isAllScreen()) {
                        EBookUtils.hideNavigationBar(context);
                    }
                }
            }
        };
        hideEventListener.startListening();

        //创建自定义消息句柄
        handler = new SafeHandler();
    }

    /**
     * Chooses the background image; the previous-page tip is set INVISIBLE only when the flag is
     * true and left as it is otherwise.
     */
    public void setTapLeftTurnPage(boolean tapLeftTurnPage) {
        this.tapLeftTurnPage = tapLeftTurnPage;
        if (tapLeftTurnPage) {
            previousPageTips.setVisibility(INVISIBLE);
            guideLayout.setBackgroundResource(R.drawable.ic_reading_guide_left_turn_page);
        } else {
            guideLayout.setBackgroundResource(R.drawable.ic_reading_guide);
        }
    }

    //设置消息句柄类，处理自定义消息
    class SafeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 starts the fade-in (posted by sendMessage) and code 2 the fade-out (posted by
            // the back key); with no Looper given, the handler uses the constructing thread's
            // looper.
            switch (msg.what) {
                case 1:
                    showAnimator();
                    break;

                case 2:
                    hideAnimator();
                    break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back events never reach the superclass, and both the down and the up event post message
        // 2; hideAnimator ignores a post while the fade-out runs or once showing is false.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            handler.sendEmptyMessage(2);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void configureWindow(Context context) {

        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // FULLSCREEN and LAYOUT_IN_SCREEN with MATCH_PARENT size and a transparent format make the
        // overlay cover the whole screen, with the activity visible where the guide image is
        // clear.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }


    /**
     * Both sets animate guideLayout's alpha over 500 ms and are built once, then restarted on each
     * show or hide.
     */
    private void createAnimators() {
        showAnimatorSet = new AnimatorSet();
        Animator[] showAnimators = new Animator[]{
                ObjectAnimator.ofFloat(guideLayout, "alpha", new float[]{0.0F, 1.0F})
        };
        showAnimatorSet.playTogether(showAnimators);
        showAnimatorSet.setDuration(500);

        hideAnimatorSet = new AnimatorSet();
        Animator[] hideAnimators = new Animator[]{
                ObjectAnimator.ofFloat(guideLayout, "alpha", new float[]{1.0F, 0.0F})
        };
        hideAnimatorSet.playTogether(hideAnimators);
        hideAnimatorSet.setDuration(500);
    }

    public void showAnimator(){
        guideLayout.setVisibility(VISIBLE);
        // Visibility is set before the fade-in starts so it is seen, and showing turns true at
        // once, so a tap during the fade-in already starts the fade-out.
        showAnimatorSet.start();
        showing = true;
    }

    public void hideAnimator(){

        if(showing && attachedGuide != null){
            if (hideAnimatorSet.isRunning()) {
                return;
            }

            hideEventListener.stopListening();
            hideAnimatorSet.start();
            // The listener is added after start and still gets onAnimationEnd when the 500 ms fade
            // finishes; that callback removes the window and clears showing.
            hideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!hideHandled) {
                        hideHandled = true;
                        guideLayout.setVisibility(GONE);
                        windowManager.removeView(attachedGuide);
                        showing = false;
                        hideEventListener.stopListening();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    public void sendMessage(){
        if(showing){
            // A guide already showing is removed and its pending show message dropped, so the
            // re-add below does not hit a view that is already attached and only one fade-in is
            // queued.
            windowManager.removeView(this);
            handler.removeMessages(1);
            showing = false;
        }
        handler.sendEmptyMessage(1);
        windowManager.addView(this, layoutParams);
    }
}
