/*
 * Keeps a list of items, inflates the same layout for every basic item and always adds a
 * LoadMoreViewHolder footer. Each time the footer is bound it shows a loading view and asks for
 * the next page while hasMore is true, and hides that view once there is no more. Pages arrive
 * through setData or addData, and each call redraws the whole list.
 */
package com.meizu.media.ebook.common.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.media.ebook.common.base.widget.fastscroller.LoadMoreViewHolder;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class PaginateAdapter<ItemType, Holder extends RecyclerView.ViewHolder, HVH extends RecyclerView.ViewHolder> extends HeaderRecyclerViewAdapter<Holder, HVH, LoadMoreViewHolder> {

    private LayoutInflater inflater;
    private List<ItemType> items = new ArrayList<>();
    @LayoutRes
    private int layoutResId;

    public PaginateAdapter(Context context, @LayoutRes int layoutResId) {
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    public void setData(List<ItemType> items) {
        // Keeps the caller's list itself, so a later addData appends to that list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addData(List<ItemType> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ItemType getItem(int position) {
        // Positions are basic indexes; anything out of range returns null instead of throwing.
        if (position >= 0 && position < getBasicItemCount()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public Holder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every basic item uses the one layout given to the
        // constructor.
        return onCreateViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    public abstract Holder onCreateViewHolder(View itemView);

    @Override
    public LoadMoreViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new LoadMoreViewHolder(parent);
    }

    @Override
    public void onBindFooterView(LoadMoreViewHolder holder, int position) {
        // Binding the footer is what starts the next page, so it loads as the user scrolls to the
        // end of the list.
        if (hasMore()) {
            holder.showLoadingView();
            loadMore();
        } else {
            holder.hideLoadingView();
        }
    }

    @Override
    public int getBasicItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean useFooter() {
        return true;
    }

    protected abstract boolean hasMore();

    protected abstract void loadMore();
}
