/*
 * changeStyle reads itemTxtColor from the given style resource. Only when that style defines it
 * does it walk the view tree recursively, setting the colour on every TextView found, subclasses
 * such as Button included.
 */
package com.meizu.sharewidget.utils;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.sharewidget.R;

/**
 * Applies a share view style (day or night) to an item: its texts take the style's itemTxtColor.
 */
public class ColorUiUtil {
    public static void changeStyle(View view, int styleMode) {
        TypedArray a = view.getContext().obtainStyledAttributes(styleMode, R.styleable.ShareViewGroup);
        if (a.hasValue(R.styleable.ShareViewGroup_itemTxtColor)) {
            setTextColor(view, a.getColor(R.styleable.ShareViewGroup_itemTxtColor, 0));
        }
        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    private static void setTextColor(View view, int color) {
        // Views that are neither text nor groups are left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setTextColor(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }
}
