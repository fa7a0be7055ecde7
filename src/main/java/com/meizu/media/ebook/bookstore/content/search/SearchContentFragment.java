/*
 * Shows the results of a keyword search as one list, with authors first and books after them,
 * fetched page by page through the nested SearchResultsLoader. onCreate reads the search
 * arguments, onCreateLoader builds the loader from them, and each finished load arrives in
 * onDataLoaded, which copies the lists into a fresh value for the Adapter and sets the empty view
 * by search text and network state. When the list footer is bound it asks the loader for the next
 * page while hasMore holds. The static fields totalCount and quixeyEnabled are written by the
 * loader and read when paging, when reporting clicks and when a page is counted. Clicks read tags
 * that the view holders set in bind to open a book, author or external page.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Results are typed as ServerApi.SearchResults.Value, which the base loader fragment passes to
 * onDataLoaded after each page merge.
 */
@SuppressWarnings("unused")
public class SearchContentFragment extends LoaderRecyclerViewFragment<ServerApi.SearchResults.Value> {
    /**
     * Loader id used by restartLoader both to destroy and to recreate the search loader, so the
     * two calls always address the same loader.
     */
    protected final static int LOADER_ID_SEARCH_CONTENT = 8;
    private LinearLayoutManager layoutManager;
    private String searchWords;
    private String sessionId;
    private String searchId;
    private AppCompatActivity activity;
    private ActionBar actionBar;
    /**
     * Static so the static SearchResultsLoader can read and write it. Integer.MAX_VALUE means the
     * real total is still unknown, and mergeResults narrows it once a page shows the end.
     */
    private static int totalCount;
    /**
     * Static and written in toResults from the server response; it decides whether click and
     * paging events go to StatsUtils.reportQuixeyEvent.
     */
    private static boolean quixeyEnabled;
    private String userId;

    /**
     * Ensures StatsUtils.clickSearchResult runs only on the first result click of each search;
     * startSearch sets it back to true.
     */
    private boolean firstClick = true;

    private LayoutInflater inflater;
    /**
     * Reused when the search text is cleared or a new search starts, so the adapter can be given
     * empty lists without waiting for the loader.
     */
    private ServerApi.SearchResults.Value results = new ServerApi.SearchResults.Value();

    Unbinder binding;

    private Adapter adapter;
    /**
     * While true, tapping the empty view does nothing. onDataLoaded sets it for the no-result and
     * blank states, and clears it when there is no network so a tap can retry.
     */
    private boolean noResultShown;

