// Stand-in for the Flyme support library's flyme.support.v7.widget.OverScrollLayout: the frame around the
// book store's list. Over-scroll bouncing is left to the list's own edge effect.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OverScrollLayout extends FrameLayout {
    private int antiShakeValue;

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drag distance (px) below which no over-scroll starts. */
    public void setAntiShakeValue(int value) {
        antiShakeValue = value;
    }
}
