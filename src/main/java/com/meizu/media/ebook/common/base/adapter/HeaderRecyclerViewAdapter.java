/*
 * Wraps a list of basic items in a RecyclerView adapter that can add one header at position 0 and
 * one footer right after the last item. Subclasses supply the item count, holders and binding in
 * basic-item terms, and switch the extras on through useHeader and useFooter. The adapter converts
 * adapter positions to basic positions and reserves view types Integer.MIN_VALUE and
 * Integer.MIN_VALUE + 1 for the header and footer. Basic types are shifted up by
 * TYPE_ADAPTEE_OFFSET on the way out and shifted back before onCreateBasicItemViewHolder.
 */
package com.meizu.media.ebook.common.base.adapter;

import android.view.ViewGroup;

import flyme.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, HVH extends RecyclerView.ViewHolder, FVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    /**
     * Added to every basic item type in getItemViewType and removed in onCreateViewHolder, so a
     * basic type 0 travels through RecyclerView as 2.
     */
    protected final static int TYPE_ADAPTEE_OFFSET = 2;

    // Integer.MIN_VALUE marks the header view type, Integer.MIN_VALUE + 1 the footer view type
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Integer.MIN_VALUE) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (viewType == Integer.MIN_VALUE + 1) {
            return onCreateFooterViewHolder(parent, viewType);
        } else {
            // Undoes the offset so the subclass sees its own type, e.g. 2 becomes 0.
            return onCreateBasicItemViewHolder(parent, viewType - TYPE_ADAPTEE_OFFSET);
        }
    }

    /**
     * The default throws, so a subclass whose useHeader returns true must override this.
     */
    public HVH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("when useHeader returns true, onCreateHeaderViewHolder should override");
    }

    /**
     * The default throws, so a subclass whose useFooter returns true must override this.
     */
    public FVH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("when useFooter returns true, onCreateFooterViewHolder should override");
    }

    public abstract VH onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checks the view type as well as the position, because position 0 is a basic item when no
        // header is used.
        if (position == 0 && holder.getItemViewType() == Integer.MIN_VALUE) {
            onBindHeaderView((HVH) holder, position);
        } else if (position == getFooterPosition() && holder.getItemViewType() == Integer.MIN_VALUE + 1) {
            onBindFooterView((FVH) holder, position);
        } else {
            // Passes the basic index: with a header, adapter position 1 becomes basic position 0.
            onBindBasicItemView((VH) holder, getBasicItemPosition(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Without payloads this falls back to a full bind; the header and footer are bound fully
        // either way.
        if(payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position == 0 && holder.getItemViewType() == Integer.MIN_VALUE) {
                onBindHeaderView((HVH) holder, position);
            } else if (position == getFooterPosition() && holder.getItemViewType() == Integer.MIN_VALUE + 1) {
                onBindFooterView((FVH) holder, position);
            } else {
                onBindBasicItemView((VH) holder, getBasicItemPosition(position), payloads);
            }
        }
    }

    public void onBindHeaderView(HVH holder, int position) {

    }

    /**
     * The default does nothing, so a payload bind leaves the item unchanged unless a subclass
     * overrides this.
     */
    public void onBindBasicItemView(VH holder, int position, List payloads) {

    }

    public void onBindFooterView(FVH holder, int position) {

    }

    public abstract void onBindBasicItemView(VH holder, int position);

    @Override
    public final int getItemCount() {
        int size = getBasicItemCount();
        // An empty list shows neither header nor footer unless alwaysShowHeaderFooter is true;
        // then header and footer alone give a count of 2.
        if (size == 0 && !alwaysShowHeaderFooter()) {
            return 0;
        }

        // Example: 5 basic items with both header and footer give 7.
        if (useHeader()) {
            size++;
        }

        if (useFooter()) {
            size++;
        }
        return size;
    }

    public abstract int getBasicItemCount();

    @Override
    public final int getItemViewType(int position) {
        if (useHeader() && position == 0) {
            return Integer.MIN_VALUE;
        } else if (useFooter() && position == getFooterPosition()) {
            return Integer.MIN_VALUE + 1;
        } else {
            // Item types come from the subclass by basic position and are then offset, e.g. basic
            // type 1 is reported as 3.
            int basicItemType = getBasicItemType(getBasicItemPosition(position));
            if (basicItemType >= Integer.MAX_VALUE - TYPE_ADAPTEE_OFFSET) {
                new IllegalStateException("HeaderRecyclerViewAdapter offsets your BasicItemType by " + TYPE_ADAPTEE_OFFSET + ".");
            }
            return basicItemType + TYPE_ADAPTEE_OFFSET;
        }
    }

    public boolean alwaysShowHeaderFooter() {
        return false;
    }

    protected int getFooterPosition() {
        // The footer sits right after the last basic item: 5 items plus a header put it at
        // position 6.
        return getBasicItemCount() + (useHeader() ? 1 : 0);
    }

    public int getBasicItemType(int position) {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        if (useHeader() && position == 0) {
            // Long.MIN_VALUE and Long.MIN_VALUE + 1 are kept for the header and footer ids.
            return Long.MIN_VALUE;
        } else if (useFooter() && position == getFooterPosition()) {
            return Long.MIN_VALUE + 1;
        } else {
            return getBasicItemId(getBasicItemPosition(position));
        }
    }

    public long getBasicItemId(int position) {
        // The base adapter's default id, which is RecyclerView.NO_ID unless a subclass overrides
        // this.
        return super.getItemId(position);
    }

    @Override
    public final boolean isEnabled(int position) {
        // The header and footer are disabled by default, while basic items are enabled.
        if (useHeader() && position == 0) {
            return isHeaderEnabled(position);
        } else if (useFooter() && position == getFooterPosition()) {
            return isFooterEnabled(position);
        } else {
            return isBasicItemEnabled(getBasicItemPosition(position));
        }
    }

    public boolean isHeaderEnabled(int position) {
        return false;
    }

    public boolean isFooterEnabled(int position) {
        return false;
    }

    public boolean isBasicItemEnabled(int position) {
        return true;
    }

    public int getBasicItemPosition(int position) {
        // Converts an adapter position to a basic index by removing the header slot, e.g. 3
        // becomes 2 with a header.
        return position - (useHeader() ? 1 : 0);
    }

    /** The adapter position of basic position basicPosition, the reverse of getBasicItemPosition. */
    public int getItemPosition(int basicPosition) {
        return basicPosition + (useHeader() ? 1 : 0);
    }

    /**
     * Returns false by default; subclasses return true to add a header and must then create its
     * holder.
     */
    public boolean useHeader() {
        return false;
    }

    public boolean useFooter() {
        return false;
    }
}
