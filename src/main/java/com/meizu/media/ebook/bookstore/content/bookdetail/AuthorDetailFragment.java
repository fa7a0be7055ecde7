/*
 * Shows an author's page: a header with the name and a foldable summary, then a list of the
 * author's books, with a follow button placed in the action bar. Two loaders feed it. AUTHOR_TYPE
 * fetches the author detail, and AUTHOR_TYPE + 1 fetches the ids the user follows, but only when
 * AttendingManager has no cached list. Each callback stores its result in fragment fields and then
 * calls onNetworkRecovered, which merges the followed state into the header, hands head and books
 * to AuthorDetailAdapter, and picks an empty or error view when there are no books.
 * onActivityCreated reads mActivity, which only setupActionBar assigns, so setupActionBar must
 * have run first.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.common.widget.FoldableTextView;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;
import com.meizu.media.ebook.common.base.widget.EBSubscribeButton;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.manager.AttendingManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AuthorDetailFragment extends RecyclerViewFragment {

    /**
     * Serves as the id of the author detail loader and as the follow type sent to the server and
     * to AttendingManager. The followed-list loader uses AUTHOR_TYPE + 1 so the two loader ids
     * never collide.
     */
    public final static int AUTHOR_TYPE = 2;
    private long authorId;
    private String authorName;
    private ContextParam contextParam;
    /**
     * Ids the user follows. onNetworkRecovered looks up (int) authorId in its ids to set the
     * header's attended flag. The whole object is replaced from the manager cache or the loader
     * result.
     */
    private ServerApi.AttendedList.Value attendedValue = new ServerApi.AttendedList.Value();
    @Inject
    AttendingManager mAttendingManager;
    private BaseActivity mActivity;
    private AuthorDetailAdapter adapter;
    private ActionBar actionBar;

    /**
     * Places the follow button at the right of the action bar, vertically centred; onCreate fills
     * in its gravity and right margin once resources are reachable.
     */
    private ActionBar.LayoutParams actionBarLayoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
    private SafeHandler handler;
    private Runnable pendingRunnable;

    private AuthorDetailHead authorHead;
    private List<ServerApi.Book> books;
    private LayoutInflater inflater;
    /**
     * Chooses which branch of onNetworkRecovered runs; onActivityCreated sets it from the
     * authority manager and onLoginStateChanged updates it.
     */
    private boolean loggedIn;
    private boolean loginChanged;

    private View attendButtonView;
    private EBRecyclerView.ActionBarControllerWrapper actionBarController;
    /**
     * Becomes true once the author detail load has finished, even with a null result;
     * onNetworkRecovered fills the adapter only after that.
     */
    private boolean contentLoaded;
    /**
     * Records whether the followed id list is available, either from the cache or from the loader.
     */
    private boolean attendedLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookStoreInjectUtil.getComponent().inject(this);
        Bundle argument = null;
        // Saved state holds the same three keys that onSaveInstanceState writes, so it takes
        // precedence over the original arguments. If both are null, getLong throws a
        // NullPointerException.
        if (savedInstanceState != null) {
            argument = savedInstanceState;
        } else {
            argument = getArguments();
        }
        authorId = argument.getLong("author_detail_author_id");
        authorName = argument.getString("author_detail_author_name");
        contextParam = argument.getParcelable("argument_context_param");

        actionBarLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        actionBarLayoutParams.rightMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.distance_24);
        // Starts with an empty id list so that lookups work before any data arrives;
        // onActivityCreated may replace the whole object later.
        attendedValue.ids = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_author_detail, container, false);
    }

    /**
     * Reuses the fragment for another author. It reads the same keys as onCreate, then restarts
     * only the author detail loader so that onCreateLoader picks up the new authorId. The followed
     * list is not reloaded. attendedLoaded becomes true unless attendedValue is null, in which
     * case an empty value replaces it.
     */
    public void onNewIntent(Bundle argument) {
            authorId = argument.getLong("author_detail_author_id");
            authorName = argument.getString("author_detail_author_name");
            contextParam = argument.getParcelable("argument_context_param");
            if (attendedValue == null) {
                attendedLoaded = false;
                attendedValue = new ServerApi.AttendedList.Value();
            } else {
                attendedLoaded = true;
            }
            getLoaderManager().restartLoader(AUTHOR_TYPE, null, authorLoaderCallbacks);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new SafeHandler(this);

        // Starts with no head or books; onNetworkRecovered supplies them through setData.
        adapter = new AuthorDetailAdapter();
        setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Inflated once without a parent and reused as the action bar custom view.
        // onNetworkRecovered and the click listener cast it to EBSubscribeButton, so the layout
        // root must be that type.
        attendButtonView = LayoutInflater.from(getActivity()).inflate(R.layout.attend_button_for_custom_layout, null);
        EBRecyclerView recyclerView = (EBRecyclerView) getRecyclerView();
        recyclerView.setEnableHoldPress(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {

                BaseActivity activity = (BaseActivity) getActivity();
                // Position 0 is the header row, so the book index is position - 1; tapping
                // position 3, for example, opens books.get(2). The checks skip the header, a
                // detached activity, missing data and null entries.
                if (position - 1 >= 0 && activity != null && books != null && books.size() > position - 1 && books.get(position - 1) != null) {
                    ServerApi.Book book = books.get(position - 1);
                    // Falls back to an author-entry context with this author's id when no context
                    // was passed in.
                    ContextParam cp = contextParam;
                    if (cp == null) {
                        cp = new ContextParam(ContextParam.EntryType.AUTHOR, authorId);
                    }
                    activity.startBookDetailActivity(book, cp, false);
                }
            }
        });
        actionBar = mActivity.getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Read before the loaders start, so the first onNetworkRecovered call already knows which
        // branch to take.
        loggedIn = mActivity.getAuthorityManager().isFlymeAuthenticated();
        // A cached followed list avoids the network request. Only when the cache is empty does the
        // AUTHOR_TYPE + 1 loader run, and an empty value is held until it returns.
        attendedValue = mAttendingManager.getCachedContent(BookContentManager.ContentType.ATTENDED_AUTHOR_IDS);
        if (attendedValue == null) {
            attendedLoaded = false;
            attendedValue = new ServerApi.AttendedList.Value();
            getLoaderManager().initLoader(AUTHOR_TYPE + 1, null, attendedLoaderCallbacks);
        } else {
            attendedLoaded = true;
        }
        // initLoader reuses an existing loader with this id and redelivers its last result instead
        // of fetching again, for example after a configuration change.
        getLoaderManager().initLoader(AUTHOR_TYPE, null, authorLoaderCallbacks);
        // Stored for the adapter, which inflates every header and row view with it.
        inflater = getLayoutInflater(savedInstanceState);
        int fakeTitleHeight = EBookUtils.getFakeTitleHeight(mActivity);
        actionBarController = new EBRecyclerView.ActionBarControllerWrapper(mActivity);
        // Top padding equal to the fake title height moves the list's first row down by that
        // amount.
        getRecyclerView().setPadding(0, fakeTitleHeight, 0, 0);
        showProgress(false);
    }

    @Override
    public void setupActionBar(ActionBar bar) {
        // This is the only assignment of mActivity; onActivityCreated and networkClickListener
        // depend on it.
        mActivity = (BaseActivity) getActivity();
        actionBar = mActivity.getSupportActionBar();
        actionBar.removeAllTabs();
        actionBar.setDisplayShowCustomEnabled(true);
        // show custom view, title and home-as-up
        actionBar.setDisplayOptions(28);
        actionBar.setNavigationMode(0);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle(R.string.author_detail_title);
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the keys that onCreate reads back, so renaming a key on one side breaks
        // restoration.
        outState.putLong("author_detail_author_id", authorId);
        outState.putString("author_detail_author_name", authorName);
        outState.putParcelable("argument_context_param", contextParam);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the follow button so the activity's action bar stops showing it once this view
        // is gone.
        actionBar.setCustomView(null);
        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retry path: hides the empty view, shows progress and refetches only the author detail; the
     * followed list is not reloaded.
     */
    @Override
    public void onEmptyViewClick() {
        showProgress(true);
        if (getEmptyView() != null)
            getEmptyView().setVisibility(View.GONE);
        getLoaderManager().restartLoader(AUTHOR_TYPE, null, authorLoaderCallbacks);
    }

    @Override
    protected void onLoginStateChanged(boolean logined) {
        // Only records the new state and reloads nothing; the next onNetworkRecovered call uses
        // loggedIn to choose its branch.
        boolean authenticated = logined;
        loggedIn = authenticated;
        loginChanged = true;
    }

    private LoaderManager.LoaderCallbacks<ServerApi.AuthorDetail.Value> authorLoaderCallbacks = new LoaderManager.LoaderCallbacks<ServerApi.AuthorDetail.Value>() {

        @Override
        public Loader<ServerApi.AuthorDetail.Value> onCreateLoader(int id, Bundle args) {
            // Reads authorId when the loader is created, which is why onNewIntent and
            // onEmptyViewClick use restartLoader rather than initLoader.
            return new AuthorDetailLoader(getActivity(), ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(), ServerApi.AuthorDetail.METHOD,
                    authorId);
        }

        @Override
        public void onLoadFinished(Loader<ServerApi.AuthorDetail.Value> loader, ServerApi.AuthorDetail.Value data) {
            handleAuthorDetail(loader, data);
        }

        // Marks content as loaded even for a null result, so onNetworkRecovered can reach the
        // empty or error view. On success it copies the server fields into a new AuthorDetailHead,
        // whose attended flag stays false until onNetworkRecovered compares ids.
        public void handleAuthorDetail(Loader<ServerApi.AuthorDetail.Value> loader, ServerApi.AuthorDetail.Value value) {
            contentLoaded = true;
            hideRecyclerView(false);
            if (value != null) {
                books = value.books;
                authorHead = new AuthorDetailHead();
                authorHead.authorId = value.id;
                authorHead.name = value.name;
                authorHead.summary = value.summary;
                authorHead.image = value.image;
            } else {
                hideRecyclerView(false);
            }
            onNetworkRecovered();
        }

        @Override
        public void onLoaderReset(Loader<ServerApi.AuthorDetail.Value> loader) {

        }
    };

    /**
     * Runs after either loader finishes and merges both results. When logged in, it sets the
     * header's followed state, shows the button with that state and attaches the click handler.
     * When logged out, this call shows the button without attaching a handler. In both cases the
     * adapter receives head and books only once contentLoaded is true.
     */
    private void onNetworkRecovered() {

        if (loggedIn) {
            if (contentLoaded) {
                // With ids [12, 40] and authorId 40, for example, attended becomes true. Without a
                // head or an id list, the flag keeps its previous value.
                if (attendedValue != null && attendedValue.ids != null && authorHead != null)
                    if (attendedValue.ids.contains((int) authorId)) {
                        authorHead.attended = true;
                    } else {
                        authorHead.attended = false;
                    }
                if (authorHead != null) {
                    ((EBSubscribeButton) attendButtonView).setSelectedableWithTime(authorHead.attended);
                }

                // The listener is attached only on the logged-in path.
                attendButtonView.setOnClickListener(networkClickListener);
                actionBar.setCustomView(attendButtonView, actionBarLayoutParams);
                adapter.setData(authorHead, books);
                setRecyclerViewShown(true, isResumed());
                hideProgress(true);
            }
        } else if (contentLoaded) {
            actionBar.setCustomView(attendButtonView, actionBarLayoutParams);
            adapter.setData(authorHead, books);
            setRecyclerViewShown(true, isResumed());
            hideProgress(true);
        }

        // With no books, the network type picks the message: NONE shows the no-network view and
        // UNKNOWN the error view. With a connection, an empty list shows the no-book text, while a
        // null list gets the error view.
        if (books == null || books.size() == 0) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
                showNoNetworkView();
            } else if (activity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
                showNetworkErorView();
            } else {
                if (books != null) {
                    showSimpleEmptyView(getString(R.string.no_book));
                } else {
                    showNetworkErorView();
                }
            }
        }
    }

    private View.OnClickListener networkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports a missing network; with a connection, follows or unfollows and flips the button.
            if (mActivity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE
                    || mActivity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
                EBookUtils.showNetworkNotAvailable(mActivity);
                return;
            }
            EBSubscribeButton button = (EBSubscribeButton) v;
            // Passes the button's current selected state together with the author id, type and
            // name. The button then flips immediately, without waiting for any result.
            mAttendingManager.attend((int) authorId, AUTHOR_TYPE, button.getSelectedState(), true, authorName);
            button.setSelectedable(!button.getSelectedState());
        }
    };

    /**
     * Offers to open system Settings, launched with FLAG_ACTIVITY_NEW_TASK. Touching outside does
     * not dismiss the dialog, so the user must pick a button.
     */
    public void showNoNetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.network_not_available_tip));

        DialogInterface.OnClickListener positivelistener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener negativelistener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(getResources().getString(R.string.setup_network_connect), positivelistener);
        builder.setNegativeButton(getResources().getString(R.string.cancel), negativelistener);
        final AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    /**
     * Opens the book stored in the clicked view's tag, using the same context fallback as the row
     * click.
     */
    private View.OnClickListener bookDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServerApi.Book book = (ServerApi.Book) v.getTag();
            BaseActivity activity = (BaseActivity) AuthorDetailFragment.this.getActivity();
            ContextParam cp = contextParam;
            if (cp == null) {
                cp = new ContextParam(ContextParam.EntryType.AUTHOR, authorId);
            }
            activity.startBookDetailActivity(book, cp, false);
        }
    };
    /**
     * Starts reading the tagged book directly and passes contextParam as it is, which may be null.
     */
    private View.OnClickListener bookReadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServerApi.Book book = (ServerApi.Book) v.getTag();
            long articleId = book.id;
            BaseActivity activity = (BaseActivity) AuthorDetailFragment.this.getActivity();
            activity.startBookReadingActivity(book, null, false, contextParam);
        }
    };

    private LoaderManager.LoaderCallbacks<ServerApi.AttendedList.Value> attendedLoaderCallbacks = new LoaderManager.LoaderCallbacks<ServerApi.AttendedList.Value>() {

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return createAttendedLoader(id, args);
        }

        @Override
        public void onLoadFinished(Loader<ServerApi.AttendedList.Value> loader, ServerApi.AttendedList.Value data) {
            handleAttendedList(loader, data);
        }

        // Asks for the followed list of type AUTHOR_TYPE and also sends this author's id.
        public AuthorAttendedListLoader createAttendedLoader(int id, Bundle args) {
            return new AuthorAttendedListLoader(AuthorDetailFragment.this.getActivity(),
                    ((BaseActivity) AuthorDetailFragment.this.getActivity()).getHttpClientManager().getUserAsyncClient(), ServerApi.AttendedList.METHOD, AUTHOR_TYPE, (int) authorId);
        }

        public void handleAttendedList(Loader<ServerApi.AttendedList.Value> loader, ServerApi.AttendedList.Value value) {
            // A missing result or id list becomes an empty list on the current value, so the value
            // that gets cached always has non-null ids.
            if (value != null && value.ids != null) {
                attendedValue = value;
            } else {
                attendedValue.ids = new ArrayList<>();
            }
            // 缓存被关注项目数据
            mAttendingManager.cacheAndStoreContent(BookContentManager.ContentType.ATTENDED_AUTHOR_IDS, attendedValue);
            // Cached under the same key that onActivityCreated reads, so a later onActivityCreated
            // can skip this loader.
            attendedLoaded = true;
            onNetworkRecovered();
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    /**
     * Sends id and type as strings, plus a sign that EBookUtils.signUserParams computes from those
     * same two values. The HTTP method comes from the caller. A null HttpResult turns into null,
     * which handleAttendedList replaces with an empty list.
     */
    static class AuthorAttendedListLoader extends AsyncHttpLoader<HttpResult<ServerApi.AttendedList.Value>, ServerApi.AttendedList.Value> {

        private int type;
        private int itemId = 0;

        public AuthorAttendedListLoader(Context context, AsyncHttpClient client, HttpMethod method, int type, int itemId) {
            super(context, client, method);
            this.type = type;
            this.itemId = itemId;
        }

        @Override
        public String getUrl() {
            return ServerApi.AttendedList.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            params.put("id", String.valueOf(itemId));
            params.put("type", String.valueOf(type));
            String sign = EBookUtils.signUserParams(itemId, type);
            params.put("sign", sign);
        }

        @Override
        public ServerApi.AttendedList.Value convertResponseToTarget(HttpResult<ServerApi.AttendedList.Value> result) {
            return extractValue(result);
        }

        public ServerApi.AttendedList.Value extractValue(HttpResult<ServerApi.AttendedList.Value> result) {
            if (result != null) {
                return result.value;
            }
            return null;
        }
    }

    /**
     * Fetches one author's details by id. Both getParams overloads send the same single id
     * parameter, one as an insertion-ordered map and one into RequestParams.
     */
    static class AuthorDetailLoader extends AsyncHttpLoader<HttpResult<ServerApi.AuthorDetail.Value>, ServerApi.AuthorDetail.Value> {

        private long authorId;

        public AuthorDetailLoader(Context context, AsyncHttpClient client, HttpMethod method, long authorId) {
            super(context, client, method);
            this.authorId = authorId;
        }

        @Override
        public String getUrl() {
            return ServerApi.AuthorDetail.getUrl();

        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("id", String.valueOf(authorId));
            return params;
        }

        @Override
        public void getParams(RequestParams params) {
            params.put("id", String.valueOf(authorId));
        }

        @Override
        public ServerApi.AuthorDetail.Value convertResponseToTarget(HttpResult<ServerApi.AuthorDetail.Value> result) {
            return extractValue(result);
        }

        /**
         * A null HttpResult gives null data, which handleAuthorDetail treats as having no head and
         * no books.
         */
        public ServerApi.AuthorDetail.Value extractValue(HttpResult<ServerApi.AuthorDetail.Value> result) {
            if (result != null) {
                return result.value;
            }
            return null;
        }
    }

    /**
     * The header row shows the author and the body rows show books; useFooter returns false, so no
     * footer is used.
     */
    class AuthorDetailAdapter extends HeaderRecyclerViewAdapter {

        private AuthorDetailHead head;
        private List<ServerApi.Book> books;

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindBasicItemView((ViewHolder) holder, position);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            bindFooterView((AuthorDetailFragment.FooterViewHolder) holder, position);
        }

        @Override
        public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
            bindHeaderView((HeaderViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createBasicItemViewHolder(parent, viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return createFooterViewHolder(parent, viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return createHeaderViewHolder(parent, viewType);
        }

        public AuthorDetailAdapter() {
            // Stable ids come from getBasicItemId, which returns each book's index.
            setHasStableIds(true);
        }

        /**
         * Replaces both references and rebinds every row. The list is not copied, so the adapter
         * shares the fragment's books list.
         */
        public void setData(AuthorDetailHead authorHead, List<ServerApi.Book> books) {
            this.head = authorHead;
            this.books = books;
            notifyDataSetChanged();
        }

        @Override
        public long getBasicItemId(int position) {
            // Each book row's id is its index in books, so the third book gets id 2. Positions
            // outside the list defer to the base class.
            if (books != null && books.size() > position) {
                return position;
            }
            return super.getBasicItemId(position);
        }

        @Override
        public boolean alwaysShowHeaderFooter() {
            // Returns true only after setData has supplied a non-null head.
            return (head != null);
        }

        public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.author_detail_head, parent, false);
            return new HeaderViewHolder(view);
        }

        public void bindHeaderView(HeaderViewHolder holder, int position) {
            holder.bind(head);
        }

        public AuthorDetailFragment.FooterViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.author_detail_footer, parent, false);
            return new AuthorDetailFragment.FooterViewHolder(view);
        }

        public void bindFooterView(AuthorDetailFragment.FooterViewHolder holder, int position) {
            holder.bind();
        }


        public ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.author_detail_item, parent, false);
            return new ViewHolder(view);
        }

        public void bindBasicItemView(ViewHolder holder, int position) {
            // Here position is already the book index, unlike the row-click listener, which
            // subtracts one for the header.
            holder.bind(books.get(position), position);
        }

        @Override
        public int getBasicItemCount() {
            return books != null ? books.size() : 0;
        }

        @Override
        public boolean useFooter() {
            return false;
        }

        @Override
        public boolean useHeader() {
            return true;
        }

    }

    /**
     * The root view carries the bound book as its tag, which bookDetailClickListener and
     * bookReadClickListener read back.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R.id.image)
        ShapedImageView cover;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.button)
        @Nullable
        Button button;
        @BindView(R.id.summary)
        @Nullable
        TextView summary;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.serialize_info)
        TextView serializeInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Null books are skipped. Otherwise it records a show statistic with an author-entry
         * context and the current uid. It resets the cover to the default drawable before
         * requesting the book's image, so a recycled row does not keep the previous cover.
         */
        public void bind(ServerApi.Book book, int position) {
            if (book == null) return;
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category, new ContextParam(ContextParam.EntryType.AUTHOR, authorId,
                    ((BaseActivity) getActivity()).getAuthorityManager().getUid()));

            cover.setImageResource(R.drawable.default_drawable);
            EBookUtils.displayImage(book.image, cover);
            title.setText(book.name);
            author.setText(book.author);
            summary.setText(book.summary);
            rootView.setTag(book);
            EBookUtils.setWaterMark(book, cover);
            // endStatus 0 shows the serializing label. Any other value clears the text, so a
            // recycled row does not keep a stale label.
            if (book.endStatus == 0) {
                serializeInfo.setText(R.string.serializing);
            } else {
                serializeInfo.setText("");
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.author_name)
        TextView mAuthorName;
        @BindView(R.id.author_summary)
        FoldableTextView mAuthorSummary;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides the summary when it is null or empty. head must be non-null, since its fields are
         * read directly.
         */
        public void bind(AuthorDetailHead head) {
            if (TextUtils.isEmpty(head.summary)) {
                mAuthorSummary.setVisibility(View.GONE);
            } else {
                mAuthorSummary.setText(head.summary);
                mAuthorSummary.setVisibility(View.VISIBLE);
            }
            mAuthorName.setText(head.name);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.no_book)
        TextView noBookText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bind() {

        }
    }

    /**
     * Holds the author detail fields plus attended, which only onNetworkRecovered sets. The
     * private constructor limits creation to the enclosing fragment's code.
     */
    static class AuthorDetailHead {
        public long authorId;
        public String name;
        public String summary;
        public String image;
        public boolean attended;

        private AuthorDetailHead() {
        }
    }


    /**
     * Holds the fragment through a WeakReference so a queued message does not keep it alive.
     * handleMessage returns early once the fragment has been collected.
     */
    static class SafeHandler extends Handler {

        WeakReference<AuthorDetailFragment> fragmentRef;

        SafeHandler(AuthorDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AuthorDetailFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            Bundle data = msg.getData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page start and stop statistics are paired through onStart and onStop.
        StatsUtils.pageStartAuthorDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopAuthorDetail();
    }
}
