/*
 * Drives paging from a RetrofitPaginateLoader: more pages exist until the loader reports that it
 * is finished, and the footer starts a load only when none is running.
 */
package com.meizu.media.ebook.common.base.adapter;

import android.content.Context;

import com.meizu.media.ebook.common.base.http.RetrofitPaginateLoader;

import flyme.support.v7.widget.RecyclerView;

public abstract class RetrofitPaginateAdapter<ItemType, VH extends RecyclerView.ViewHolder, HVH extends RecyclerView.ViewHolder> extends PaginateAdapter<ItemType, VH, HVH> {
    protected RetrofitPaginateLoader mLoader;
    public RetrofitPaginateAdapter(Context context, int layoutResId, RetrofitPaginateLoader loader) {
        super(context, layoutResId);
        this.mLoader = loader;
    }

    @Override
    protected boolean hasMore() {
        return !mLoader.isFinished();
    }

    @Override
    protected void loadMore() {
        // The footer can be bound again while a request is still running, so this check stops a
        // second request for the same page.
        if (!mLoader.isFinished() && !mLoader.isLoading()) {
            mLoader.loadMore();
        }
    }
}