    /**
     * Registered with SearchActivity so that clearing the search box empties the list at once
     * instead of leaving the old results on screen.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void afterTextChanged(Editable s) {
            // Text changes can arrive after the fragment is detached, when the casts and resource
            // lookups below would fail.
            if (getActivity() == null) {
                return;
            }
            String text = getSearchString();
            // Only an empty search string is handled here; non-empty text is left for a new search
            // to pick up.
            if (TextUtils.isEmpty(text)) {
                EBEmptyView empty = (EBEmptyView) getEmptyView();
                NetworkManager.NetworkType networkType = ((BaseActivity) getActivity()).getNetworkManager()
                        .getNetworkType();
                // With a network the empty view is blanked out. Without one it shows the
                // no-network picture and the click-to-set-network message.
                if (networkType != NetworkManager.NetworkType.NONE) {
                    empty.setMessage(null, null);
                    empty.setInfoPic(null);
                    empty.showLine(false, null);
                    empty.setIgnoreSoftInput(true);
                } else {
                    empty.setInfoPic(getResources().getDrawable(R.drawable.no_network));
                    empty.showLine(true, null);
                    empty.setMessage(getString(R.string.click_to_set_net), null);
                }
                // New empty lists replace the old ones, so the adapter shows zero rows;
                // getBasicItemCount sums both list sizes and would fail on null lists.
                results.books = new ArrayList<>();
                results.authors = new ArrayList<>();
                adapter.setResults(results);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared static total so that a fresh fragment does not take the end of the
        // list from an earlier search.
        totalCount = Integer.MAX_VALUE;
        // getArguments() must hold these keys; a missing key gives null, and null is then passed
        // on to the loader and the stats calls.
        searchWords = getArguments().getString("search_words");
        sessionId = getArguments().getString("session_id");
        searchId = getArguments().getString("search_id");
        userId = getArguments().getString("user_id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        binding = ButterKnife.bind(this, view);
        // The progress indicator and empty view start hidden; startSearch shows progress when a
        // search actually begins.
        hideProgress(true);
        getEmptyView().setVisibility(View.INVISIBLE);
        adapter = new Adapter();
        setAdapter(adapter);
        ((SearchActivity) getActivity()).registerTextChangedListener(textWatcher);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = ((BaseActivity)getActivity());
        actionBar = activity.getSupportActionBar();
        ((SearchActivity) getActivity()).registerTextChangedListener(textWatcher);

        MzRecyclerView recyclerView = getRecyclerView();
        recyclerView.setEnableHoldPress(true);
        recyclerView.setLongClickable(false);
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // The word_type tag is set in the holders' bind: 0 for book rows and 1 for author
                // rows. The footer has no tag, so it yields null and is ignored.
                Integer type = (Integer) view.getTag(R.id.word_type);
                if (type == null)
                    return;
                else if (type.equals(0)) {
                    ServerApi.Book book = (ServerApi.Book) view.getTag();
                    onBookClick(position, book);
                } else {
                    ServerApi.SearchResults.Author author = (ServerApi.SearchResults.Author) view.getTag();
                    onAuthorClick(position, author);
                }
            }
        });
        // The inflater is cached for the adapter, which creates every row and footer view with it.
        inflater = this.getLayoutInflater(savedInstanceState);
    }

    /**
     * Begins a new search: it resets first-click tracking, shows progress, empties the visible
     * lists and restarts the loader. It must run after onViewCreated, because it uses adapter.
     */
    public void startSearch(Bundle savedInstanceState) {
        // A non-null state means the fragment was recreated, so the search fields are read again
        // from the arguments before the loader is rebuilt.
        if (savedInstanceState != null) {
            searchWords = getArguments().getString("search_words");
            sessionId = getArguments().getString("session_id");
            searchId = getArguments().getString("search_id");
            userId = getArguments().getString("user_id");
        }
        firstClick = true;
        showProgress(true);

        // The lists are cleared in place. The lists passed to the adapter by onDataLoaded are
        // separate copies, so only the fragment's own results object is affected.
        if (results.authors != null)
            results.authors.clear();
        if (results.books != null)
            results.books.clear();
        adapter.setResults(results);
        adapter.notifyDataSetChanged();
        // The loader is rebuilt, so onCreateLoader reads the current searchWords and ids.
        restartLoader();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onEmptyViewClick() {
        // Taps on the empty view are ignored while it shows "no result" or a blank state; a retry
        // is allowed only after the no-network state or a network change.
        if (noResultShown) {
            return;
        }
        setRecyclerViewShown(false);
        restartLoader();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDataLoaded(Loader<ServerApi.SearchResults.Value> loader, ServerApi.SearchResults.Value value) {
        // A new value with new lists is built each time, so the adapter never shares list objects
        // with the loader's merged data. A null value becomes two empty lists, which gives zero
        // rows.
        ServerApi.SearchResults.Value resultCopy = new ServerApi.SearchResults.Value();
        if (value == null) {
            resultCopy.books = new ArrayList<ServerApi.Book>();
            resultCopy.authors = new ArrayList<ServerApi.SearchResults.Author>();
            hideProgress(true);
        } else {
            hideProgress(true);
            resultCopy.books = new ArrayList<ServerApi.Book>();
            resultCopy.authors = new ArrayList<ServerApi.SearchResults.Author>();
            for (int i = 0; value.books != null && i < value.books.size(); i++) {
                resultCopy.books.add(value.books.get(i));
            }
            for (int i = 0; value.authors != null && i < value.authors.size(); i++) {
                resultCopy.authors.add(value.authors.get(i));
            }
        }
        adapter.setResults(resultCopy);
        adapter.notifyDataSetChanged();
        EBEmptyView empty = (EBEmptyView) getEmptyView();
        // A null search string (no activity) or any non-empty text selects the "no relevant
        // content" picture and message.
        if (getSearchString() == null || !getSearchString().equals("")) {
            // set null type
            empty.showEBookStyle();
            empty.setInfoPic(getResources().getDrawable(R.drawable.search_no_result));
            empty.setMessage(getResources().getString(R.string.no_relevant_content),
                    getResources().getColor(R.color.text_color_black_40));
            empty.showLine(true, null);
            empty.setIgnoreSoftInput(true);
            noResultShown = true;
        } else if (getSearchString() != null && getSearchString().equals("")) {
            empty.setMessage(null, null);
            empty.setInfoPic(null);
            empty.showLine(false, null);
            empty.setIgnoreSoftInput(true);
            noResultShown = true;
        }
        NetworkManager.NetworkType networkType = ((BaseActivity) getActivity()).getNetworkManager().getNetworkType();
        // The network check runs last, so with no connection the no-network message replaces
        // whichever state was set above.
        if (networkType == NetworkManager.NetworkType.NONE) {
            empty.setInfoPic(getResources().getDrawable(R.drawable.no_network));
            empty.showLine(true, null);
            empty.setMessage(getString(R.string.click_to_set_net), null);
            empty.setIgnoreSoftInput(true);
            // Cleared so that a tap on the no-network empty view runs onEmptyViewClick and
            // reloads.
            noResultShown = false;
        }
    }

    @Override
    public void onLoaderReset(Loader<ServerApi.SearchResults.Value> loader) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            binding.unbind();
        }
        ((SearchActivity) getActivity()).unRegisterTextChangedListener(textWatcher);
    }

