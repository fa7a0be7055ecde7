/*
 * Shows one channel's categories as a three-column grid of image tiles, and opens a category's
 * detail screen when a tile is tapped. The channel comes from the fragment arguments and drives
 * the action bar title, the search screen and the loader's request parameter. The loader fetches
 * the category groups over HTTP and unwraps the response. onDataLoaded stores the result,
 * substitutes an empty group list for null and hands it to the adapter, which lists only the first
 * group's categories. Each holder tags its tile with its category so the shared click listener can
 * read it back.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.EBookActivity;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.common.ThirdCategoryParam;
import com.meizu.media.ebook.bookstore.content.search.SearchActivity;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.Channel;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

public class CategoryGroupListFragment extends LoaderRecyclerViewFragment<ServerApi.CategoryGroups.Value> {
    /**
     * Null marker returned by getCategory when there is nothing to show; bindCategory hides a tile
     * bound to it.
     */
    public static final ServerApi.CategoryGroups.Category EMPTY_BOOKS = null;

    /**
     * Channel id from the arguments, or -1 when absent; it is passed to the loader and the search
     * screen, and it picks the title.
     */
    private int channel;
    private CategoryGroupListAdapter groupListAdapter;
    /**
     * Null until the first load completes; onDataLoaded then sets it to the result or to an empty
     * value, never to null.
     */
    private ServerApi.CategoryGroups.Value categoryGroups;
    private ActionBar actionBar;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not return null here, so the fragment needs an arguments bundle even
        // when that bundle holds no channel.
        channel = getArguments().getInt("channel", -1);
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public void setupActionBar(ActionBar ab) {
        actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.removeAllTabs();
        actionBar.setDisplayOptions(12);
        actionBar.setDisplayShowTabEnabled(true);
        // A channel matching none of the three cases, including the -1 default, leaves the title
        // as it was.
        if(channel == Channel.PUB.getId()) {
            ab.setTitle(R.string.publication_categories);
        } else if(channel == Channel.BOYS.getId()){
            ab.setTitle(R.string.boy_net_article_categories);
        }else if(channel == Channel.GIRLS.getId()){
            ab.setTitle(R.string.girl_net_article_categories);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final MzRecyclerView mzRecyclerView = getRecyclerView();
        mzRecyclerView.setLongClickable(false);
        mzRecyclerView.setEnabled(false);
        mzRecyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        int padding = ScreenUtils.dp2Px(getContext(), 14);
        mzRecyclerView.setPadding(padding, 0, padding, 0);
        // The cast assumes the parent supplies margin layout params; the top margin pushes the
        // list below the title area drawn over it.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mzRecyclerView.getLayoutParams();
        marginLayoutParams.topMargin = EBookUtils.getFakeTitleHeight(getActivity());
        mzRecyclerView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the stop call in onStop, so the category page is timed only while the
        // fragment is started.
        StatsUtils.pageStartCategories();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopCategories();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The progress stays visible until onDataLoaded hides it.
        showProgress(true);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The adapter gets the field as it is, null on a first load, so it reports zero items
        // until data arrives; the width is the screen width less this view's horizontal padding.
        groupListAdapter = new CategoryGroupListAdapter(categoryGroups, metrics.widthPixels - view.getPaddingLeft() - view.getPaddingRight());
        setAdapter(groupListAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (id == R.id.action_search) {
            // The channel is passed on to the search screen; the item is still handed to the
            // superclass afterwards.
            SearchActivity.startSearchActivity(getActivity(), channel);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<ServerApi.CategoryGroups.Value> onCreateLoader(int loaderId, Bundle args) {
        // The hosting activity must be a BaseActivity, since it supplies the HTTP client.
        return new CategoryGroupListLoader(getActivity(), channel, ((BaseActivity)getActivity()).getHttpClientManager().getDeviceAsyncClient(),
                ServerApi.CategoryGroups.METHOD);
    }

    @Override
    protected void reloadDataInNeed() {
        // Shows the progress and hides any empty view before reloading, so an earlier empty result
        // does not linger on screen.
        showView(getProgressContainer(), true);
        hideView(getEmptyView(), false);
        super.reloadDataInNeed();
    }

    @Override
    public void onDataLoaded(Loader<ServerApi.CategoryGroups.Value> loader, ServerApi.CategoryGroups.Value data) {
        if (data != null) {
            categoryGroups = data;
        } else {
            // A null result, e.g. from a failed request, becomes an empty value with an empty
            // group list, so the adapter sees zero categories instead of a null.
            categoryGroups = new ServerApi.CategoryGroups.Value();
            categoryGroups.groups = new ArrayList<>();
        }
        hideProgress(true);
        // The adapter keeps its own reference, so it must be updated here; assigning the fragment
        // field alone would not refresh the grid.
        groupListAdapter.categoryGroups = categoryGroups;
        groupListAdapter.notifyDataSetChanged();
    }

    @Override
    public Bundle onInitLoaderArgs() {
        return null;
    }

    @Override
    public void onLoaderReset(Loader<ServerApi.CategoryGroups.Value> loader) {
    }


    class CategoryGroupListAdapter extends RecyclerView.Adapter {
        private ServerApi.CategoryGroups.Value categoryGroups;
        private int itemSize;
        private int spacing;
        private int edgeMargin;

        public CategoryGroupListAdapter(ServerApi.CategoryGroups.Value value, int width) {
            this.categoryGroups = value;
            // Stable ids come from the category ids in getItemId, so those ids should be unique
            // within the list.
            setHasStableIds(true);
            // Example: with a width of 1080 px, spacing of 6 px and an edge margin of 48 px,
            // itemSize = (1080 - 36 - 96) / 3 = 316 px; integer division drops any remainder.
            spacing = ScreenUtils.dp2Px(getContext(), 2);
            edgeMargin = getResources().getDimensionPixelOffset(R.dimen.distance_16);
            // three columns, each with spacing on both sides, plus the outer margins
            this.itemSize = (width - spacing * 6 - edgeMargin * 2) / 3;
        }

        @Override
        public long getItemId(int position) {
            final ServerApi.CategoryGroups.Category category = getCategory(position);
            // Positions without a category fall back to the adapter's default id.
            return category == null ? super.getItemId(position) : category.id;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public SubViewHolder createHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_simple_item, parent, false);
            SubViewHolder viewHolder = new SubViewHolder(view);
            // Makes the image an itemSize square; this must come after construction, because the
            // binding is what fills the image field.
            viewHolder.image.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SubViewHolder)holder, position);
        }

        public void bindHolder(SubViewHolder holder, int position) {
            View view = holder.itemView;
            // Rows are three positions wide, matching the grid's span count; the first row gets
            // the edge margin on top, and the last row gets it at the bottom.
            int row = position/3;
            if(row == 0) {
                view.setPadding(spacing, edgeMargin, spacing, spacing);
            } else if(row == (getItemCount()-1)/3){
                view.setPadding(spacing, spacing, spacing, edgeMargin);
            } else {
                view.setPadding(spacing, spacing, spacing, spacing);
            }
            holder.bindCategory(getCategory(position));
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * True only when a first group exists and its category list is non-empty; later groups are
         * never consulted.
         */
        private boolean hasCategories() {
            return categoryGroups != null
                    && !EBookUtils.isListEmpty(categoryGroups.groups)
                    && !EBookUtils.isListEmpty(categoryGroups.groups.get(0).categories);
        }

        @Override
        public int getItemCount() {
            return hasCategories() ? categoryGroups.groups.get(0).categories.size() : 0;
        }

        private ServerApi.CategoryGroups.Category getCategory(int position) {
            // Out-of-range positions are left to the utility's safe lookup; without categories the
            // null marker is returned.
            return hasCategories() ? EBookUtils.getListItemSafely(categoryGroups.groups.get(0).categories, position) : EMPTY_BOOKS;
        }
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ShapedImageView image;
        @BindView(R.id.category_name)
        TextView categoryName;

        public SubViewHolder(View view) {
            super(view);
            // Binding must run before anything reads image or categoryName.
            ButterKnife.bind(this, view);
            setupClickListeners(view);
        }

        private void setupClickListeners(View view) {
            // All tiles share one listener, which reads the category back from the view's tag.
            view.setOnClickListener(categoryClickListener);
        }

        public void bindCategory(ServerApi.CategoryGroups.Category category) {
            if (category == null) {
                // INVISIBLE rather than GONE keeps the empty cell's space in the grid, and making
                // it unclickable keeps the listener from being reached with a stale or missing
                // tag.
                itemView.setVisibility(View.INVISIBLE);
                itemView.setClickable(false);
            } else {
                itemView.setVisibility(View.VISIBLE);
                itemView.setClickable(true);
                EBookUtils.displayImage(category.icon, image);
                // categoryClickListener reads this tag, so it must be set on every bind to stay
                // correct for recycled views.
                itemView.setTag(category);
                // The name is skipped once the fragment has no activity.
                if (categoryName != null && getActivity() != null) {
                    categoryName.setText("# " + category.name);
                }
            }
        }
    }

    static class CategoryGroupListLoader extends AsyncHttpLoader<HttpResult<ServerApi.CategoryGroups.Value>, ServerApi.CategoryGroups.Value> {
        private int channel;

        public CategoryGroupListLoader(Context context, int channel,
                                       AsyncHttpClient client, HttpMethod httpMethod) {
            super(context, client, httpMethod);
            this.channel = channel;
        }

        @Override
        public String getUrl() {
            return ServerApi.CategoryGroups.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            // Adds the channel before the superclass adds its own parameters.
            params.put("channel", channel);
            super.getParams(params);

        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        public ServerApi.CategoryGroups.Value parseResult(HttpResult<ServerApi.CategoryGroups.Value> result) {
            // A null response yields null, which onDataLoaded turns into an empty value.
            return result != null ? result.value : null;
        }

        @Override
        public ServerApi.CategoryGroups.Value convertResponseToTarget(HttpResult<ServerApi.CategoryGroups.Value> response) {
            return parseResult(response);
        }
    }

    private View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // bindCategory sets this tag, and tiles bound to no category are unclickable, so the
            // tag here is expected to be a category.
            ServerApi.CategoryGroups.Category category = (ServerApi.CategoryGroups.Category) v.getTag();
            ArrayList<ThirdCategoryParam> listParam = new ArrayList<ThirdCategoryParam>();
            // Null third-level entries are skipped; an absent or empty list gives an empty
            // parameter list rather than null.
            if (category.thirdCategories != null && category.thirdCategories.size() != 0) {
                for (int i = 0; i < category.thirdCategories.size(); i++) {
                    ServerApi.CategoryGroups.ThirdCategory thirdCategory = category.thirdCategories.get(i);
                    if (thirdCategory != null)
                        listParam.add(new ThirdCategoryParam(thirdCategory.id, thirdCategory.name, thirdCategory.icon,
                                thirdCategory.image, thirdCategory.backgroundColor));
                }
            }

            // The category id is narrowed to int for the detail screen, so ids outside the int
            // range would wrap.
            EBookActivity.startCategoryDetailActivity(getActivity(), (int) category.id, category.name,
                    category.image, category.backgroundColor, listParam);
        }
    };
}
