// Stand-in for the Flyme support library's flyme.support.v7.widget.MzRecyclerView: a RecyclerView with
// ListView-like item clicks, long clicks and choice: in the modal multiple choice mode (setChoiceMode 3 or 4)
// a long click starts an action mode and checks the item, and clicks then toggle items, each change told
// to the MultiChoiceModeListener.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MzRecyclerView extends RecyclerView {
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private MultiChoiceModeListener multiChoiceModeListener;
    private int choiceMode;
    private boolean holdPress;
    private boolean dragSelection;
    private boolean parallax;
    private final SparseBooleanArray checkStates = new SparseBooleanArray();
    private ActionMode choiceActionMode;
    private final List<ViewHolder> footers = new ArrayList<>();
    private final List<Boolean> footersSelectable = new ArrayList<>();
    private FooterAdapter footerAdapter;

    private final View.OnClickListener childClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getChildAdapterPosition(v);
            if (position != NO_POSITION && getAdapter().isEnabled(position)) {
                performItemClick(v, position, getAdapter().getItemId(position));
            }
        }
    };

    private final View.OnLongClickListener childLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = getChildAdapterPosition(v);
            return position != NO_POSITION && isLongClickable()
                    && performItemLongClick(v, position, getAdapter().getItemId(position));
        }
    };

    {
        setLongClickable(true); // item long clicks are on until setLongClickable(false)
    }

    public MzRecyclerView(Context context) {
        super(context);
    }

    public MzRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MzRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An UNSPECIFIED height lays out every item (the list is as tall as its content), as a list embedded in a
     * scroll view expects: the size hint that such a spec carries since API 23 is dropped, so the layout
     * manager does not stop at it.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Item views that their adapter gives no click listener of their own take the list's click and long
     * click, as ListView rows do; one that has its own handles its gestures itself.
     */
    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(childClick);
            child.setOnLongClickListener(childLongClick);
        }
        int position = getChildAdapterPosition(child);
        if (choiceMode != 0 && position != NO_POSITION) setViewChecked(child, checkStates.get(position));
    }

    private boolean performItemClick(View view, int position, long id) {
        if (choiceMode >= 3 && choiceActionMode != null) {
            setItemChecked(position, !checkStates.get(position));
            return true;
        }
        if (itemClickListener == null) return false;
        itemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    private boolean performItemLongClick(View view, int position, long id) {
        if (choiceMode >= 3) {
            if (choiceActionMode == null && multiChoiceModeListener != null) {
                choiceActionMode = startActionMode(new ModeCallback());
                if (choiceActionMode != null) setItemChecked(position, true);
            }
            return true;
        }
        return itemLongClickListener != null && itemLongClickListener.onItemLongClick(this, view, position, id);
    }

    private void setItemChecked(int position, boolean value) {
        if (checkStates.get(position) == value) return;
        checkStates.put(position, value);
        View child = getLayoutManager() != null ? getLayoutManager().findViewByPosition(position) : null;
        if (child != null) setViewChecked(child, value);
        if (choiceActionMode != null) {
            multiChoiceModeListener.onItemCheckedStateChanged(choiceActionMode, position, getAdapter().getItemId(position), value);
        }
    }

    private static void setViewChecked(View child, boolean checked) {
        if (child instanceof Checkable) ((Checkable) child).setChecked(checked);
        else child.setActivated(checked);
    }

    /** Checks every item of the adapter, without telling the listener item by item. */
    public void checkedAll() {
        for (int i = 0; i < getAdapter().getItemCount(); i++) checkStates.put(i, true);
        for (int i = 0; i < getChildCount(); i++) setViewChecked(getChildAt(i), true);
    }

    /** Unchecks every item, without telling the listener item by item. */
    public void unCheckedAll() {
        checkStates.clear();
        for (int i = 0; i < getChildCount(); i++) setViewChecked(getChildAt(i), false);
    }

    public SparseBooleanArray getCheckedItemPositions() {
        return checkStates;
    }

    public long[] getCheckedItemIds() {
        int n = 0;
        long[] ids = new long[checkStates.size()];
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.valueAt(i)) ids[n++] = getAdapter().getItemId(checkStates.keyAt(i));
        }
        return java.util.Arrays.copyOf(ids, n);
    }

    /**
     * Adds a footer row below the adapter's items (the list's adapter becomes a wrapper that adds the
     * footers, as ListView's does); selectable says whether it takes item clicks.
     */
    public void addFooterView(ViewHolder footer, boolean selectable) {
        footers.add(footer);
        footersSelectable.add(selectable);
        Adapter adapter = getAdapter();
        if (footerAdapter == null && adapter != null) setAdapter(adapter);
        else if (footerAdapter != null) footerAdapter.notifyItemInserted(footerAdapter.getItemCount() - 1);
    }

    public void removeFooterView(ViewHolder footer) {
        int index = footers.indexOf(footer);
        if (index < 0) return;
        footers.remove(index);
        footersSelectable.remove(index);
        if (footerAdapter != null) footerAdapter.notifyItemRemoved(footerAdapter.inner.getItemCount() + index);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (footerAdapter != null) {
            footerAdapter.inner.unregisterAdapterDataObserver(footerAdapter.observer);
            footerAdapter = null;
        }
        if (adapter != null && !footers.isEmpty()) adapter = footerAdapter = new FooterAdapter(adapter);
        super.setAdapter(adapter);
    }

    /** The number of rows, footers included. */
    public int getCount() {
        return getAdapter() != null ? getAdapter().getItemCount() : 0;
    }

    /** The adapter position of the last item shown, NO_POSITION (-1) when none is. */
    public int getLastPosition() {
        return getChildCount() > 0 ? getChildAdapterPosition(getChildAt(getChildCount() - 1)) : NO_POSITION;
    }

    /** The adapter position of the first item shown, NO_POSITION (-1) when none is. */
    public int getFirstPosition() {
        return getChildCount() > 0 ? getChildAdapterPosition(getChildAt(0)) : NO_POSITION;
    }

    /** The item view shown for an adapter position, null when it is off screen. */
    public View getChildAtExt(int position) {
        return getLayoutManager().findViewByPosition(position);
    }

    public void setChoiceMode(int mode) {
        choiceMode = mode;
    }

    public void setMultiChoiceModeListener(MultiChoiceModeListener listener) {
        multiChoiceModeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /** Pressed items keep their pressed look while held. */
    public void setEnableHoldPress(boolean enable) {
        holdPress = enable;
    }

    /** Dragging over items after a long click checks them. */
    public void setEnableDragSelection(boolean enable) {
        dragSelection = enable;
    }

    /** Items scroll with a parallax offset. */
    public void setEnableParallax(boolean enable) {
        parallax = enable;
    }

    /** Lets go of a recycled item's scroll (parallax) state; this stand-in keeps none. */
    public void recycleScrollItem(ViewHolder holder) {
    }

    /** The list's adapter while it has footers: the app's adapter's rows, then the footer rows. */
    private class FooterAdapter extends Adapter<ViewHolder> {
        private static final int FOOTER_TYPE = Integer.MIN_VALUE;
        final Adapter inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }
            @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start, count, payload); }
            @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }
            @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
            @Override public void onItemRangeMoved(int from, int to, int count) { notifyItemMoved(from, to); }
        };

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position >= inner.getItemCount() ? FOOTER_TYPE : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return position < inner.getItemCount() ? inner.getItemId(position) : NO_ID;
        }

        /** A footer row is a frame that the footer's view is moved into when the row is bound. */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != FOOTER_TYPE) return inner.onCreateViewHolder(parent, viewType);
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new FooterHolder(frame);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FooterHolder)) {
                inner.onBindViewHolder(holder, position, payloads);
                return;
            }
            View view = footers.get(position - inner.getItemCount()).itemView;
            ViewGroup frame = (ViewGroup) holder.itemView;
            if (view.getParent() != frame) {
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                frame.removeAllViews();
                frame.addView(view);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public boolean isEnabled(int position) {
            int footer = position - inner.getItemCount();
            return footer >= 0 ? footersSelectable.get(footer) : inner.isEnabled(position);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) inner.onViewRecycled(holder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) inner.onViewAttachedToWindow(holder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) inner.onViewDetachedFromWindow(holder);
        }
    }

    private static class FooterHolder extends ViewHolder {
        FooterHolder(View frame) {
            super(frame);
        }
    }

    private class ModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return multiChoiceModeListener.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return multiChoiceModeListener.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return multiChoiceModeListener.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            multiChoiceModeListener.onDestroyActionMode(mode);
            choiceActionMode = null;
            unCheckedAll();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position, long id);
    }

    public interface MultiChoiceModeListener extends ActionMode.Callback {
        void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    }
}
