// Stand-in for the Flyme support library's flyme.support.v7.util.ResourceUtils: gives a view of the split
// (bottom) action bar its ripple background.
package flyme.support.v7.util;

import android.content.res.TypedArray;
import android.view.View;

public class ResourceUtils {
    public static void setupRippleStyleInSplitBar(View view) {
        TypedArray a = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackgroundBorderless});
        view.setBackground(a.getDrawable(0));
        a.recycle();
    }
}
