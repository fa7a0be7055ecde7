/*
 * Measures a ListView against a huge AT_MOST height so it takes the full height of its content,
 * and caches the resulting size. The cached size is reused while the adapter count and footer
 * count stay the same. An adapter must be set before measuring, because its count is read
 * unconditionally.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxHeightListView extends ListView {
    int lastCount = 0;
    int lastFooterCount = 0;
    int cachedHeight = 0;
    int cachedWidth = 0;

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newCount = getAdapter().getCount();
        int newFooterCount = getFooterViewsCount();
        // A cache hit needs a nonzero cached height and unchanged counts. Rows whose content grows
        // while the count stays the same are still measured at the old size.
        if (cachedHeight != 0 && newCount == lastCount && newFooterCount == lastFooterCount) {
            setMeasuredDimension(cachedWidth, cachedHeight);
        } else {
            // Integer.MAX_VALUE >> 2 fits inside MeasureSpec's size bits, because the top two bits
            // hold the mode. AT_MOST with this size lets the list measure its full content height.
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            int mh = getMeasuredHeight();
            // The counts and size are recorded only when the measured height differs from the
            // cached one.
            if (mh != cachedHeight) {
                lastCount = newCount;
                lastFooterCount = newFooterCount;
                cachedHeight = mh;
                cachedWidth = getMeasuredWidth();
            }
        }
    }
}
