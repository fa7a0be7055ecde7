/*
 * Extends ShapedImageView for book covers. On Lollipop and later it raises the view by a shadow
 * size and clips it to its rectangle, and it places the watermark against the width declared in
 * the layout.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meizu.media.ebook.common.R;

public class CoverImageView extends ShapedImageView {
    private int shadowSize;
    private int declaredWidth;

    public CoverImageView(Context context) {
        super(context);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initAttrs(TypedArray attributes) {
        super.initAttrs(attributes);

        shadowSize = (int) getContext().getResources().getDimension(R.dimen.book_cover_shadow_size);

        // An exact layout_width gives pixels, match_parent and wrap_content give their negative
        // constants, and a missing attribute gives 0.
        declaredWidth = attributes.getLayoutDimension(R.styleable.ShapedImageView_android_layout_width, 0);
        buildCornerRadii();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void buildCornerRadii() {
        // Below Lollipop none of this runs, so there is no elevation shadow and no outline clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslationZ(shadowSize);
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void getOutline(View view, Outline outline) {
                    // The outline is the view's full rectangle, so clipping cuts anything drawn
                    // outside the bounds and the shadow follows square corners.
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                }
            });
        }
    }

    @Override
    protected void drawWaterMark(Canvas canvas) {
        // Nothing is drawn when the watermark is off or absent. With declaredWidth 200 and a 40 by
        // 20 watermark, the bounds become 160,0 to 200,20.
        if (!mShowWaterMark || mWaterMarkDrawable == null) {
            return;
        }

        Rect rect = mWaterMarkDrawable.getBounds();
        int width = rect.width();
        int height = rect.height();

        // Keeps the watermark's current size and moves it so its right edge sits at declaredWidth
        // and its top at 0.
        mWaterMarkDrawable.setBounds(declaredWidth - width, 0, declaredWidth, height);
        mWaterMarkDrawable.draw(canvas);
    }
}
