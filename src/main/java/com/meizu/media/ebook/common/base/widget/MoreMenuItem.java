/*
 * Provides a "more" entry made of a text button and a divider, inflated from a layout. XML may set
 * the text, and empty text keeps the layout's default. XML also sets whether the divider starts
 * out shown, which is the default. The setters change the text, text colour and divider colour,
 * and show or hide the divider afterwards.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.media.ebook.common.R;

public class MoreMenuItem extends RelativeLayout {
    private TextView moreButton;
    private View divider;

    public MoreMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.more_menu_item_layout, this, true);
        moreButton = (TextView)findViewById(R.id.menu_more_button);
        divider = findViewById(R.id.menu_more_divider);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.MoreMenuItem);
        if(array != null){
            String text = array.getString(R.styleable.MoreMenuItem_more_title_text);
            if(!TextUtils.isEmpty(text)){
                moreButton.setText(text);
            }
            // At construction a hidden divider is GONE and frees its space. hideDivider() uses
            // INVISIBLE, which keeps the space.
            boolean showDivider = array.getBoolean(R.styleable.MoreMenuItem_show_divider,true);
            if(showDivider){
                divider.setVisibility(View.VISIBLE);
            }else{
                divider.setVisibility(View.GONE);
            }
            array.recycle();
        }
    }

    public void setTextColor(int color){
        moreButton.setTextColor(color);
    }

    public void setText(String text){
        moreButton.setText(text);
    }

    public void hideDivider(){
        divider.setVisibility(View.INVISIBLE);
    }

    public void showDivider(){
        divider.setVisibility(View.VISIBLE);
    }

    public void setDividerColor(int color){
        divider.setBackgroundColor(color);
    }
}
