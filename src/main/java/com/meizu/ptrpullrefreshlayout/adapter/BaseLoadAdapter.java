package com.meizu.ptrpullrefreshlayout.adapter;

import android.view.View;

import flyme.support.v7.widget.RecyclerView;

/**
 * An adapter for {@link com.meizu.ptrpullrefreshlayout.DownLoadRecyclerView}: its last item is a
 * footer (a RelativeLayout) that the list shows while more data loads.
 */
public abstract class BaseLoadAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract View getFooterView();
}
