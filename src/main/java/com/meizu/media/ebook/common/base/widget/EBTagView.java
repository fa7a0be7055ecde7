/*
 * Shows a single horizontal row of short text tags, each in a padded TextView with a background,
 * taken from a fixed pool of ten views that init creates once. setTags stores the list and
 * requests a layout. On each measure, layoutTags measures the texts against the available width,
 * fills the leading pooled views with the tags that fit and hides the rest. Style values come from
 * the EBTagView attributes read in init, and the two background setters restyle every child
 * afterwards.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EBTagView extends LinearLayout {
    int textColor;
    float textSize;
    int backgroundResId;
    /**
     * Fallback tag background, used when no drawable resource is given.
     */
    int backgroundColor = Color.parseColor("#77E4E4E4");
    int paddingV;
    int paddingH;
    int tagSpace;
    /**
     * Makes init run only once, so repeated setTags calls reuse the same ten views instead of
     * adding more.
     */
    boolean initialized = false;
    /**
     * Width taken by the tags shown after the latest measure, as returned by layoutTags.
     */
    int measuredWidth = 300;
    List<String> tags = new ArrayList<>();
    LinearLayout.LayoutParams tagLayoutParams;
    List<TextView> tagViews = new ArrayList<>();
    /**
     * Kept so setTags can run init with the XML attributes. It is null after the context-only
     * constructor, and init then falls back to the defaults.
     */
    AttributeSet attributes;

    /**
     * Builds no tag views here; the pool is created when setTags first calls init.
     */
    public EBTagView(Context context) {
        super(context);
    }

    public EBTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
        init(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The tags' texts are set before the children are measured, so each is measured with its text.
        measuredWidth = layoutTags(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void init(AttributeSet attrs) {
        if (!initialized) {
            setOrientation(HORIZONTAL);
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.EBTagView);
            textColor = ta.getColor(R.styleable.EBTagView_tagTextColor, Color.parseColor("#99000000"));
            float defaultTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getContext().getResources().getDisplayMetrics());
            textSize = ta.getDimensionPixelSize(R.styleable.EBTagView_tagTextSize, (int) defaultTextSizePx);
            // tagBackground may be a drawable or a color. A resource id of 0 means no drawable, so
            // the value is read as a color instead.
            if (ta.hasValue(R.styleable.EBTagView_tagBackground)) {
                backgroundResId = ta.getResourceId(R.styleable.EBTagView_tagBackground, 0);
                if (backgroundResId == 0) {
                    backgroundColor = ta.getColor(R.styleable.EBTagView_tagBackground, Color.parseColor("#77E4E4E4"));
                }
            }
            paddingV = ta.getDimensionPixelSize(R.styleable.EBTagView_tagPaddingV, ScreenUtils.dp2Px(getContext(), 2));
            paddingH = ta.getDimensionPixelSize(R.styleable.EBTagView_tagPaddingH, ScreenUtils.dp2Px(getContext(), 4));
            tagSpace = ta.getDimensionPixelSize(R.styleable.EBTagView_tagSpace, ScreenUtils.dp2Px(getContext(), 4));
            ta.recycle();
            // All tags share one params object, and its right margin gives the space between tags.
            tagLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagLayoutParams.setMargins(0, 0, tagSpace, 0);

            //pre-create a fixed pool of tag views; unused ones are hidden when laid out.
            for (int i = 0; i < 10; i++) {
                TextView tv = new TextView(getContext());
                if (backgroundResId != 0) {
                    tv.setBackgroundResource(backgroundResId);
                } else {
                    tv.setBackgroundColor(backgroundColor);
                }
                tv.setPadding(paddingH, paddingV, paddingH, paddingV);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setMaxLines(1);
                tv.setTextColor(textColor);
                tagViews.add(tv);
                addView(tv, tagLayoutParams);
            }
            initialized = true;
        }
    }

    /**
     * Returns the width of the kept tags, counting each as text width plus both horizontal
     * paddings plus tagSpace. Example: with maxWidth 300, paddingH 4, tagSpace 4 and 50 px texts,
     * each tag takes 62. Four tags reach 248, and a fifth would make 310, so it is dropped and 248
     * is returned.
     */
    private int layoutTags(int widthMeasureSpec) {
        //keep only the tags that fit in the available width.
        int measureWidth = 0;
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        List<String> selectedTags = new ArrayList<>();
        for (String tag : tags) {
            // The first pooled view's paint is used to measure every tag, since all views get the
            // same text size. This needs init to have run, so that the pool is not empty.
            TextView tv = tagViews.get(0);
            int tagWidth = (int) tv.getPaint().measureText(tag);
            measureWidth += tagWidth + 2 * paddingH + tagSpace;
            selectedTags.add(tag);
            // The loop stops at the first tag that overflows, so a later, shorter tag is never
            // tried.
            if (measureWidth > maxWidth) {
                selectedTags.remove(tag);
                measureWidth -= (tagWidth + 2 * paddingH + tagSpace);
                break;
            }
        }

        // Dropped tags stay in the tags list, so a later, wider measure can show them again.
        int i = 0;
        for (TextView tv : tagViews) {
            if (selectedTags.size() > i) {
                tv.setVisibility(VISIBLE);
                tv.setText(selectedTags.get(i));
            } else {
                tv.setVisibility(GONE);
            }
            i++;

        }
        return measureWidth;
    }

    /**
     * Applies the color to every child. Clearing backgroundResId keeps the stored style on the
     * color.
     */
    public void setTagBackgroudColor(@ColorInt int color) {
        backgroundResId = 0;
        backgroundColor = color;
        int i = 0;
        for (i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(backgroundColor);
        }
    }

    public void setTagBackgroudDrawable(@DrawableRes int id) {
        backgroundResId = id;
        int i = 0;
        for (i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(backgroundResId);
        }
    }

    /**
     * init makes sure the pool exists before the list is stored. requestLayout then leads to
     * onMeasure, which shows the tags through layoutTags.
     */
    public void setTags(@NonNull List<String> tags) {
        init(attributes);
        this.tags = tags;
        requestLayout();
    }
}
