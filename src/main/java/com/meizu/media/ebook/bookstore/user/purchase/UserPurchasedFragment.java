/*
 * Shows the signed-in user's purchased books in a paged, scrollable list. The base loader fragment
 * creates UserPurchasedLoader, which asks the purchased-books endpoint for pages of 20 and appends
 * each page to the ones already loaded. onDataLoaded stores that merged list in books, which the
 * adapter and the item-click handler both read. Scrolling to the last row while idle asks for the
 * next page, and tapping a row opens that book's detail screen. An empty result shows a "no
 * purchased" message and sets emptyShown, which stops empty-view taps from reloading until the
 * network changes.
 */
package com.meizu.media.ebook.bookstore.user.purchase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.ServerApi.Book;
import com.meizu.media.ebook.common.serverapi.ServerApi.UserPurchased.Value;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserPurchasedFragment extends LoaderRecyclerViewFragment<List<Book>> {
    /**
     * Bundle key read in onCreate, from saved state if present, else from the arguments.
     */
    public static final String ARGUMENT_ACTION_BAR_TITLE = "action_bar_title";

    /**
     * Non-static so bindBook can reach the fragment's getActivity().
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.author)
        TextView subtitle;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.name)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields; bindBook depends on them being set.
            ButterKnife.bind(this, itemView);
        }

        public void bindBook(Book book) {
            // Records a stats show event on every bind, so a row scrolled back into view is
            // recorded again. The host activity must be a BaseActivity for this cast.
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category,
                    new ContextParam(ContextParam.EntryType.PURCHASED, 0,
                            ((BaseActivity)getActivity()).getAuthorityManager().getUid()));

            EBookUtils.displayImage(book.image, image);
            title.setText(book.name);
            subtitle.setText(book.author);
        }
    }

    class UserPurchasedAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the inflater set in onActivityCreated; attachToRoot is false because the
            // RecyclerView attaches the row itself.
            View itemView = inflater.inflate(R.layout.user_purchased_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            viewHolder.bindBook(books.get(position));
        }

        @Override
        public int getItemCount() {
            // Before the first load books is null, so the list has no rows.
            return books != null ? books.size() : 0;
        }
    }
    private View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Book book = (Book) v.getTag();
            final ContextParam purchasedParam = new ContextParam(
                    ContextParam.EntryType.PURCHASED, 0);
    		((BaseActivity) getActivity()).startBookReadingActivity(book, null, false,
                    purchasedParam);
        }
    };

    /**
     * Static, so it holds no reference to the fragment; it only knows the context and client it is
     * given.
     */
    static class UserPurchasedLoader extends
            PaginateAsyncHttpLoader<HttpResult<Value>, List<Book>> {

        public UserPurchasedLoader(Context context, AsyncHttpClient client, HttpMethod method,
                int perPageCount) {
            super(context, client, method, perPageCount);
        }

        @Override
        public String getPaginateUrl(int pageIndex, int perPageCount) {
            // Every page uses the same URL; pages differ only by the request params.
            return ServerApi.UserPurchased.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int pageIndex, int perPageCount) {
            // The page index is sent as offset and the page size as count. The sign value is
            // computed from the same two numbers, passed as (count, offset), so a change to either
            // param must also change the signing call.
            params.put("offset", String.valueOf(pageIndex));
            params.put("count", String.valueOf(perPageCount));
            params.put("sign",
                    EBookUtils.signUserParams(perPageCount, pageIndex));
        }

        public int parseTotal(HttpResult<Value> result) {
            if (result == null || result.value == null) {
                // -1 reports the total as unknown when the response or its value is missing.
                return -1;
            }
            return result.value.total;
        }

        public int parseCount(HttpResult<Value> result) {
            if (result == null || result.value == null || result.value.books == null) {
                return 0;
            }
            return result.value.books.size();
        }

        /**
         * Returns the old list itself when the new page is null, and the new page itself when
         * nothing was loaded before. Otherwise it builds a fresh list, e.g. 20 old + 20 new gives
         * a new 40-item list, leaving both inputs unmodified.
         */
        public List<Book> mergeBooks(List<Book> oldBooks, List<Book> newBooks) {
            if (newBooks == null) {
                return oldBooks;
            } else if (oldBooks == null) {
                return newBooks;
            }
            List<Book> mergedBooks = new ArrayList<Book>(oldBooks.size() + newBooks.size());
            mergedBooks.addAll(oldBooks);
            mergedBooks.addAll(newBooks);
            return mergedBooks;
        }

        public List<Book> parseBooks(HttpResult<Value> result) {
            if (result == null || result.value == null) {
                return null;
            }
            // May still be null when the value has no books.
            return result.value.books;
        }

        @Override
        public List<Book> convertResponseToTarget(HttpResult<Value> r) {
            // These overrides route the base loader's generic hooks to the parse and merge helpers
            // above; the casts do not change the types.
            return parseBooks((HttpResult<Value>)r);
        }

        @Override
        public int getCount(HttpResult<Value> r) {
            return parseCount((HttpResult<Value>)r);
        }

        @Override
        public int getTotal(HttpResult<Value> r) {
            return parseTotal((HttpResult<Value>)r);
        }

        @Override
        public List<Book> mergeData(List<Book> oldD, List<Book> newD) {
            return mergeBooks((List<Book>)oldD,(List<Book>)newD);
        }
    }
    
    private UserPurchasedLoader loader;
    private LinearLayoutManager layoutManager;
    /**
     * True only after a load returned a non-null empty list; cleared by a non-empty load, a new
     * view or a network change.
     */
    private boolean emptyShown;
    private LayoutInflater inflater;
    /**
     * The merged list from the latest load; replaced, not edited, on each delivery.
     */
    private List<Book> books;
    private UserPurchasedAdapter adapter;
    private String actionBarTitle;

    @Override
    public Bundle onInitLoaderArgs() {
        return null;
    }

    @Override
    public Loader<List<Book>> onCreateLoader(int id, Bundle args) {
        // 20 is the per-page count sent as count in each request.
        loader = new UserPurchasedLoader(getActivity(),
                ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(),
                ServerApi.UserPurchased.METHOD,
                20);
        return loader;
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }
    
    @Override
    public void onEmptyViewClick() {
        // While the "no purchased" message is showing, a tap does nothing. In any other empty
        // state it hides the list and restarts the loader.
        if (emptyShown) {
            return;
        }
        setRecyclerViewShown(false);
        restartLoader();
    }
    
    @Override
    protected void onNetworkChanged(NetworkManager.NetworkType type) {
        super.onNetworkChanged(type);
        // Lets the next empty-view tap retry after connectivity changes.
        emptyShown = false;
    }
    
    @Override
    public void onDataLoaded(Loader<List<Book>> loader, List<Book> data) {
        // Shows the list again, undoing the hide done in onEmptyViewClick, before the data is
        // checked.
        setRecyclerViewShown(true, isResumed());
        books = data;
        adapter.notifyDataSetChanged();

        // A null delivery leaves both the empty view and emptyShown as they were.
        if (data == null) {
            return;
        }

        // A non-null but empty list switches the empty view to a plain text message with no
        // picture and no line.
        if (books == null || books.size() == 0) {
            EBEmptyView emptyView = (EBEmptyView) getEmptyView();
            emptyView.setMessage(getResources().getString(R.string.no_purchased),
                    getResources().getColor(R.color.text_color_black_40));
            emptyView.setInfoPic(null);
            emptyView.setMessageTextSize(getResources().getDimension(
                    R.dimen.text_size_16));
            emptyView.showLine(false, null);
            emptyShown = true;
        } else {
            emptyShown = false;
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Book>> loader) {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments. One of them must be non-null, or this
        // lookup throws.
        final Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        actionBarTitle = args.getString(ARGUMENT_ACTION_BAR_TITLE);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here; onDataLoaded notifies it, so data must not be delivered
        // before the view exists.
        adapter = new UserPurchasedAdapter();
        setAdapter(adapter);
        emptyShown = false;
    }
    
	@Override
	public void setupActionBar(ActionBar actionBar) {
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The title comes from a fixed string resource.
		actionBar.setTitle(getResources().getString(R.string.title_purchased));
	}


    @Override 
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final MzRecyclerView recyclerView = getRecyclerView();
        recyclerView.setLongClickable(false);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling settles with the last row visible. E.g. with 20
                // books loaded and last visible position 19 == 20 - 1, it calls loadMore unless
                // the loader has finished or is already loading, which avoids duplicate page
                // requests.
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition == adapter.getItemCount() - 1) {
                    if (!loader.isFinished() && !loader.isLoading()) {
                        loader.loadMore();
                    }
                }
            }
        });
        recyclerView.setEnableHoldPress(true);
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    /*
                     * When click a purchased book,start book detail activity.
                     */
                    if (books != null && books.get(position) != null) {
                        // Indexes books directly by position, which relies on adapter rows
                        // matching books one to one.
                        activity.startBookDetailActivity(books.get(position),
                                new ContextParam(ContextParam.EntryType.PURCHASED, 0,
                                        ((BaseActivity) getActivity()).getAuthorityManager().getUid()),
                                false);
                    }
                }
            }
        });
        recyclerView.setLongClickable(false);

        // Pushes the list down by the height returned for the fake title.
        final int fakeTitleHeight = EBookUtils.getFakeTitleHeight(getActivity());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)recyclerView.getLayoutParams();
        lp.topMargin = fakeTitleHeight;
        recyclerView.setLayoutParams(lp);

        // Set after the adapter exists. Rows are only created once getItemCount is above zero,
        // which happens only after data arrives.
        inflater = getLayoutInflater(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Record page start.
        StatsUtils.pageStartPurchased();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Record page stop.
        StatsUtils.pageStopPurchased();
    }
}
