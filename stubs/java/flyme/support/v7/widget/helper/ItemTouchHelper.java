// Stand-in for the Flyme support library's flyme.support.v7.widget.helper.ItemTouchHelper: the support library's one.
package flyme.support.v7.widget.helper;

public class ItemTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {
    public ItemTouchHelper(Callback callback) {
        super(callback);
    }
}
