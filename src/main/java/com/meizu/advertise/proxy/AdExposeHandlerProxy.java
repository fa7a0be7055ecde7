/*
 * Watches one ad view and reports its exposure at most once per bound data: a check runs after the
 * data changes, after attach, and before every draw while attached, and the first check that finds
 * the view shown and half visible records it.
 */
package com.meizu.advertise.proxy;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.AdExposeHandler;

/**
 * Reports an ad as seen once per data: when its view is attached and at least half of it shows,
 * the data records the exposure and the handler's onExposed runs.
 */
public class AdExposeHandlerProxy {
    private final View mView;
    private final AdExposeHandler mHandler;
    private AdData mAdData;
    private boolean mExposed;
    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            Rect visible = new Rect();
            if (mAdData != null && !mExposed && mView.isShown() && mView.getGlobalVisibleRect(visible)
                    && visible.height() * 2 >= mView.getHeight()) {
                mExposed = true;
                mAdData.onExposure();
                mHandler.onExposed();
            }
        }
    };

    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            mCheck.run();
            // Returning true lets the draw go on; the listener only observes.
            return true;
        }
    };

    public AdExposeHandlerProxy(View adView, AdExposeHandler handler) {
        mView = adView;
        mHandler = handler;
    }

    public void setAdData(AdData adData) {
        // Binding the same data again keeps mExposed, so it is not reported twice.
        if (adData != mAdData) {
            mAdData = adData;
            mExposed = false;
            mView.post(mCheck);
        }
    }

    public void onAttachedToWindow() {
        mView.post(mCheck);
        mView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    public void onDetachedFromWindow() {
        mView.removeCallbacks(mCheck);
        mView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
    }
}
