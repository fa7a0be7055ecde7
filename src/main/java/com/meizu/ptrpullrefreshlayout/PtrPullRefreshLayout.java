/*
 * One gesture runs through both touch methods. onInterceptTouchEvent records where the finger went
 * down and takes over once a downward drag passes the touch slop. onTouchEvent then moves the
 * content and decides on release. mRefreshing blocks any new pull until stopRefresh clears it. The
 * content is the first child that is not the ring.
 */
package com.meizu.ptrpullrefreshlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meizu.ptrpullrefreshlayout.Listener.OnPullRefreshListener;

/**
 * Pull-down-to-refresh around one content view: when the content is at its top, a downward drag
 * moves it down (at half the finger's speed) and shows a ring; released beyond the refresh
 * distance, the ring stays and the listener fetches the data until {@link #stopRefresh()}.
 */
public class PtrPullRefreshLayout extends FrameLayout {
    private final ProgressBar mRing;
    private final int mTouchSlop;
    /**
     * 64 dp in pixels, e.g. 192 px at density 3. The content moves half as far as the finger, so
     * the finger must travel 128 dp.
     */
    private final int mRefreshDistance;
    private OnPullRefreshListener mListener;
    private boolean mEnablePull = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;

    public PtrPullRefreshLayout(Context context) {
        this(context, null);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = (int) (64 * getResources().getDisplayMetrics().density);
        mRing = new ProgressBar(context);
        mRing.setVisibility(GONE);
        // The ring is added in the constructor, so children inflated from XML come after it, and
        // getContent skips it by identity.
        addView(mRing, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Does the same as setOnPullRefreshListener; there is only one listener, and either call
     * replaces it.
     */
    public void setPullGetDataListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setEnablePull(boolean enablePull) {
        mEnablePull = enablePull;
    }

    public void setRingColor(int color) {
        mRing.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** The ring is shown this far below the top (e.g. under an overlaid action bar). */
    public void setOffset(int offset) {
        // Only the ring moves; the content's translation is not touched.
        mRing.setTranslationY(offset);
    }

    public void stopRefresh() {
        mRefreshing = false;
        mRing.setVisibility(GONE);
        View content = getContent();
        if (content != null) {
            // The content glides back to the top while the ring is hidden at once.
            content.animate().translationY(0);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mRing) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View content = getContent();
        // canScrollVertically(-1) is false when the content is already at its top, which is the
        // only state in which a pull may begin.
        return mEnablePull && !mRefreshing && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - mDownY > mTouchSlop) {
            // Only downward travel beyond the slop counts, so upward drags and taps stay with the
            // child.
            mDragging = true;
        }
        // Returning true takes the rest of the gesture away from the child; the following events
        // arrive in onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // A DOWN reaches here only when no child took it; returning canPull asks for the
                // later events only when a pull can start.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (canPull() && ev.getY() > mDownY) {
                    mDragging = true;
                    // The content follows half the finger's travel: a 300 px drag moves it 150 px.
                    // Moving back above the down point leaves it where it last was.
                    content.setTranslationY((ev.getY() - mDownY) / 2);
                    mRing.setVisibility(VISIBLE);
                }
                // Moves are consumed even when no pull is possible, so they are not handled
                // further up.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                // A CANCEL always snaps back. At density 3, a 400 px drag puts the content at 200
                // px, which is at least 192, so the refresh starts.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationY() >= mRefreshDistance) {
                    mRefreshing = true;
                    // The content stays at the refresh distance and the ring stays visible until
                    // stopRefresh.
                    content.animate().translationY(mRefreshDistance);
                    if (mListener != null) {
                        mListener.startGetData();
                    }
                } else {
                    stopRefresh();
                }
                return true;
        }
        // Other actions, such as a second finger, get FrameLayout's default handling.
        return super.onTouchEvent(ev);
    }
}
