/*
 * Shows the user's collected book lists as a paged vertical list. A UserCollectionBookListLoader
 * fetches pages of ten and merges them into one Value, and onDataLoaded hands that Value to the
 * adapter. While the loader is unfinished the adapter shows a footer row, and binding that footer
 * calls loadMore, so reaching the end pulls the next page. An empty result restyles the empty
 * view. Missing data shows a network error, which a tap or a restored network retries. A
 * CollectChangeEvent listener, alive from onCreate to onDestroy, marks the list stale so that
 * onResume reloads it.
 */
package com.meizu.media.ebook.bookstore.user.collections;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.ShapedActiveView;
import com.meizu.media.ebook.common.data.event.CollectChangeEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.serverapi.ServerApi.UserBookListCollection;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class CollectedBookListFragment extends
        LoaderRecyclerViewFragment<UserBookListCollection.Value> {
    private UserCollectionBookListLoader loader;
    private UserCollectionBookListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent as the type request parameter and included in the request signature. It is read only
     * when the loader is created.
     */
    private int bookListType = 2;
    /**
     * Set by the event listener and cleared in onResume, so several collect changes while the
     * fragment is paused cause a single reload.
     */
    private boolean needsRefresh = false;
    /**
     * True only after a load that returned no lists. In that state onEmptyViewClick ignores taps.
     * After a network error it stays false, so a tap reloads.
     */
    private boolean isListEmpty = false;
    /**
     * Held on the fragment so that a recreated view gets an adapter that already holds the last
     * loaded data.
     */
    private UserBookListCollection.Value bookListCollection;
    private MainThreadEventListener<CollectChangeEvent> collectChangeListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The list is pushed down by the fake title height, so its first row starts below that
        // band.
        int contentPadding = EBookUtils.getFakeTitleHeight(getActivity());
        getRecyclerView().setPadding(0, contentPadding, 0, 0);
        getRecyclerView().addItemDecoration(new RowItemDecoration());
        adapter = new UserCollectionBookListAdapter(bookListCollection);
        setAdapter(adapter);
    }

    @Override
    protected void onNetworkChanged(NetworkManager.NetworkType newNetworkType) {
        super.onNetworkChanged(newNetworkType);
        // Any change to a connected network type reloads from the first page. Losing the network
        // leaves the current rows in place.
        if (NetworkManager.NetworkType.NONE != newNetworkType) {
            isListEmpty = false;
            restartLoader();
        }
    }

    @Override
    public void onDataLoaded(Loader<UserBookListCollection.Value> loader,
            UserBookListCollection.Value data) {
        setRecyclerViewShown(true, this.isResumed());
        // A missing response or a missing booklists is treated as a network failure. setCollection
        // is skipped, so the adapter keeps whatever it showed before.
        if (data == null || data.booklists == null) {
            showNetworkErorView();
            isListEmpty = false;
            return;
        }
        // A present but empty list is a real result. The empty view is restyled with the
        // no-favourite picture and message, and isListEmpty blocks retries on tap.
        if (data.booklists.isEmpty()) {
            EBEmptyView emptyView = (EBEmptyView) getEmptyView();
            emptyView.setInfoPic(getResources().getDrawable(R.drawable.no_favorite_book));
            emptyView.setMessage(getResources().getString(R.string.no_fav_book_list),
                    getResources().getColor(R.color.text_color_black_40));
            emptyView.setMessageTextSize(getResources().getDimension(R.dimen.text_size_16));
            emptyView.showLine(true, getResources().getColor(R.color.text_color_black_40));
            isListEmpty = true;
        } else {
            isListEmpty = false;
        }
        // The adapter and the cached field receive the same Value. notifyDataSetChanged redraws
        // every row because each merge produces a whole new list object.
        adapter.setCollection(data);
        bookListCollection = data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupActionBar(ActionBar bar) {
        bar.removeAllTabs();
        bar.setDisplayOptions(12);
        bar.setTitle(R.string.collect_book_list_title);
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        return layoutManager;
    }

    @Override
    public Loader<UserBookListCollection.Value> onCreateLoader(int id, Bundle args) {
        // The host activity must be a BaseActivity, because the user HTTP client is taken from it.
        // The loader asks for ten lists per page, of the type held in bookListType.
        loader =
                new UserCollectionBookListLoader(getActivity(), ((BaseActivity) getActivity())
                        .getHttpClientManager().getUserAsyncClient(), UserBookListCollection.METHOD,
                        10, bookListType);
        return loader;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            restartLoader();
        }
    }

    @Override
    public void onEmptyViewClick() {
        // Taps on the empty view reload only after a failure. The list is hidden again while the
        // reload runs.
        if (isListEmpty) {
            return;
        }
        setRecyclerViewShown(false);
        restartLoader();
    }

    /**
     * Pages through the user's collected book lists. Each request carries type, offset, count and
     * a signature, and mergeData appends each page's Value to the earlier ones. getTotal and
     * getCount report to PaginateAsyncHttpLoader the server's total and the number of lists in the
     * page just received.
     */
    static class UserCollectionBookListLoader extends PaginateAsyncHttpLoader<HttpResult<UserBookListCollection.Value>, UserBookListCollection.Value> {
        private int type;

        @Override
        public UserBookListCollection.Value convertResponseToTarget(HttpResult<UserBookListCollection.Value> response) {
            return extractValue(response);
        }

        @Override
        public int getCount(HttpResult<UserBookListCollection.Value> response) {
            return parseCount(response);
        }

        @Override
        public int getTotal(HttpResult<UserBookListCollection.Value> response) {
            return parseTotal(response);
        }

        @Override
        public UserBookListCollection.Value mergeData(UserBookListCollection.Value oldData, UserBookListCollection.Value newData) {
            return mergeBookLists(oldData,
                    newData);
        }

        public UserCollectionBookListLoader(Context context, AsyncHttpClient mHttpClient,
                HttpMethod method, int perpage, int type) {
            super(context, mHttpClient, method, perpage);
            this.type = type;
        }

        @Override
        public String getPaginateUrl(int offset, int perPage) {
            // Every page uses the same URL. Offset and page size travel only as request
            // parameters.
            return UserBookListCollection.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int offset, int perPage) {
            params.put("type", String.valueOf(type));
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(perPage));
            // The signature covers the same perPage, offset and type values added above, so those
            // three parameters and the signed values must match.
            params.put("sign", EBookUtils.signUserParams(perPage, offset, type));
        }

        /**
         * Returns -1 when the response or its value is missing, which keeps an unknown total apart
         * from a real total of 0.
         */
        public int parseTotal(HttpResult<UserBookListCollection.Value> result) {
            if (result != null && result.value != null) {
                return result.value.total;
            }
            return -1;
        }

        /**
         * Counts only the lists in this page, so a page holding 10 lists gives 10. A missing
         * response, value or list gives 0.
         */
        public int parseCount(HttpResult<UserBookListCollection.Value> result) {
            if (result != null && result.value != null && result.value.booklists != null) {
                return result.value.booklists.size();
            }
            return 0;
        }

        /**
         * If either side is null, the other is returned unchanged. Otherwise a new Value holds the
         * old lists followed by the new ones, sized exactly. For example, 10 old lists plus 10 new
         * ones give a list of capacity 20, with page one at indices 0 to 9. Only booklists is
         * copied into the result. Both inputs must have non-null booklists when neither side is
         * null.
         */
        public UserBookListCollection.Value mergeBookLists(UserBookListCollection.Value oldData,
                UserBookListCollection.Value newData) {
            if (newData == null)
                return oldData;
            if (oldData == null)
                return newData;
            UserBookListCollection.Value result = new UserBookListCollection.Value();
            result.booklists =
                    new ArrayList<UserBookListCollection.BookList>(oldData.booklists.size()
                            + newData.booklists.size());
            result.booklists.addAll(oldData.booklists);
            result.booklists.addAll(newData.booklists);
            return result;
        }

        /**
         * Unwraps the HttpResult. A missing result or value gives null, which onDataLoaded treats
         * as a network error.
         */
        public UserBookListCollection.Value extractValue(
                HttpResult<UserBookListCollection.Value> data) {
            if (data != null && data.value != null) {
                return data.value;
            }
            return null;
        }

    }

    /**
     * True while a loader exists and has not finished. This decides whether the adapter shows the
     * footer row.
     */
    protected boolean hasMore() {
        return loader != null && !loader.isFinished();
    }

    protected void loadMore() {
        // The isLoading check stops repeated footer binds from starting overlapping page requests.
        if (loader != null && !loader.isFinished() && !loader.isLoading()) {
            loader.loadMore();
        }
    }

    /**
     * Presents the collection's book lists as basic items plus an optional loading footer, with
     * each list's id as its stable item id.
     */
    class UserCollectionBookListAdapter extends HeaderRecyclerViewAdapter {
        private UserBookListCollection.Value collection;

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindBookListViewHolder((BookListViewHolder) holder, position);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            bindFooterHolder((RecyclerViewFragment.FooterViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int layoutType) {
            return createBookListViewHolder(parent, layoutType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int layoutType) {
            return inflateFooterViewHolder(parent, layoutType);
        }

        public UserCollectionBookListAdapter(UserBookListCollection.Value collection) {
            super();
            this.collection = collection;
            setHasStableIds(true);
        }

        public void setCollection(UserBookListCollection.Value collection) {
            this.collection = collection;
        }

        @Override
        public int getBasicItemCount() {
            if (collection != null && collection.booklists != null) {
                return collection.booklists.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean useFooter() {
            return CollectedBookListFragment.this.hasMore();
        }

        public RecyclerViewFragment.FooterViewHolder inflateFooterViewHolder(ViewGroup parent, int layoutType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.foooter_holder, parent, false);
            return CollectedBookListFragment.this.new FooterViewHolder(view);
        }

        /**
         * Binding the footer is what fetches the next page. When more remains it shows the loading
         * view and calls loadMore; otherwise it hides the loading view.
         */
        public void bindFooterHolder(RecyclerViewFragment.FooterViewHolder holder, int position) {
            if (CollectedBookListFragment.this.hasMore()) {
                holder.showLoadingView();
                CollectedBookListFragment.this.loadMore();
            } else {
                holder.hideLoadingView();
            }
        }

        public BookListViewHolder createBookListViewHolder(ViewGroup parent, int layoutType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.subject_history_item, parent, false);
            return new BookListViewHolder(view);
        }

        public void bindBookListViewHolder(BookListViewHolder holder, int position) {
            if (collection == null || collection.booklists.size() < position) {
                return;
            }
            // Position 0 is always marked first and never last, even in a one-item list. For three
            // lists, positions 0, 1 and 2 pass (isLast, isFirst) as (false, true), (false, false)
            // and (true, false); bindBookList takes isLast before isFirst.
            if (position == 0) {
                holder.bindBookList(collection.booklists.get(position), position, false, true);
            } else if (position == collection.booklists.size() - 1) {
                holder.bindBookList(collection.booklists.get(position), position, true, false);
            } else {
                holder.bindBookList(collection.booklists.get(position), position, false, false);
            }
        }

        @Override
        public long getBasicItemId(int position) {
            // Positions beyond the loaded lists fall back to the base adapter's id.
            if (collection != null && collection.booklists.size() > position) {
                return collection.booklists.get(position).id;
            }
            return super.getBasicItemId(position);
        }
    }

    /**
     * Adds a distance_9 gap above adapter position 0 and below the last adapter position, and
     * leaves every other row flush.
     */
    class RowItemDecoration extends RecyclerView.ItemDecoration {

        private RowItemDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Because of the else-if, a list with a single position gets only the top gap.
            if (position == 0) {
                outRect.top = (int) Abase.getContext().getResources()
                        .getDimension(R.dimen.distance_9);
            } else if (position == adapter.getItemCount() - 1) {
                outRect.bottom = (int) Abase.getContext().getResources()
                        .getDimension(R.dimen.distance_9);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener only sets needsRefresh. The reload waits for onResume, so a collect change
        // made on another screen is picked up when this fragment resumes.
        collectChangeListener = new MainThreadEventListener<CollectChangeEvent>() {
            @Override
            public void onEventMainThread(CollectChangeEvent event) {
                needsRefresh = true;
            }
        };
        // Started here and stopped in onDestroy, so it follows the fragment's lifetime rather than
        // its view's. Changes are still recorded while the view is destroyed.
        collectChangeListener.startListening();
    }

    class BookListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.activeimage)
        ShapedActiveView activeView;

        View rootView;

        public BookListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // All rows share one click listener, which reads the BookList that bindBookList stores
            // as the row's tag.
            rootView.setOnClickListener(bookListClickListener);
        }

        public void bindBookList(UserBookListCollection.BookList bookList, int position,
                boolean isLast, boolean isFirst) {
            if (bookList == null) {
                return;
            }
            // Rows with non-empty dynamicData show the active view and hide the static image. The
            // default image is set only when the view has none, so rebinding a recycled holder
            // does not set it again.
            if (bookList.dynamicData != null && !TextUtils.isEmpty(bookList.dynamicData)) {
                activeView.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                if (!activeView.hasDefaultImage()) {
                    activeView.setDefaultImage(R.drawable.default_drawable);
                }
                activeView.updateResource(bookList.dynamicData);
                activeView.setTag(R.id.banner_active_view, position);
                ActiveViewHelper.setBackgroundRoundCorner(activeView, 8.0F);
            } else {
                image.setVisibility(View.VISIBLE);
                activeView.setVisibility(View.GONE);
                // The default drawable is set first, so a recycled row shows it instead of the
                // previous list's cover until displayImage replaces it.
                image.setImageResource(R.drawable.default_drawable);
                EBookUtils.displayImage(bookList.image, image);
            }
            rootView.setTag(bookList);
            // Each bind records a show event. time is multiplied by 1000, so a time of 1500 is
            // passed as 1500000.
            StatsUtils.showPost(2, bookList.id, bookList.time * 1000L);
        }
    }

    private View.OnClickListener bookListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserBookListCollection.BookList bookList = (UserBookListCollection.BookList) v
                    .getTag();
            BaseActivity activity = (BaseActivity) getActivity();
            ContextParam contextParam = new ContextParam(ContextParam.EntryType.BOOKLIST_COLLECTED, 0L);
            // Lists of type 1 open the book list screen and record click stats. Every other type
            // opens the user favourite screen by name and records no stats.
            if (bookList.type == 1) {
                activity.startBooklistActivity(bookList.id, bookList.name, bookList.backgroundColor,
                        contextParam);
                StatsUtils.clickUserBooklist();
                StatsUtils.clickPost(2, bookList.id, bookList.time * 1000L);
            } else {
                activity.startUserFavoriteActivity(bookList.name);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        collectChangeListener.stopListening();
    }
}
