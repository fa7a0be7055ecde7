/*
 * View pager whose movement can be switched off: when canScroll is false, touch events are
 * consumed without paging and scrollTo calls are dropped.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import flyme.support.v4.view.ViewPager;

public class EBGuideViewPager extends ViewPager {
   public EBGuideViewPager(Context context) {
        super(context);
    }
    boolean canScroll = true;
    public EBGuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setCanScrollAble(boolean b) {
        canScroll = b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!canScroll) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        if(!canScroll) {
            return;
        }
        super.scrollTo(x, y);
    }
}
