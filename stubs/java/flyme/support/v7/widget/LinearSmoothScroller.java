// Stand-in for the Flyme support library's flyme.support.v7.widget.LinearSmoothScroller: the support library's one.
package flyme.support.v7.widget;

import android.content.Context;

public class LinearSmoothScroller extends android.support.v7.widget.LinearSmoothScroller {
    public LinearSmoothScroller(Context context) {
        super(context);
    }
}
