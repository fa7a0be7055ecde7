/*
 * A banner pager that can derive its height from its width. It pauses auto-rotation while a finger
 * is down and resumes it on release or cancel, echoing both to an optional StateListener. Ratio
 * sizing is used only when xBasedLayout is true and yxRatio is positive. Attributes are read only
 * by the two-argument constructor, so the one-argument constructor leaves ratio sizing off.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.utils.LogUtils;

import flyme.support.v4.view.BannerViewPager;

public class EBBannerView extends BannerViewPager {

    private static final String TAG = EBBannerView.class.getName();

    private StateListener stateListener;

    private boolean xBasedLayout;

    private float yxRatio;

    public EBBannerView(Context context) {
        super(context);
    }

    public EBBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EBBannerView);
        xBasedLayout = a.getBoolean(R.styleable.EBBannerView_xBasedLayout, false);
        yxRatio = a.getFloat(R.styleable.EBBannerView_yxRatio, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(xBasedLayout && yxRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 1080 with yxRatio 0.5 gives 540. If the parent offers at most
            // 400, the clamp below lowers that to 400.
            int height = (int) (width * yxRatio);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            if (heightMode == View.MeasureSpec.AT_MOST
                    || heightMode == View.MeasureSpec.EXACTLY) {
                height = Math.min(heightSize, height);
            }
            // AT_MOST makes the ratio height a ceiling rather than a forced size. Under an
            // UNSPECIFIED parent, the ratio height passes through unclamped.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    boolean flag = true;

    boolean pendingFlag = false;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Deliberately skips the superclass handling.
    }

    @Override
    public void pause() {
        super.pause();
        // The hex identity hash tells banner instances apart in the log.
        LogUtils.d("pause bannerView:"+Integer.toHexString(System.identityHashCode(this)));
    }

    @Override
    public void resume() {
        super.resume();
        LogUtils.d("resume bannerView:"+Integer.toHexString(System.identityHashCode(this)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is not masked, so pointer down and up events for extra fingers fall through to
        // default dispatch without pausing or resuming.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pause();
                if(stateListener != null) {
                    stateListener.pause();
                }
                return super.dispatchTouchEvent(ev);
            // Cancel is treated like up, so rotation still resumes when a parent takes over the
            // gesture.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resume();
                if(stateListener != null) {
                    stateListener.resume();
                }
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface StateListener {
        void pause();
        void resume();
    }
}
