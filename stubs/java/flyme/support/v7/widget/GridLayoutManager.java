// Stand-in for the Flyme support library's flyme.support.v7.widget.GridLayoutManager: the support library's one.
package flyme.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