    @Override
    protected void onNetworkChanged(NetworkManager.NetworkType type) {
        // After any network change the empty view may be tapped again to retry, whatever state it
        // showed before.
        super.onNetworkChanged(type);
        if (getEmptyView() != null) {
            ((EBEmptyView) getEmptyView()).setIgnoreSoftInput(true);
        }
        noResultShown = false;
    }

    /**
     * Before the first loader exists it reports true, so the first footer bind still calls
     * loadMore, which does nothing while loader is null.
     */
    protected boolean hasMore() {
        if (loader != null)
            return !loader.isFinished();
        return true;
    }

    /**
     * Skipped while a page is loading, because each footer bind calls this and would otherwise
     * start the same page again.
     */
    protected void loadMore() {
        if (loader != null && !loader.isFinished() && !loader.isLoading())
            loader.loadMore();
    }
    // onClick
    private void onAuthorClick(int i, final ServerApi.SearchResults.Author author) {
        BaseActivity bookActivity = (BaseActivity) getActivity();
        // When enabled, the position is sent as i % 20, the index within a page of 20; for example
        // list position 43 is reported as 3.
        if (quixeyEnabled) {
            StatsUtils.reportQuixeyEvent(6, userId, sessionId, searchId, i % 20, searchWords);
        }
        bookActivity.startAuthorDetailActivity(author.id.intValue(), author.name,
                new ContextParam(ContextParam.EntryType.SEARCH, 0L), true);
        StatsUtils.setClickSearchItem(searchWords, StatsUtils.SearchItemType.AUTHOR, author.id.intValue(), author.name);
        // clickSearchResult is sent only once per search, while setClickSearchItem above is sent
        // on every click.
        if (firstClick) {
            StatsUtils.clickSearchResult(searchWords);
            firstClick = false;
        }
    }

