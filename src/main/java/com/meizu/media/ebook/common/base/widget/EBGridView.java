/*
 * Grid view that, when the stretchMode XML attribute is true, measures its height with a very
 * large AT_MOST limit so it reports the full height of all rows instead of the height its parent
 * offers.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import com.meizu.media.ebook.common.R;

public class EBGridView extends GridView {
    private boolean stretchMode;

    public EBGridView(Context context) {
        this(context, null);
    }

    public EBGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.StretchableView);
        stretchMode = typedArray.getBoolean(R.styleable.StretchableView_stretchMode,false);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(stretchMode) {
            // Shifting right by two keeps the size within the 30 bits a MeasureSpec reserves for
            // it.
            int expandSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST );
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
