/*
 * Wraps one inflated ImageView in a FrameLayout with a book-shadow background. The image view's
 * size comes from dimension resources unless layout attributes override the width, the height or
 * the inflated layout. Every constructor routes into initView, so the image view exists once
 * construction finishes. getImageView, setImageResource and setStateMaskEnable then all act on
 * that single child.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meizu.media.ebook.common.R;

public class CoverView extends FrameLayout {

    ImageView imageView;

    public CoverView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public CoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet set) {
        // getDimension returns pixels as a float, and the int cast truncates the fraction.
        int width = (int) context.getResources().getDimension(R.dimen.cover_width);
        int height = (int) context.getResources().getDimension(R.dimen.cover_height);
        int layout = R.layout.book_cover_stub;
        if(set != null) {
            TypedArray a = getContext().obtainStyledAttributes(set, R.styleable.CoverView);
            // getLayoutDimension also accepts match_parent and wrap_content, which come back as
            // negative constants that LayoutParams takes as they are.
            width = a.getLayoutDimension(R.styleable.CoverView_coverWidth, width);
            height = a.getLayoutDimension(R.styleable.CoverView_coverHeight, height);
            layout = a.getResourceId(R.styleable.CoverView_layout, layout);
            a.recycle();
        }
        setBackgroundResource(R.drawable.shadow_book);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root discards any layout params declared on the layout's root, so
        // explicit params are set next. The cast requires the chosen layout's root to be an
        // ImageView, or a ClassCastException is thrown.
        imageView = (ImageView) inflater.inflate(layout, null);
        LayoutParams params = new LayoutParams(width, height);
        imageView.setLayoutParams(params);
        this.addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Only a ShapedImageView child supports the state mask, so for a plain ImageView this call
     * does nothing.
     */
    public void setStateMaskEnable(boolean enable) {
        if(imageView != null) {
            if(imageView instanceof ShapedImageView) {
                ShapedImageView shapedImageView = ((ShapedImageView) imageView);
                shapedImageView.setStateMaskEnable(enable);
            }
        }
    }

    public void setImageResource(@DrawableRes int drawableId){
        imageView.setImageResource(drawableId);
    }
}
