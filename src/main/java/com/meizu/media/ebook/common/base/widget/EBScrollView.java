/*
 * Extends ScrollView so that every scroll-position change is passed to one optional listener after
 * the superclass has handled it.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class EBScrollView extends ScrollView {

    private OnScrollChangeListener scrollListener;

    public EBScrollView(Context context) {
        super(context);
    }

    public EBScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EBScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface OnScrollChangeListener {
        /**
         * Receives the new and the old horizontal and vertical scroll offsets.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }


    /**
     * Replaces any earlier listener, and passing null stops the notifications.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }
}
