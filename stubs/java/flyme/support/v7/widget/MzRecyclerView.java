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
import android.widget.Checkable;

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
        if (position != NO_POSITION) setViewChecked(child, checkStates.get(position));
    }

    public boolean performItemClick(View view, int position, long id) {
        if (choiceMode >= 3 && choiceActionMode != null) {
            setItemChecked(position, !checkStates.get(position));
            return true;
        }
        if (itemClickListener == null) return false;
        itemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    public boolean performItemLongClick(View view, int position, long id) {
        if (choiceMode >= 3) {
            if (choiceActionMode == null && multiChoiceModeListener != null) {
                choiceActionMode = startActionMode(new ModeCallback());
                if (choiceActionMode != null) setItemChecked(position, true);
            }
            return true;
        }
        return itemLongClickListener != null && itemLongClickListener.onItemLongClick(this, view, position, id);
    }

    public void setItemChecked(int position, boolean value) {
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
