// Stand-in for the Flyme common library's com.meizu.common.widget.BadgeView: a small red count laid
// over a target view (the target is wrapped in a FrameLayout when its parent is not one).
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public enum Stage {
        SHOWNUM
    }

    private Stage stage = Stage.SHOWNUM;
    private int badgeGravity = Gravity.TOP | Gravity.END;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffff3b30);
        bg.setCornerRadius(9 * density);
        setBackground(bg);
        setTextColor(0xffffffff);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(GONE);
    }

    public Stage getState() {
        return stage;
    }

    public void setState(Stage stage) {
        this.stage = stage;
    }

    /** Shows the count; 0 or less hides the badge. */
    public void setBadgeNum(int num) {
        setText(String.valueOf(num));
        setVisibility(num > 0 ? VISIBLE : GONE);
    }

    public void setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
    }

    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, badgeGravity);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this, lp);
        } else if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout box = new FrameLayout(getContext());
            parent.addView(box, index, targetParams);
            box.addView(target);
            box.addView(this, lp);
        } else if (target instanceof ViewGroup) {
            // A view not yet placed (an action view): the badge goes inside it.
            ((ViewGroup) target).addView(this, lp);
        }
    }
}
