// Stand-in for the Flyme common library's com.meizu.common.widget.Switch: the platform Switch with
// the Flyme colour setters.
package com.meizu.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

    private static final int[][] STATES = {{android.R.attr.state_checked}, {}};
    private int trackOff = 0x42000000;
    private Integer onColor;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.switchStyle);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The thumb (and the track, lighter) take this colour when on. */
    public void setThumbOnColor(int color) {
        onColor = color;
        tint();
    }

    /** For dark backgrounds: a light track when off. */
    public void setStyleWhite() {
        trackOff = 0x4dffffff;
        tint();
    }

    public void setStyleDefault() {
        trackOff = 0x42000000;
        tint();
    }

    private void tint() {
        if (onColor != null) {
            setThumbTintList(new ColorStateList(STATES, new int[]{onColor, 0xffececec}));
            setTrackTintList(new ColorStateList(STATES, new int[]{(onColor & 0x00ffffff) | 0x80000000, trackOff}));
        }
    }
}
