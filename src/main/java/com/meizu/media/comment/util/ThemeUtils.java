package com.meizu.media.comment.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.media.comment.R;
import com.meizu.media.comment.view.CommentImageButton;
import com.meizu.media.comment.view.CommentImageView;
import com.meizu.media.comment.view.CommentRecyclerView;
import com.meizu.media.comment.view.CommentTextView;

/**
 * Applies the SDK's day ("default") and night ("custom") styles to its themeable views. A view names its two
 * styles with the CommentTheme attributes; a style sets the plain view attributes (background, textColor,
 * src...) and the SDK's own (srcSets, currentSrc).
 */
public class ThemeUtils {

    /** Fills themes[0] (day) and themes[1] (night) from the view's attributes; false when it names none. */
    public static boolean getTheme_CommentView(Context context, AttributeSet attrs, int defStyleAttr, int[] themes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommentTheme, defStyleAttr, 0);
        themes[0] = a.getResourceId(R.styleable.CommentTheme_mz_comment_sdk_theme_default, 0);
        themes[1] = a.getResourceId(R.styleable.CommentTheme_mz_comment_sdk_theme_custom, 0);
        a.recycle();
        return themes[0] != 0 || themes[1] != 0;
    }

    public static void applyStyle_View(View view, int styleId) {
        TypedArray a = view.getContext().obtainStyledAttributes(styleId, new int[]{android.R.attr.background});
        if (a.hasValue(0)) {
            view.setBackground(a.getDrawable(0));
        }
        a.recycle();
    }

    public static void applyStyle_TextView(TextView view, int styleId) {
        TypedArray a = view.getContext().obtainStyledAttributes(styleId, new int[]{android.R.attr.textColor});
        ColorStateList color = a.getColorStateList(0);
        if (color != null) {
            view.setTextColor(color);
        }
        a.recycle();
    }

    public static void applyStyle_ImageView(ImageView view, int styleId) {
        TypedArray a = view.getContext().obtainStyledAttributes(styleId, new int[]{android.R.attr.src});
        Drawable src = a.getDrawable(0);
        if (src != null) {
            view.setImageDrawable(src);
        }
        a.recycle();
    }

    /** The hint colour, from the attributes (construction) or a style. */
    public static void applyStyle_CommentTextView(CommentTextView view, AttributeSet attrs, int styleId) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textColorHint}, 0, styleId);
        ColorStateList color = a.getColorStateList(0);
        if (color != null) {
            view.setHintTextColor(color);
        }
        a.recycle();
    }

    public static void applyStyle_CommentImageView(CommentImageView view, AttributeSet attrs, int styleId) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CommentTheme, 0, styleId);
        int set = a.getResourceId(R.styleable.CommentTheme_mz_comment_sdk_srcSets, 0);
        String src = a.getString(R.styleable.CommentTheme_mz_comment_sdk_currentSrc);
        a.recycle();
        if (set != 0) {
            view.setSrcSets(set);
        }
        if (src != null) {
            view.setCurrentSrc(src);
        }
    }

    public static void applyStyle_CommentImageButton(CommentImageButton view, int styleId) {
        TypedArray a = view.getContext().obtainStyledAttributes(null, R.styleable.CommentTheme, 0, styleId);
        int set = a.getResourceId(R.styleable.CommentTheme_mz_comment_sdk_srcSets, 0);
        String src = a.getString(R.styleable.CommentTheme_mz_comment_sdk_currentSrc);
        a.recycle();
        if (set != 0) {
            view.setSrcSets(set);
        }
        if (src != null) {
            view.setCurrentSrc(src);
        }
    }

    public static void applyStyle_CommentMzRecyclerView(CommentRecyclerView view, int styleId) {
        TypedArray a = view.getContext().obtainStyledAttributes(styleId, new int[]{android.R.attr.overScrollMode});
        TypedValue value = new TypedValue();
        if (a.getValue(0, value)) {
            view.setOverScrollMode(value.data);
        }
        a.recycle();
    }
}
