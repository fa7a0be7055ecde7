/*
 * Provides a menu entry inflated from a layout and configured from XML: title, optional icon, text
 * size, orientation and divider visibility. disable() dims the entry and records the state, which
 * isEnable() reports. clear() releases the icon drawable. Only the attribute constructor inflates
 * and looks up children, so the context-only constructor leaves every child field unset.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.media.ebook.common.R;

public class MenuItemView extends LinearLayout {
    private LinearLayout container;
    private ImageView icon;
    private TextView titleView;
    private LinearLayout dividerView;
    private View horizontalDivider;
    /**
     * Only disable() changes this flag, and isEnable() reads it. The flag does not block clicks by
     * itself.
     */
    private boolean enabled=true;

    public MenuItemView(Context context) {
        super(context);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MenuItemView);
        String title = ta.getString(R.styleable.MenuItemView_menuTitle);
        // menuAlign defaults to true, which stacks the icon above the text, centred, and hides the
        // horizontal divider. false lays them side by side and shows the horizontal divider.
        boolean align500Dpi = ta.getBoolean(R.styleable.MenuItemView_menuAlign, true);
        boolean showDivider = ta.getBoolean(R.styleable.MenuItemView_menuShowDivider, false);

        // -1 marks a missing menuIcon attribute, which hides the icon entirely.
        int resId = ta.getResourceId(R.styleable.MenuItemView_menuIcon, -1);
        // menuTextSize is read as a plain integer defaulting to 10. It is passed to setTextSize,
        // which treats it as sp.
        int textSize = ta.getInt(R.styleable.MenuItemView_menuTextSize, 10);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.menuitem, this);
        container = (LinearLayout) findViewById(R.id.menu_container);
        icon = (ImageView) findViewById(R.id.menu_image);
        titleView = (TextView) findViewById(R.id.menu_text);
        dividerView = (LinearLayout) findViewById(R.id.menu_divider);
        horizontalDivider = findViewById(R.id.menu_horizontal_divider);

        if(align500Dpi){
            container.setOrientation(VERTICAL);
            container.setGravity(Gravity.CENTER_HORIZONTAL);
            horizontalDivider.setVisibility(GONE);
        }else{
            container.setOrientation(HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            horizontalDivider.setVisibility(VISIBLE);
        }

        if(showDivider){
            dividerView.setVisibility(VISIBLE);
        }else{
            // INVISIBLE rather than GONE, so the divider keeps its space and entries with and
            // without a divider line up.
            dividerView.setVisibility(INVISIBLE);
        }

        titleView.setTextSize(textSize);
        if (resId != -1) {
            icon.setImageResource(resId);
        } else {
            icon.setVisibility(GONE);
        }

        titleView.setText(title);
        ta.recycle();
    }



    public void setImageResource(int imageResId){
        icon.setImageResource(imageResId);
    }

    public void disable(){
        // The icon is dimmed only if it is shown. The title always drops to 0.3 alpha.
        if(icon.getVisibility()== VISIBLE)
            icon.setAlpha(0.3f);
         titleView.setAlpha(0.3f);
        enabled=false;
    }

    public boolean isEnable(){
        return enabled;
    }

    public void setTextViewText(String text) {
        titleView.setText(text);
    }
    public  void clear(){
        // Removing the drawable's callback first means it no longer refers back to this view once
        // it is cleared from the ImageView.
        Drawable bm=icon.getDrawable();
        if(bm!=null)
            bm.setCallback(null);
        icon.setImageDrawable(null);
    }

}
