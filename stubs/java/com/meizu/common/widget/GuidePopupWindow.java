// Stand-in for the Flyme common library's com.meizu.common.widget.GuidePopupWindow: a tip bubble with
// an arrow, shown under an anchor view (kept on the screen at its full width); a tap on it dismisses it.
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GuidePopupWindow extends PopupWindow {

    private static final int COLOR = 0xff198ded;
    private final View arrow;
    private final TextView message;
    private int horizontalOffset;
    private int verticalOffset;

    public GuidePopupWindow(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        arrow = new View(context);
        arrow.setBackgroundColor(COLOR);
        arrow.setRotation(45);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) (10 * density), (int) (10 * density));
        arrowParams.leftMargin = (int) (16 * density);
        arrowParams.bottomMargin = (int) (-5 * density);
        content.addView(arrow, arrowParams);
        message = new TextView(context);
        message.setTextColor(0xffffffff);
        int pad = (int) (10 * density);
        message.setPadding(pad, pad, pad, pad);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(COLOR);
        bubble.setCornerRadius(4 * density);
        message.setBackground(bubble);
        // wrap_content: a match_parent child would not count in the bubble's width, which the arrow's alone would set
        content.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public TextView getMessageTextView() {
        return message;
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    /** The arrow's distance from the bubble's left edge, in pixels. */
    public void setArrowPosition(int x) {
        ((LinearLayout.LayoutParams) arrow.getLayoutParams()).leftMargin = x - arrow.getLayoutParams().width / 2;
        arrow.requestLayout();
    }

    public void setHorizontalOffset(int offset) {
        horizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        verticalOffset = offset;
    }

    /**
     * Shows the bubble under the anchor at its full width (the screen's at most): one that would run past the screen's right edge is moved
     * left by the overflow, its arrow moved right as much, so it still points where it was set to.
     */
    public void show(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int width = Math.min(content.getMeasuredWidth(), screenWidth);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int overflow = location[0] + horizontalOffset + width - screenWidth;
        if (overflow > 0) {
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrow.getLayoutParams();
            arrowParams.leftMargin = Math.min(arrowParams.leftMargin + overflow, width - arrowParams.width);
            arrow.setLayoutParams(arrowParams);
        }
        setWidth(width);
        showAsDropDown(anchor, horizontalOffset - Math.max(overflow, 0), verticalOffset);
    }
}
