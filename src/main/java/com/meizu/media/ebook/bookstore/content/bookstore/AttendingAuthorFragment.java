/*
 * Shows a paged list of authors for one list id, marks which ones the signed-in user follows, and
 * lets each row toggle following. Two loaders fill shared state: the authors loader pages authors
 * into authorsValue, and the attended-ids loader, or a copy cached in AttendingManager, fills
 * attendedValue. Each finish sets its loaded flag and calls onNetworkRecovered, which merges both
 * into each author's attend flag and passes the list to the adapter. The adapter footer pages
 * through hasMore and loadMore. A button click flips the row, updates the cache, sends the attend
 * call 200 ms later, and records the state for onDestroyView.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.common.app.SlideNotice;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBSubscribeButton;
import com.meizu.media.ebook.common.data.event.AttendChangedEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AttendingManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AttendingAuthorFragment extends RecyclerViewFragment {
    /**
     * Bundle key for the list id; onCreate reads it from saved state first, then from the
     * arguments, and onSaveInstanceState writes it back.
     */
    public static final String ARGUMENT_ID = "attend_author_list_id";

    /**
     * Type code sent with the attended-list request and to AttendingManager, and compared against
     * each AttendChangedEvent's type.
     */
    public static final int AUTHOR_TYPE = 2;
    /**
     * The ids loader is restarted on login, on author attend events and from the empty view; the
     * authors loader is restarted only from the empty view.
     */
    private static final int LOADER_ID_AUTHOR = 2;
    private static final int LOADER_ID_IDS = 1;

    private int listId;

    /**
     * Both values start non-null, so the null-data branches of the load callbacks can put an empty
     * list into the existing object.
     */
    private ServerApi.Authors.Value authorsValue = new ServerApi.Authors.Value();
    private ServerApi.AttendedList.Value attendedValue = new ServerApi.AttendedList.Value();

    /**
     * These flags gate onNetworkRecovered: when logged in it waits for both loads, when logged out
     * only for authors.
     */
    private boolean authorsLoaded;
    private boolean attendedIdsLoaded;
    private boolean loggedIn;

    /**
     * loginChanged is set by onLoginStateChanged and turned into refreshRequired on the next
     * authenticated click; nothing here resets refreshRequired, so every later attend and
     * updateCache call passes true.
     */
    private boolean refreshRequired;
    private boolean loginChanged;
    private SlideNotice notice;
    private Runnable initRunnable;
    private SafeHandler safeHandler;
    @Inject
    AttendingManager mAttendingManager;
    private boolean attendChanged;
    private MainThreadEventListener<AttendChangedEvent> attendChangedListener;

    /**
     * Filled from the clicked row just before requestAutheticatedAction and read inside its
     * Runnable; the ids loader also takes selectedAuthorId when it is created.
     */
    private EBSubscribeButton selectedButton;
    private int selectedAuthorId;
    private String selectedAuthorName;
    private AuthorsLoader authorsLoader;
    private AttendedAuthorIdsLoader idsLoader;
    private Adapter authorAdapter;
    /**
     * Per author id, the last pre-toggle state recorded by a click, the same value the delayed
     * attend call sends; a repeat click on an id overwrites its entry. Cleared in
     * onActivityCreated and replayed in onDestroyView.
     */
    private Map<Integer, Boolean> pendingStates = new HashMap<Integer, Boolean>();
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;

    private LoaderManager.LoaderCallbacks<ServerApi.Authors.Value> authorsCallbacks =
            new LoaderManager.LoaderCallbacks<ServerApi.Authors.Value>() {

                @Override
                public Loader<ServerApi.Authors.Value> onCreateLoader(int id,
                                                                      Bundle args) {
                    // The list id goes into the loader's userId parameter, and 10 is the page size
                    // behind the offset and count params.
                    authorsLoader = new AuthorsLoader(getActivity(),
                            ((BaseActivity) getActivity()).getHttpClientManager()
                                    .getUserAsyncClient(), ServerApi.Authors.METHOD,
                            listId, 10);
                    return authorsLoader;
                }

                @Override
                public void onLoadFinished(Loader<ServerApi.Authors.Value> loader,
                                           ServerApi.Authors.Value data) {
                    // A failed or empty response still marks authors as loaded, with an empty
                    // list, so onNetworkRecovered never walks a null list.
                    authorsLoaded = true;
                    if (data != null && data.authors != null) {
                        authorsValue = data;
                    } else {
                        authorsValue.authors = new ArrayList<ServerApi.Authors.Author>();
                    }
                    // With ids still pending and the user logged in, this call changes nothing;
                    // the later ids callback completes the merge.
                    onNetworkRecovered();
                }

                @Override
                public void onLoaderReset(Loader<ServerApi.Authors.Value> loader) {
                }
            };

    private LoaderManager.LoaderCallbacks<ServerApi.AttendedList.Value> idsCallbacks =
            new LoaderManager.LoaderCallbacks<ServerApi.AttendedList.Value>() {

                @Override
                public Loader<ServerApi.AttendedList.Value> onCreateLoader(int id,
                                                                           Bundle args) {
                    // Delegates so that each create or restart builds a fresh loader that picks up
                    // the current selectedAuthorId.
                    return createAttendedLoader(id, args);
                }

                @Override
                public void onLoadFinished(Loader<ServerApi.AttendedList.Value> loader,
                                           ServerApi.AttendedList.Value data) {
                    onAttendedIdsLoaded(loader, data);

                }

                @Override
                public void onLoaderReset(Loader<ServerApi.AttendedList.Value> loader) {
                }
            };

    private AttendedAuthorIdsLoader createAttendedLoader(int id,
                                                         Bundle args) {
        idsLoader = new AttendedAuthorIdsLoader(getActivity(),
                ((BaseActivity) getActivity()).getHttpClientManager()
                        .getUserAsyncClient(), ServerApi.AttendedList.METHOD,
                AUTHOR_TYPE, selectedAuthorId);
        return idsLoader;
    }

    /**
     * Stores the ids, or an empty list when the response has none. Only the first load after an
     * empty cache writes them to AttendingManager's cache; later reloads from login or attend
     * events skip that write because attendedIdsLoaded is already true.
     */
    private void onAttendedIdsLoaded(Loader<ServerApi.AttendedList.Value> loader,
                                     ServerApi.AttendedList.Value data) {
        if (data != null && data.ids != null) {
            attendedValue = data;
        } else {
            attendedValue.ids = new ArrayList<Integer>();
        }
        if (!attendedIdsLoaded) {
            mAttendingManager.cacheAndStoreContent(BookContentManager.ContentType.ATTENDED_AUTHOR_IDS,
                    attendedValue);
        }
        attendedIdsLoaded = true;
        onNetworkRecovered();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked before arguments so the list id survives recreation; one of the
        // two must hold ARGUMENT_ID.
        Bundle args = savedInstanceState;
        if (args == null) {
            args = getArguments();
        }
        listId = args.getInt(ARGUMENT_ID);
        // Listening runs from onCreate to onDestroy, which spans more than one view lifetime.
        attendChangedListener = new MainThreadEventListener<AttendChangedEvent>() {
            @Override
            public void onEventMainThread(AttendChangedEvent event) {
                handleAttendChanged(event);
            }
        };
        attendChangedListener.startListening();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        safeHandler = new SafeHandler(this);
        final BaseActivity activity = (BaseActivity) getActivity();
        // The list stays hidden behind progress with the recycler disabled until
        // onNetworkRecovered shows it.
        showProgress(true);
        getRecyclerView().setEnabled(false);
        notice = SlideNotice.makeNotice(getActivity(), getResources().getString(
                R.string.notice_information));
        notice.setDuration(0);
        authorAdapter = new Adapter();
        setAdapter(authorAdapter);
        // Loading is deferred 200 ms on the fragment handler; onDestroyView removes this Runnable
        // so it cannot start loaders once the view is gone.
        initRunnable = new Runnable() {
            @Override
            public void run() {
                loggedIn = activity.getAuthorityManager()
                        .isFlymeAuthenticated();
                // A cached id list skips the network request. Otherwise an empty list is used and
                // ids are fetched only when logged in, so a logged-out user waits on authors
                // alone.
                attendedValue = mAttendingManager.getCachedContent(BookContentManager.ContentType.ATTENDED_AUTHOR_IDS);
                if (attendedValue == null) {
                    attendedIdsLoaded = false;
                    attendedValue = new ServerApi.AttendedList.Value();
                    attendedValue.ids = new ArrayList<Integer>();
                    if (loggedIn) {
                        getLoaderManager().initLoader(LOADER_ID_IDS, null, idsCallbacks);
                    }
                } else {
                    attendedIdsLoaded = true;
                }
                // The authors loader starts in both cases.
                getLoaderManager().initLoader(LOADER_ID_AUTHOR,
                        null,
                        authorsCallbacks);

            }
        };
        getHandler().postDelayed(initRunnable, 200);
        pendingStates.clear();
        inflater = getLayoutInflater(savedInstanceState);
        setRecyclerViewShown(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARGUMENT_ID, listId);
    }

    @Override
    public void onDestroyView() {
        // Cancels the deferred first load if it has not run yet.
        getHandler().removeCallbacks(initRunnable);
        // When logged in and something was toggled, every recorded state is sent once more with
        // refresh false and no name, one call per author id.
        if (loggedIn && attendChanged) {
            Object[] keys = pendingStates.keySet().toArray();
            for (int i = 0; i < keys.length; i++) {
                mAttendingManager.attend((int) keys[i], AUTHOR_TYPE, pendingStates.get(keys[i]), false, null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (attendChangedListener != null) {
            attendChangedListener.stopListening();
            attendChangedListener = null;
        }
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {

    }

    @Override
    protected void onLoginStateChanged(boolean loggedIn) {
        // Only a login restarts the ids loader; a logout just changes the flag, and the next
        // onNetworkRecovered call clears every attend flag.
        this.loggedIn = loggedIn;
        loginChanged = true;
        if (this.loggedIn) {
            getLoaderManager().restartLoader(LOADER_ID_IDS, null, idsCallbacks);
        }
    }

    private void handleAttendChanged(AttendChangedEvent e) {
        // Events for other content types do not touch this list.
        if (e.getType() != AUTHOR_TYPE) {
            return;
        }
        restartLoader();
    }

    /**
     * A cached id list is applied right away through onNetworkRecovered; with no cache, the ids
     * are reloaded from the server.
     */
    public void restartLoader() {
        ServerApi.AttendedList.Value cached = mAttendingManager.getCachedContent(BookContentManager.ContentType.ATTENDED_AUTHOR_IDS);
        if (cached == null) {
            getLoaderManager().restartLoader(LOADER_ID_IDS,
                    null,
                    idsCallbacks);
        } else {
            attendedValue = cached;
            onNetworkRecovered();
        }
    }

    /**
     * Merges loaded data into the adapter. When logged in it needs both loads, then sets each
     * author's attend to whether its id is in the id list: ids [3, 7] with authors 3, 5 and 7 mark
     * 3 and 7 and clear 5. When logged out it needs only authors and clears every attend flag. The
     * adapter gets the same authorsValue object, so later in-place changes to attend show up on
     * the next bind.
     */
    private void onNetworkRecovered() {
        if (loggedIn) {
            if (authorsLoaded && attendedIdsLoaded) {
                setRecyclerViewShown(true, isResumed());
                for (int i = 0; i < authorsValue.authors.size(); i++) {
                    if (attendedValue.ids.contains(authorsValue.authors.get(i).id)) {
                        authorsValue.authors.get(i).attend = true;
                    } else {
                        authorsValue.authors.get(i).attend = false;
                    }
                }
                authorAdapter.setData(authorsValue);
            }
        } else {
            if (authorsLoaded) {
                setRecyclerViewShown(true, isResumed());
                for (int i = 0; i < authorsValue.authors.size(); i++) {
                    authorsValue.authors.get(i).attend = false;
                }
                authorAdapter.setData(authorsValue);
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    /**
     * Pages the authors request: each page posts offset, count and the id, and mergeData appends
     * each new page after those already loaded.
     */
    static class AuthorsLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.Authors.Value>, ServerApi.Authors.Value> {
        private int userId;

        public AuthorsLoader(Context context, AsyncHttpClient client,
                             HttpMethod method, int userId, int pageSize) {
            super(context, client, method, pageSize);
            this.userId = userId;
        }

        @Override
        public ServerApi.Authors.Value convertResponseToTarget(HttpResult<ServerApi.Authors.Value> data) {
            if (data != null) {
                return data.value;
            } else {
                return null;
            }
        }

        @Override
        public String getPaginateUrl(int offset, int count) {
            // Every page uses the same URL; offset and count go only into the params.
            return ServerApi.Authors.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int offset, int count) {
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(count));
            params.put("id", String.valueOf(userId));
        }

        @Override
        public int getTotal(HttpResult<ServerApi.Authors.Value> data) {
            if (data != null && data.value != null)
                return data.value.total;
            return -1;
        }

        @Override
        public int getCount(HttpResult<ServerApi.Authors.Value> data) {
            if (data != null && data.value != null && data.value.authors != null)
                return data.value.authors.size();
            return 0;
        }

        /**
         * On the first page model is null and delta is returned as is. Later pages build a new
         * Value with model's authors followed by delta's, so a page of 10 and then a page of 3
         * give 13 in order. A null delta or delta list returns model unchanged. Only the authors
         * field of the merged Value is copied over, and model.authors must be non-null here.
         */
        @Override
        public ServerApi.Authors.Value mergeData(ServerApi.Authors.Value model,
                                                 ServerApi.Authors.Value delta) {
            if (model == null) {
                return delta;
            }

            if (delta != null && delta.authors != null) {
                ServerApi.Authors.Value merge = new ServerApi.Authors.Value();
                merge.authors = new ArrayList<ServerApi.Authors.Author>(
                        model.authors.size() + delta.authors.size());

                merge.authors.addAll(model.authors);
                merge.authors.addAll(delta.authors);
                return merge;
            }
            return model;
        }

    }

    /**
     * A single unpaged request for the ids of one type that the user follows, signed over the same
     * id and type it sends.
     */
    static class AttendedAuthorIdsLoader extends AsyncHttpLoader<HttpResult<ServerApi.AttendedList.Value>, ServerApi.AttendedList.Value> {
        private int id;
        private int type;

        public AttendedAuthorIdsLoader(Context context, AsyncHttpClient client,
                                       HttpMethod method, int type, int id) {
            super(context, client, method);
            this.id = id;
            this.type = type;
        }

        @Override
        public String getUrl() {
            return ServerApi.AttendedList.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            params.put("type", String.valueOf(type));
            params.put("id", String.valueOf(id));
            // The signature covers exactly the type and id values put in the params above.
            params.put("sign", EBookUtils.signUserParams(id, type));
        }

        @Override
        public ServerApi.AttendedList.Value convertResponseToTarget(HttpResult<ServerApi.AttendedList.Value> data) {
            if (data != null) {
                return data.value;
            } else {
                return null;
            }
        }

    }

    /**
     * Both use authorsLoader, which is assigned only in the authors callbacks' onCreateLoader, so
     * they need that loader to exist.
     */
    protected boolean hasMore() {
        return !authorsLoader.isFinished();
    }

    protected void loadMore() {
        // Skips the request while a page is in flight, because the footer can rebind and call this
        // again before the page arrives.
        if (!authorsLoader.isFinished() && !authorsLoader.isLoading()) {
            authorsLoader.loadMore();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mAuthorImage;
        @BindView(R.id.name)
        TextView mAuthorName;
        @BindView(R.id.amount)
        TextView mAttendAmount;
        @BindView(R.id.summary)
        TextView mAuthorSummary;
        @BindView(R.id.attend_button)
        EBSubscribeButton mAttendButton;
        @BindView(R.id.button_layout)
        FrameLayout mButtonLayout;
        View rootView;
        @BindView(R.id.view_layout)
        RelativeLayout mAuthorLayout;
        Handler handler;
        Runnable pendingClick;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Retry from the empty view: rereads the login state, reloads ids only when logged in, and
     * always reloads authors.
     */
    @Override
    public void onEmptyViewClick() {
        loggedIn = ((BaseActivity) getActivity()).getAuthorityManager()
                .isFlymeAuthenticated();
        if (loggedIn) {
            getLoaderManager().restartLoader(LOADER_ID_IDS,
                    null,
                    idsCallbacks);
        }
        getLoaderManager().restartLoader(LOADER_ID_AUTHOR,
                null,
                authorsCallbacks);
    }

    /**
     * Item ids are author ids, which keeps rows stable across notifyDataSetChanged, and the footer
     * row drives paging.
     */
    class Adapter extends HeaderRecyclerViewAdapter {
        private ServerApi.Authors.Value authors;

        public Adapter() {
            setHasStableIds(true);
        }

        public void setData(ServerApi.Authors.Value authors) {
            this.authors = authors;
            notifyDataSetChanged();
        }

        @Override
        public boolean useFooter() {
            return true;
        }

        @Override
        public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent,
                                                         int viewType) {
            // Uses the fragment inflater saved in onActivityCreated.
            View rootView = inflater
                    .inflate(R.layout.foooter_holder, parent, false);
            return new FooterViewHolder(rootView);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // While more pages remain, each footer bind shows the spinner and asks for the next
            // page.
            if (hasMore()) {
                viewHolder.showLoadingView();
                loadMore();
            } else {
                viewHolder.hideLoadingView();
            }
        }

        @Override
        public int getBasicItemCount() {
            if (authors == null || authors.authors == null) {
                return 0;
            }

            return authors.authors.size();
        }

        @Override
        public long getBasicItemId(int position) {
            // A position past the end of the list falls back to the base item id.
            if (authors != null && authors.authors.size() > position) {
                return authors.authors.get(position).id;
            }
            return super.getItemId(position);
        }

        @Override
        public ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, final int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attending_author_item, null);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder authorHolder = (ViewHolder) holder;
            EBookUtils.displayAvatar(authors.authors.get(position).icon, authorHolder.mAuthorImage);
            authorHolder.mAuthorName.setText(authors.authors.get(position).name);
            // Concatenation hands setText a String built from the count.
            authorHolder.mAttendAmount.setText("" + authors.authors.get(position).count);
            authorHolder.mAuthorSummary.setText(authors.authors.get(position).summary);
            if (authors.authors.get(position).attend) {
                authorHolder.mAttendButton.setSelectedableWithTime(true);
            } else {
                authorHolder.mAttendButton.setSelectedableWithTime(false);
            }
            // One handler per holder, reused across binds, so a later click can still cancel a
            // pendingClick posted before the row was rebound.
            if (authorHolder.handler == null) {
                authorHolder.handler = new Handler();
            }
            authorHolder.mAttendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final BaseActivity activity = (BaseActivity) getActivity();
                    // With no or unknown network, the click shows a notice and nothing is toggled.
                    if (activity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE || activity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
                        EBookUtils.showNetworkNotAvailable(activity);
                        return;
                    }
                    // The selected fields copy the clicked row so the authenticated Runnable,
                    // which may run later, can read them.
                    selectedAuthorId = authors.authors.get(position).id;
                    selectedAuthorName = authors.authors.get(position).name;
                    selectedButton = authorHolder.mAttendButton;
                    selectedButton.setTag(position);
                    activity.requestAutheticatedAction(new Runnable() {
                        public void run() {
                            if (loginChanged) {
                                refreshRequired = true;
                                loginChanged = false;
                            }
                            // A second click within 200 ms cancels the first call, so only the
                            // latest is sent. For a followed author, two quick clicks send only
                            // the second click's call carrying false, and the button ends up
                            // selected again.
                            if (authorHolder.pendingClick != null) {
                                authorHolder.handler.removeCallbacks(authorHolder.pendingClick);
                            }

                            final boolean attendState = selectedButton.getSelectedState();
                            final int finalId = selectedAuthorId;
                            final String name = selectedAuthorName;
                            final boolean refresh = refreshRequired;
                            authorHolder.pendingClick = new Runnable() {
                                public void run() {
                                    // Sends the state read when the request was posted, before
                                    // the toggle.
                                    mAttendingManager.attend(finalId, AUTHOR_TYPE, attendState, refresh, name);
                                }
                            };
                            pendingStates.put(selectedAuthorId, attendState);
                            authorHolder.handler.postDelayed(authorHolder.pendingClick, 200);
                            // The button flips at once and the cache gets the new state. The row's
                            // attend is set to the opposite of attendState, which matches the
                            // button, so a rebind shows the same state.
                            selectedButton.setSelectedable(!selectedButton.getSelectedState());
                            mAttendingManager.updateCache(selectedAuthorId, AUTHOR_TYPE, selectedButton.getSelectedState(), refreshRequired, selectedAuthorName);
                            if (attendState) {
                                authors.authors.get(position).attend = false;
                            } else {
                                authors.authors.get(position).attend = true;
                            }
                            // Enables the replay of pendingStates in onDestroyView.
                            attendChanged = true;
                        }
                    });
                }
            });
            // Captured at bind time so the detail click opens the author shown in this row.
            final ServerApi.Authors.Author author = authors.authors.get(position);
            authorHolder.mButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the wider button layout take the same path as taps on the button
                    // itself.
                    authorHolder.mAttendButton.callOnClick();
                }
            });
            authorHolder.mAuthorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) getActivity()).startAuthorDetailActivity(author.id, author.name, null, true);
                }
            });

        }
    }

    /**
     * Holds the fragment only through a WeakReference, so queued messages do not keep it
     * reachable.
     */
    static class SafeHandler extends Handler {
        WeakReference<AttendingAuthorFragment> fragmentRef;

        SafeHandler(AttendingAuthorFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        SafeHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AttendingAuthorFragment fragment = fragmentRef.get();
        }
    }

}
