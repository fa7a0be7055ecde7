// Stand-in for the Flyme support library's flyme.support.v7.widget.helper.ItemTouchHelper: the support
// library's one, whose Callback takes the Flyme RecyclerView in the callbacks the app overrides.
package flyme.support.v7.widget.helper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView.ViewHolder;

import flyme.support.v7.widget.RecyclerView;

public class ItemTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {
    public ItemTouchHelper(Callback callback) {
        super(callback);
    }

    public abstract static class Callback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {
        public abstract int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target);

        @Override
        public int getMovementFlags(android.support.v7.widget.RecyclerView recyclerView, ViewHolder viewHolder) {
            return getMovementFlags((RecyclerView) recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(android.support.v7.widget.RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            return onMove((RecyclerView) recyclerView, viewHolder, target);
        }

        @Override
        public void onChildDraw(Canvas c, android.support.v7.widget.RecyclerView recyclerView, ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            onChildDraw(c, (RecyclerView) recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
