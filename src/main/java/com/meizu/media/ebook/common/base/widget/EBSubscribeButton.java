package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.meizu.media.ebook.common.R;

/**
 * Follow button of an author or column row. The selected state means followed: it shows
 * "Following" on a grey outline, the unselected one "Follow" in the theme colour. setSelectedable
 * is the user's toggle and fades the new look in; setSelectedableWithTime shows a state at once,
 * as a row is bound.
 */
public class EBSubscribeButton extends Button {

    public EBSubscribeButton(Context context) {
        this(context, null);
    }

    public EBSubscribeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBSubscribeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.subscribe_button_background);
        setSelectedableWithTime(false);
    }

    public boolean getSelectedState() {
        return isSelected();
    }

    public void setSelectedable(boolean selected) {
        setSelectedableWithTime(selected);
        setAlpha(0.3f);
        animate().alpha(1f).setDuration(200).start();
    }

    public void setSelectedableWithTime(boolean selected) {
        animate().cancel();
        setAlpha(1f);
        setSelected(selected);
        setText(selected ? R.string.subscribe_button_attended : R.string.subscribe_button_attend);
        setTextColor(getResources().getColor(selected ? R.color.subscribe_button_selected
                : R.color.subscribe_button_normal));
    }
}