    private void onBookClick(int i, ServerApi.Book book) {
        BaseActivity bookActivity = (BaseActivity) getActivity();
        String contextSessionId = null;
        if (quixeyEnabled) {
            StatsUtils.reportQuixeyEvent(6, userId, sessionId, searchId, i % 20, searchWords);
            contextSessionId = sessionId;
        }

        // H5 books open the source link in an external page through SearchActivity; all other
        // books open the in-app detail screen.
        if (book.linkType != null && book.linkType.equals("H5")) {
            SearchActivity.startSearchExternalActivity(getActivity(), book.link, book.source);
        } else {
            // contextSessionId stays null unless quixeyEnabled, so the session id is passed to the
            // book screen only for those results.
            ContextParam contextParam = new ContextParam(ContextParam.EntryType.SEARCH,
                    0L, ((BaseActivity) getActivity()).getAuthorityManager().getUid(), contextSessionId, searchId, i % 20);
            contextParam.setSearchUserID(userId);
            bookActivity.startBookDetailActivity(book, contextParam, false);
        }
        StatsUtils.setClickSearchItem(searchWords, StatsUtils.SearchItemType.BOOK, book.id, book.name);
        if (firstClick) {
            StatsUtils.clickSearchResult(searchWords);
            firstClick = false;
        }
    }

    private SearchResultsLoader loader;

    @Override
    public Loader<ServerApi.SearchResults.Value> onCreateLoader(int id, Bundle args) {
        // The loader starts at page 0 with 20 items per page; 20 is the same page size used by the
        // i % 20 positions and by the page arithmetic in getPaginateParams.
        loader = new SearchResultsLoader(getActivity(), ((BaseActivity) getActivity()).getHttpClientManager().getDeviceAsyncClient(),
                ServerApi.SearchWholeResults.METHOD, sessionId, searchWords, 0, 20, searchId, userId);
        return loader;
    }

    @Override
    public void restartLoader() {
        // Destroying first makes restartLoader build a new loader through onCreateLoader, which
        // picks up changed search words, instead of reusing the old one.
        getLoaderManager().destroyLoader(LOADER_ID_SEARCH_CONTENT);
        getEmptyView().setVisibility(View.INVISIBLE);
        getLoaderManager().restartLoader(LOADER_ID_SEARCH_CONTENT, null, this);
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }
    // String in the searchbar
    private String getSearchString() {
        // Returns null when the fragment has no activity; onDataLoaded treats null as non-empty
        // text.
        String searchString = null;
        if (getActivity() != null) {
            searchString = ((SearchActivity) getActivity()).getSearchString();
        }
        return searchString;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartSearchResult();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopSearchResult();
    }

    // Adapter
    class Adapter extends HeaderRecyclerViewAdapter {
        /**
         * Authors fill positions 0 to authors.size()-1 and books follow, so every position method
         * subtracts authors.size() to index into books.
         */
        private ServerApi.SearchResults.Value results;

        public Adapter() {
            // Stable ids come from getBasicItemId, which uses the author or book id.
            setHasStableIds(true);
            this.results = new ServerApi.SearchResults.Value();
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindBasicItemViewHolder((BaseViewHolder) holder, position);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            bindFooterViewHolder((RecyclerViewFragment.FooterViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createBasicItemViewHolder(parent, viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return createFooterViewHolder(parent, viewType);
        }

        public RecyclerViewFragment.FooterViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.foooter_holder, parent, false);
            return SearchContentFragment.this.new FooterViewHolder(view);
        }

        public void bindFooterViewHolder(RecyclerViewFragment.FooterViewHolder viewHolder, int position) {
            // Binding the footer is what triggers the next page. It shows a spinner while more
            // remains, and once the loader has finished the footer is hidden.
            if (SearchContentFragment.this.hasMore()) {
                viewHolder.showLoadingView();
                SearchContentFragment.this.loadMore();
            } else
                viewHolder.hideLoadingView();
        }

        public void setResults(ServerApi.SearchResults.Value results) {
            this.results = results;
        }

        @Override
        public long getBasicItemId(int position) {
            // Positions past the combined list size fall back to the base adapter's id.
            if (results != null && (results.books.size() + results.authors.size()) > position) {
                // Example: with 2 authors and 5 books, position 1 takes authors[1].id and position
                // 4 takes books[2].id.
                if (position < results.authors.size())
                    return results.authors.get(position).id.intValue();
                else if (results != null)
                    return results.books.get(position - results.authors.size()).id;
            }
            return super.getBasicItemId(position);
        }

        public SearchContentFragment.BaseViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // create author view

                View view = inflater.inflate(R.layout.search_result_author_item, parent, false);
                return  new SearchContentFragment.AuthorViewHolder(view);
            } else {
                // create book view
                View view = inflater.inflate(R.layout.search_result_book_item, parent, false);
                return new SearchContentFragment.BookViewHolder(view);
            }
        }

