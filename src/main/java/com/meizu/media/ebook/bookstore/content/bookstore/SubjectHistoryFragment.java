/*
 * Shows a paged history list of column posts and opens a book list when a row is tapped.
 * onCreateLoader builds a SubjectHistoryLoader that requests 20 posts per page, and onDataLoaded
 * hands the merged list to the adapter. The adapter shows a footer row while the loader is not
 * finished, and binding that footer asks the loader for the next page, keyed by the msgid of the
 * last loaded post. The loader, adapter and inflater fields are set in onCreateLoader and
 * onViewCreated, so the paging and footer code depends on those callbacks having run first.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.ShapedActiveView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SubjectHistoryFragment extends LoaderRecyclerViewFragment<List<ServerApi.ColumnHistory.Post>> {

    /**
     * Set in onViewCreated and used only to inflate footer rows.
     */
    private LayoutInflater inflater;
    private SubjectHistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Kept from onCreateLoader so that hasMore and loadMore can query and drive paging; both
     * dereference it without a null check.
     */
    private SubjectHistoryLoader loader;
    private List<ServerApi.ColumnHistory.Post> posts;

    /**
     * The row at the end of the list while more pages remain; binding it is what triggers the next
     * page load.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.loading_view)
        View mLoadingView;

        public FooterViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        public void showLoadingView() {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }

        public void hideLoadingView() {
            if (mLoadingView != null) {
                // INVISIBLE rather than GONE keeps the footer's layout space, so the row does not
                // collapse.
                mLoadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One post row, which shows either the animated active view or a static image, never both.
     */
    class BookListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.activeimage)
        ShapedActiveView activeView;

        View rootView;

        public BookListViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            // The shared listener reads the post back from the root view's tag, which bind sets.
            this.rootView.setOnClickListener(postClickListener);
        }

        public void bind(ServerApi.PostBody body,int position) {
            if(body == null) {
                return;
            }
            // A non-empty dynamicData selects the animated view; otherwise the static image is
            // used.
            if (body.dynamicData != null && !TextUtils.isEmpty(body.dynamicData)){
                activeView.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                // The default image is set only once per view, since holders are reused across
                // rows.
                if (!activeView.hasDefaultImage()) {
                    activeView.setDefaultImage(R.drawable.default_drawable);
                }
                activeView.updateResource(body.dynamicData);
                activeView.setTag(R.id.banner_active_view, position);
                ActiveViewHelper.setBackgroundRoundCorner(activeView, 8.0F);
            } else {
                image.setVisibility(View.VISIBLE);
                activeView.setVisibility(View.GONE);
                // Stopping the animation matters for a recycled holder that last showed an
                // animated post and is now hidden.
                activeView.stopAnimation();
                EBookUtils.displayImage(body.image,image);
            }
            // postClickListener reads this tag to know which post was tapped.
            rootView.setTag(body);
            // The 1000L literal makes the multiplication long, so a time such as 1,500,000,000
            // becomes 1,500,000,000,000, which does not fit in an int.
            StatsUtils.showPost(body.type,body.id,body.publishTime * 1000L);
        }
    }

    /**
     * Adds a top gap above the row at adapter position 0 only.
     */
    class RowItemDecoration extends RecyclerView.ItemDecoration {

        private RowItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Views that have no adapter position, such as ones being removed, report -1 and get
            // no offset.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                int top = (int) Abase.getContext().getResources().getDimension(R.dimen.distance_12);
                outRect.top = top;
            }
        }
    }

    @Override
    protected void reloadDataInNeed() {
        restartLoader();
    }

    @Override
    public Loader<List<ServerApi.ColumnHistory.Post>> onCreateLoader(int id, @Nullable Bundle args) {
        // Each call builds a fresh loader that uses the user HTTP client and a page size of 20,
        // and replaces the loader field that hasMore and loadMore read.
        loader = new SubjectHistoryLoader(getApplicationContext(),
                ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(),
                ServerApi.ColumnHistory.METHOD, 20);
        return loader;
    }

    @Override
    public void onDataLoaded(Loader<List<ServerApi.ColumnHistory.Post>> loader, List<ServerApi.ColumnHistory.Post> posts) {
        // The loader delivers the whole merged list rather than only the new page, so the
        // adapter's list is replaced and every row is redrawn.
        this.posts = posts;
        adapter.setPosts(this.posts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setTitle(getString(R.string.subject_history));
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        return layoutManager;
    }

    /**
     * True until the loader reports that it is finished; the adapter uses this to decide whether
     * the footer row exists.
     */
    protected boolean hasMore() {
        return !loader.isFinished();
    }

    protected void loadMore() {
        // The guard stops repeated footer binds from starting overlapping requests or requesting
        // past the end.
        if (!loader.isFinished() && !loader.isLoading()) {
            loader.loadMore();
        }
    }

    /**
     * The post rows come from posts, and a trailing footer is added while hasMore is true.
     */
    class SubjectHistoryAdapter extends HeaderRecyclerViewAdapter {

        private List<ServerApi.ColumnHistory.Post> posts;
        private Context context;

        public SubjectHistoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int itemType) {
            return createBookListViewHolder(parent, itemType);
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindBookListViewHolder((BookListViewHolder)holder, position);
        }

        @Override
        public int getBasicItemCount() {
            // Before the first load the list is null, which counts as zero rows.
            return posts == null ? 0 : posts.size();
        }

        @Override
        public boolean useFooter() {
            // Once the loader is finished the footer disappears, so no further page requests can
            // be triggered.
            return hasMore();
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return createFooterViewHolder(parent, viewType);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            bindFooterViewHolder((FooterViewHolder) holder, position);
        }

        private void setPosts(List<ServerApi.ColumnHistory.Post> posts) {
            this.posts = posts;
        }

        public BookListViewHolder createBookListViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.subject_history_item, parent, false);
            return new BookListViewHolder(itemView);
        }

        public void bindBookListViewHolder(BookListViewHolder holder, int position) {
            if (posts != null && posts.size() >= position) {
                holder.bind(posts.get(position), position);
            }
        }

        public FooterViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
            // This uses the inflater set in onViewCreated, unlike post rows, which inflate from
            // the adapter's context.
            View view = inflater.inflate(R.layout.foooter_holder,parent,false);
            return new FooterViewHolder(view);
        }

        /**
         * Binding the footer means the list has scrolled to its end, so this is the only point
         * where further pages get requested.
         */
        public void bindFooterViewHolder(FooterViewHolder holder, int position) {
            if (hasMore()) {
                holder.showLoadingView();
                loadMore();
            } else {
                holder.hideLoadingView();
            }
        }
    }

    /**
     * Pages through the column history with a count and max_id cursor, not a start offset, and
     * appends each page to the posts already held.
     */
    static class SubjectHistoryLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.ColumnHistory.Value>, List<ServerApi.ColumnHistory.Post>> {

        public SubjectHistoryLoader(Context context, AsyncHttpClient httpClient, HttpMethod method, int limit) {
            super(context, httpClient, method, limit);
        }

        @Override
        public String getPaginateUrl(int startIndex, int limit) {
            // Every page uses the same URL; only the parameters built below move the cursor.
            return ServerApi.ColumnHistory.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int startIndex, int limit) {
            params.put("count", String.valueOf(limit));
            // Continue after the last post already loaded
            List<ServerApi.ColumnHistory.Post> posts = getResultData();
            if (posts != null && posts.size() > 0) {
                // For example, if the loaded posts end with msgid 512, the next request sends
                // count=20 and max_id=512; the first request sends no max_id.
                params.put("max_id", String.valueOf(posts.get(posts.size() - 1).msgid));
            }
        }

        @Override
        public int getTotal(HttpResult<ServerApi.ColumnHistory.Value> result) {
            return parseTotal(result);
        }

        @Override
        public int getCount(HttpResult<ServerApi.ColumnHistory.Value> result) {
            return parseCount(result);
        }

        @Override
        public List<ServerApi.ColumnHistory.Post> mergeData(List<ServerApi.ColumnHistory.Post> oldData, List<ServerApi.ColumnHistory.Post> newData) {
            return mergePosts(oldData, newData);
        }

        @Override
        public List<ServerApi.ColumnHistory.Post> convertResponseToTarget(HttpResult<ServerApi.ColumnHistory.Value> response) {
            return parsePosts(response);
        }

        public int parseTotal(HttpResult<ServerApi.ColumnHistory.Value> result) {
            // A missing result or value gives a total of -1.
            return result != null && result.value != null ? result.value.total : -1;
        }

        public int parseCount(HttpResult<ServerApi.ColumnHistory.Value> result) {
            // A missing result, value or post list counts as zero posts in this page.
            return result != null && result.value != null && result.value.posts != null ? result.value.posts.size() : 0;
        }

        /**
         * An empty or null new page returns the old list instance unchanged, and an empty old list
         * returns the new one. Otherwise a new list is built with the old posts first, so 20 old
         * and 20 new posts give 40 in load order.
         */
        public List<ServerApi.ColumnHistory.Post> mergePosts(List<ServerApi.ColumnHistory.Post> oldData, List<ServerApi.ColumnHistory.Post> newData) {
            if (newData == null|| newData.size() == 0) {
                return oldData;
            }

            if (oldData == null || oldData.size() == 0) {
                return newData;
            }

            List<ServerApi.ColumnHistory.Post> data = new ArrayList<>(oldData.size() + newData.size());
            data.addAll(oldData);
            data.addAll(newData);
            return data;
        }

        public List<ServerApi.ColumnHistory.Post> parsePosts(HttpResult<ServerApi.ColumnHistory.Value> result) {
            // This returns the response's own list, or null when any level is missing.
            return result != null && result.value != null && result.value.posts != null ? result.value.posts : null;
        }
    }

    /**
     * The listener takes the post from the tapped row's tag, records a click stat, and opens the
     * book list. It passes the post id, name and background color, plus a column-entry context
     * built from pid, type and id.
     */
    private View.OnClickListener postClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServerApi.PostBody body = (ServerApi.PostBody) v.getTag();
            StatsUtils.clickPost(body.type, body.id, body.publishTime * 1000L);
            long bookListId = body.id;
            String columnTitle = body.name;
            ((BaseActivity) getActivity()).startBooklistActivity(bookListId, columnTitle, body.backgroundColor, new ContextParam(ContextParam.EntryType.COLUMN, body.pid, body.type, body.id));
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The page-start stat is paired with the page-stop stat in onStop.
        StatsUtils.pageStartSubjectHistory();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopSubjectHistory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // The inflater kept here is the one that createFooterViewHolder later uses.
        inflater = getLayoutInflater(savedInstanceState);

        int actionBarHeight = EBookUtils.getFakeTitleHeight(getActivity());

        MzRecyclerView recyclerView = getRecyclerView();
        // The top padding is the height EBookUtils reports for the title area, and the first row's
        // decoration gap is added on top of it.
        recyclerView.setPadding(0, actionBarHeight, 0, 0);
        recyclerView.addItemDecoration(new RowItemDecoration());
        // The adapter exists only from this point, so onDataLoaded relies on the view having been
        // created first.
        adapter = new SubjectHistoryAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }
}
