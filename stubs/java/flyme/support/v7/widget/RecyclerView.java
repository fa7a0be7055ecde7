// Stand-in for the Flyme support library's flyme.support.v7.widget.RecyclerView: the support library's
// RecyclerView (android.support.v7.widget), which does the work. The Flyme copy's Adapter, ItemDecoration and
// OnScrollListener take this RecyclerView in their callbacks (and its Adapter says whether an item is
// enabled); the nested classes here pass the support library's calls on in that form.
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends android.support.v7.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public Adapter getAdapter() {
        return (Adapter) super.getAdapter();
    }

    public abstract static class Adapter<VH extends ViewHolder> extends android.support.v7.widget.RecyclerView.Adapter<VH> {
        @Override
        public void onAttachedToRecyclerView(android.support.v7.widget.RecyclerView recyclerView) {
            onAttachedToRecyclerView((RecyclerView) recyclerView);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        @Override
        public void onDetachedFromRecyclerView(android.support.v7.widget.RecyclerView recyclerView) {
            onDetachedFromRecyclerView((RecyclerView) recyclerView);
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        /** Whether the item at the position takes item clicks (MzRecyclerView asks before telling its listener). */
        public boolean isEnabled(int position) {
            return true;
        }
    }

    public abstract static class ItemDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {
        @Override
        public void onDraw(Canvas c, android.support.v7.widget.RecyclerView parent, State state) {
            onDraw(c, (RecyclerView) parent, state);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void onDrawOver(Canvas c, android.support.v7.widget.RecyclerView parent, State state) {
            onDrawOver(c, (RecyclerView) parent, state);
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            super.onDrawOver(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, android.support.v7.widget.RecyclerView parent, State state) {
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    public abstract static class OnScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
            onScrollStateChanged((RecyclerView) recyclerView, newState);
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
            onScrolled((RecyclerView) recyclerView, dx, dy);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