        public void bindBasicItemViewHolder(SearchContentFragment.BaseViewHolder viewHolder, int position) {
            // Both lists must be non-null here. onDataLoaded, startSearch and the text watcher
            // ensure this for the values they pass in.
            if (position < results.authors.size()) {
                viewHolder.bind(results.authors.get(position), position);

            } else {
                viewHolder.bind(results.books.get(position - results.authors.size()), position);
            }
        }

        @Override
        public int getBasicItemCount() {
            return results.books.size() + results.authors.size();
        }

        @Override
        public int getBasicItemType(int position) {
            if (position < results.authors.size()) {
                return 0;
            }
            return 1;
        }

        @Override
        public boolean useFooter() {
            return true;
        }

    }

    // author
    class AuthorViewHolder extends BaseViewHolder {
        View view;
        Unbinder binding;

        @BindView(R.id.image)
        ShapedImageView mAuthorImage;

        @BindView(R.id.name)
        TextView mAuthorName;

        @BindView(R.id.summary)
        TextView mAuthorSummary;


        public AuthorViewHolder(View view) {
            super(view);
            this.view = view;
            binding = ButterKnife.bind(this, view);
        }
        @Override
        public void bind(Object data, int position) {
            // The default picture is set first, so a recycled row does not show the previous
            // author's avatar while the new one loads.
            mAuthorImage.setImageResource(R.drawable.default_drawable);
            ServerApi.SearchResults.Author author = (ServerApi.SearchResults.Author) data;
            EBookUtils.displayAvatar(author.icon, mAuthorImage);
            mAuthorName.setText(author.name);
            mAuthorSummary.setText(author.summary);
            view.setTag(data);
            // The word_type tag 1 sends clicks on this row to onAuthorClick in the list's item
            // click listener.
            view.setTag(R.id.word_type, 1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }


    }


    class BookViewHolder extends BaseViewHolder {
        View view;

        @BindView(R.id.image)
        ImageView mBookImage;

        @BindView(R.id.name)
        TextView mBookName;

        @BindView(R.id.author)
        TextView mBookAuthor;

        @BindView(R.id.attend_button)
        TextView mButton;

        @BindView(R.id.link_type)
        TextView mLink;

        public BookViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Object data, int position) {
            mBookImage.setImageResource(R.drawable.default_drawable);
            ServerApi.Book book = (ServerApi.Book) data;
            // Reported on every bind, so a book scrolled back into view is reported again.
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category,
                    new ContextParam(ContextParam.EntryType.SEARCH, 0L,
                            ((BaseActivity) getActivity()).getAuthorityManager().getUid()));
            EBookUtils.displayImage(book.image,mBookImage);
            mBookName.setText(book.name);
            mBookAuthor.setText(book.author);
            mButton.setText(R.string.read_button_text);
            // The link label shows the source only for H5 books; GONE hides it on recycled rows of
            // other books.
            if (book.linkType != null && book.linkType.equals("H5")) {
                mLink.setVisibility(View.VISIBLE);
                mLink.setText(book.source);
            } else {
                mLink.setVisibility(View.GONE);
            }
            view.setTag(data);
            // The word_type tag 0 sends clicks on this row to onBookClick.
            view.setTag(R.id.word_type, 0);

        }

    }

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }


        public abstract void bind(Object data, int position);

    }


    /**
     * Converts each server page of ebook items into a SearchResults.Value holding only books, and
     * builds the request parameters for each page. It updates the fragment's static totalCount and
     * quixeyEnabled.
     */
    static class SearchResultsLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.SearchWholeResults.Value>, ServerApi.SearchResults.Value> {
        private String keyword;
        private int page;
        private int limit;
        private String category;
        private String subCategory;
        private String sessionId;
        private String searchId;
        private String userId;

        public SearchResultsLoader(Context context, AsyncHttpClient client,
                                   HttpMethod httpMethod, String id, String keyword, int page, int limit,
                                   String searchId, String userId) {
            // limit goes to the base class as the page size, and the later skip and limit values
            // passed to the paging methods come from it.
            super(context, client, httpMethod, limit);

            this.keyword = keyword;
            this.page = page;
            this.limit = limit;
            this.sessionId = id;
            this.searchId = searchId;
            this.userId = userId;

        }


        @Override
        public String getPaginateUrl(int skip, int limit) {
            return ServerApi.SearchWholeResults.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int skip, int limit) {
            // Turns the item offset into a page number for a page size of 20. For example skip 40
            // gives mod 0 and page 2, and skip 45 gives mod 5 and page (45-5)/20+1 = 3, so a
            // partial page moves on to the next one.
            int mod = skip % 20;
            if (mod == 0) {
                this.page = skip / 20;
            } else {
                this.page = (skip - mod) / 20 + 1;
            }
            this.limit = limit;

            // Each page after the first gets a new searchId, so the search_id sent and reported
            // differs from page to page.
            if (skip > 0) {

                searchId = EBookUtils.getBigNumber();
                if (quixeyEnabled) {
                    StatsUtils.reportQuixeyEvent(4, userId, sessionId, searchId, skip, keyword);
                }
            }


            // category and subCategory are never assigned in this class, so those two parameters
            // are only added if something else sets them.
            params.put("keyword", keyword);
            params.put("session_id", sessionId);
            params.put("search_id", searchId);
            if (category != null) {
                params.put("category", category);
            }
            if (subCategory != null) {
                params.put("sub_category", subCategory);
            }
            params.put("page", page);
            params.put("limit", this.limit);
        }

        @Override
        public int getTotal(HttpResult<ServerApi.SearchWholeResults.Value> meta) {

            return totalItems(meta);
        }


        @Override
        public int getCount(HttpResult<ServerApi.SearchWholeResults.Value> result) {
            return countItems(result);
        }


        @Override
        public ServerApi.SearchResults.Value convertResponseToTarget(HttpResult<ServerApi.SearchWholeResults.Value> response) {
            return toResults(response);
        }

        @Override
        public ServerApi.SearchResults.Value mergeData(ServerApi.SearchResults.Value data, ServerApi.SearchResults.Value merged) {
            return mergeResults(data, merged);
        }

        public int totalItems(HttpResult<ServerApi.SearchWholeResults.Value> result) {
            // A page whose item count is not a multiple of 20 is taken as the last one and its
            // size is the total. For example 13 items give 13, while 20 or 0 items give the
            // current static totalCount, which is Integer.MAX_VALUE at first.
            return (result != null && result.value != null && result.value.ebook != null &&
                    (result.value.ebook.items != null) && (result.value.ebook.items.size() % 20 != 0)) ? result.value.ebook.items.size() :
                    SearchContentFragment.totalCount;
        }

        public int countItems(HttpResult<ServerApi.SearchWholeResults.Value> resultHttpResult) {
            // Counts the raw server items before toResults filters them, so the paging offset
            // advances by what the server sent.
            return (resultHttpResult != null && resultHttpResult.value != null && resultHttpResult.value.ebook != null &&
                    (resultHttpResult.value.ebook.items != null)) ? resultHttpResult.value.ebook.items.size() : 0;
        }

        public ServerApi.SearchResults.Value mergeResults(ServerApi.SearchResults.Value properties
                , ServerApi.SearchResults.Value properties1) {

            // With no second value, the total is set from the first value's books plus authors;
            // for example 20 books and no authors set totalCount to 20.
            if (properties1 == null) {
                if (properties != null && properties.books != null) {
                    SearchContentFragment.totalCount = properties.books.size();
                }
                if (properties != null && properties.authors != null) {
                    SearchContentFragment.totalCount += properties.authors.size();
                }
                return properties;
            }

            // When only the second value exists, it is returned as is and totalCount stays
            // unchanged.
            if (properties == null)
                return properties1;

            ServerApi.SearchResults.Value mergeResults = new  ServerApi.SearchResults.Value();
            mergeResults.books = new ArrayList<ServerApi.Book>();
            mergeResults.authors = new ArrayList<ServerApi.SearchResults.Author>();
            // properties.total is set to this value's own size, so it can be compared with the
            // combined size below.
            if (properties.books != null) {
                mergeResults.books.addAll(properties.books);
                properties.total = properties.books.size();
            }
            if (properties.authors != null) {
                mergeResults.authors.addAll(properties.authors);
                properties.total += properties.authors.size();
            }
            if (properties1.books != null)
                mergeResults.books.addAll(properties1.books);
            if (properties1.authors != null)
                mergeResults.authors.addAll(properties1.authors);
            mergeResults.total = mergeResults.books.size() + mergeResults.authors.size();
            // Equal sizes mean the second value added no items, so the combined size is stored as
            // the final totalCount.
            if (properties.total == mergeResults.total) {
                SearchContentFragment.totalCount = mergeResults.total;
            }
            return mergeResults;
        }

        public ServerApi.SearchResults.Value toResults(HttpResult<ServerApi.SearchWholeResults.Value> result) {

            // A null response or an empty keyword gives null, which onDataLoaded shows as empty
            // lists.
            if (result == null || TextUtils.isEmpty(keyword))
                return null;
            if (result.value == null || result.value == null || result.value.ebook == null
                    || result.value.ebook.items == null

                    ) {
                return null;
            }
            ServerApi.SearchResults.Value results = new ServerApi.SearchResults.Value();
            // Authors are left null, so results from this loader hold books only.
            results.authors = null;
            results.books = new ArrayList<ServerApi.Book>();


            // The rules provider field decides quixeyEnabled for the whole fragment, and when it
            // is enabled a type 1 event is reported for this response.
            if (result.value.ebook.rules != null && result.value.ebook.rules.cp.equals("quixey")) {
                quixeyEnabled = true;
                StatsUtils.reportQuixeyEvent(1, userId, sessionId, searchId, 0, keyword);
            } else {
                quixeyEnabled = false;
            }

            for (ServerApi.SearchWholeResults.ResultEntity entity : result.value.ebook.items) {
                // Since && binds tighter than ||, an item is kept if its link type is H5, if it is
                // APP with source MZ, or if its source is CHINESEALL.
                if (entity.link_type.equals("H5") || entity.link_type.equals("APP")
                        && entity.source.equals("MZ") || entity.source.equals("CHINESEALL")) {
                    ServerApi.Book book = new ServerApi.Book();
                    book.author = entity.owner;
                    // An id that is not numeric leaves book.id as it was, and the book is still
                    // added.
                    try {
                        book.id = Long.parseLong(entity.id);
                    } catch (NumberFormatException e) {

                    }
                    book.image = entity.cover;
                    book.name = entity.title;
                    book.link = entity.link;
                    book.linkType = entity.link_type;
                    book.source = entity.source;
                    results.books.add(book);
                }
            }

            return results;
        }
    }
}
