/*
 * Shows a badge count capped for display. In the SHOWNUM stage, numbers above 99 become "99+" (120
 * shows "99+", 99 shows "99"), and in any other stage the text is cleared.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meizu.common.widget.BadgeView;

public class EBookBadgeView extends BadgeView {
    public EBookBadgeView(Context context) {
        super(context);
    }

    public EBookBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBookBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBadgeNum(int num) {
        // Numbers up to 99, negative ones included, are shown unchanged through String.valueOf.
        if (getState() == Stage.SHOWNUM) {
            if (num > 99) {
                setText("99+");
            } else {
                setText(String.valueOf(num));
            }
        } else {
            setText(null);
        }
    }
}
