/*
 * Builds a horizontal row in code: a title TextView with the medal drawable at its start takes the
 * spare width, and a count TextView follows it. The XML attributes supply the drawable and the
 * initial name, and setMedal later replaces the name and fills in the count. Only the constructors
 * that take attributes call init, so the context-only constructor leaves both text views unset.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.utils.ScreenUtils;

public class HistoricalMedalItem extends LinearLayout{

    private TextView titleView;
    private TextView countView;

    public HistoricalMedalItem(Context context) {
        super(context);
    }

    public HistoricalMedalItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HistoricalMedalItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reads medal_drawable and medal_name from the styleable. The drawable attribute has to be
     * present, because its bounds are set without a null check.
     */
    public void init(AttributeSet attrs){
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(getContext());
        titleView.setTextSize(12.0f);
        titleView.setTextColor(getContext().getResources().getColor(R.color.text_color_black_40));
        // A zero width with weight 1 makes the title take all the leftover width, which pushes the
        // count view to the row's end.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        titleView.setLayoutParams(lp);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.HistoricalMedalItem);
        Drawable drawable = array.getDrawable(R.styleable.HistoricalMedalItem_medal_drawable);
        titleView.setCompoundDrawablePadding(ScreenUtils.dp2Px(titleView.getContext(), 8.0f));
        titleView.setText(array.getString(R.styleable.HistoricalMedalItem_medal_name));
        int dp15 = ScreenUtils.dp2Px(titleView.getContext(), 15.0f);
        // setCompoundDrawablesRelative draws using the drawable's existing bounds, so the 15dp
        // square has to be set before the call.
        drawable.setBounds(0, 0, dp15, dp15);
        titleView.setCompoundDrawablesRelative(drawable, null, null, null);
        // The TypedArray is recycled only after every attribute has been read from it.
        array.recycle();
        addView(titleView);

        countView = new TextView(getContext());
        countView.setTextColor(getContext().getResources().getColor(R.color.text_color_black_40));
        countView.setTextSize(12.0f);
        addView(countView);
    }

    public void setMedal(String medalName, int medalCount){
        titleView.setText(medalName);
        // Shows the count with an x prefix, so a count of 3 appears as x3.
        countView.setText("x"+String.valueOf(medalCount));
    }
}
