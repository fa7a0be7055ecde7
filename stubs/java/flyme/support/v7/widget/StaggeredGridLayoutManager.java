// Stand-in for the Flyme support library's flyme.support.v7.widget.StaggeredGridLayoutManager: the support library's one.
package flyme.support.v7.widget;

public class StaggeredGridLayoutManager extends android.support.v7.widget.StaggeredGridLayoutManager {
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
