/*
 * Concrete list fragment that lays items out with a LinearLayoutManager, pads the list below the
 * action bar and status bar, and asks for a reload when the empty view is clicked. It also
 * supplies a holder base whose subclasses fill themselves from one item, and an adapter base that
 * fetches the item for each position and passes it to that holder.
 */
package com.meizu.media.ebook.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.meizu.media.ebook.common.base.adapter.RetrofitPaginateAdapter;
import com.meizu.media.ebook.common.base.http.RetrofitPaginateLoader;
import com.meizu.media.ebook.common.utils.EBookUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

public class SimpleListLoaderFragment extends RecyclerViewFragment {
    protected SimpleRetrofitPaginateAdapter mAdapter;

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, whose ensureList has already set the recycler view. With an action bar
        // of 144 px and a status bar of 72 px, the top padding is 216 px.
        getRecyclerView().setPadding(0, EBookUtils.getActionBarHeight() + EBookUtils.getStatusHeight(getContext()), 0, 0);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setupActionBar(ActionBar ab) {
        ab.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onEmptyViewClick() {
        // Clicking the empty view requests a reload through reloadDataInNeed.
        reloadDataInNeed();
    }

    public static abstract class SimpleViewHolder<ItemType> extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View view) {
            super(view);
            // Views are bound in the constructor, so they are ready before bindContent is first
            // called.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called from onBindBasicItemView, and only with a non-null item.
         */
        public abstract void bindContent(ItemType item);
    }

    /**
     * 封装部分默认实现
     */
    public static abstract class SimpleRetrofitPaginateAdapter<ItemType, VH extends SimpleViewHolder, HVH extends RecyclerView.ViewHolder>
            extends RetrofitPaginateAdapter<ItemType, VH, HVH>
            implements MzRecyclerView.OnItemClickListener {

        public SimpleRetrofitPaginateAdapter(Context context, int loadingResId, RetrofitPaginateLoader paginateLoader) {
            super(context, loadingResId, paginateLoader);
        }

        @Override
        public void onBindBasicItemView(VH holder, int position) {
            ItemType item = getItem(position);
            // When getItem returns null, bindContent is skipped and a recycled holder keeps its
            // previous content.
            if (item != null) {
                holder.bindContent(item);
            }
        }
    }
}
