/*
 * Gives an ActiveView a height that follows its width. After the normal measure pass, if useRatio
 * is set and ratio is positive, the width grows to the full AT_MOST limit. The height then becomes
 * width times ratio, resolved against the parent's height spec.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meizu.flyme.activeview.views.ActiveView;

@SuppressWarnings("unused")
public class ShapedActiveView extends ActiveView {

    private float ratio;
    private boolean useRatio;


    public ShapedActiveView(Context context) {
        super(context);
    }

    public ShapedActiveView(Context context, AttributeSet attr) {
        super(context, attr);
        initFromAttributes(attr);
    }

    public ShapedActiveView(Context context, int width, int height, int gravity) {
        super(context, width, height, gravity);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (useRatio && ratio > 0) {
            int w = getMeasuredWidth();
            int wMode = MeasureSpec.getMode(widthMeasureSpec);
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            // Under AT_MOST the view takes all the space offered. For example, a measured width of
            // 200 with a limit of 300 gives w = 300, and a ratio of 0.5 then gives h = 150 before
            // resolveSizeAndState applies the height spec.
            if (wMode == MeasureSpec.AT_MOST && wSize > w) {
                w = wSize;
            }
            int h = (int) (w * ratio);
            setMeasuredDimension(w, resolveSizeAndState(h, heightMeasureSpec, 0));
        }
    }


    private void initFromAttributes(AttributeSet attr) {

    }
}
