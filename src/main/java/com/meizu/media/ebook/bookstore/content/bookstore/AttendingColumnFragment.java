/*
 * Shows a paged list of bookstore columns with a subscribe button on each row, merging the column
 * list with the ids of the columns the user already follows. Two loaders feed shared state: loader
 * 2 pages through columns and loader 1 fetches followed ids, unless those ids are already cached
 * by the attending manager. Each completion calls onNetworkRecovered, which marks every column's
 * attend flag and hands the list to the adapter. Button clicks flip the row at once, update the
 * cache and send the change 200 ms later. Every clicked state is recorded and sent again when the
 * view is destroyed.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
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
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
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

public class AttendingColumnFragment extends RecyclerViewFragment {

    /**
     * Bundle key for the column list id, read in onCreate and written back in onSaveInstanceState.
     */
    public static final String ARGUMENT_ID = "attend_column_list_id";

    /**
     * Type code passed to every attend and cache call, and matched against incoming
     * AttendChangedEvents.
     */
    public static final int COLUMN_TYPE = 1;

    private int columnListId = 0;

    @Inject
    AttendingManager mAttendingManager;

    /**
     * Both flags must be true before a logged-in user sees the list; a logged-out user needs only
     * columnsLoaded.
     */
    private boolean columnsLoaded;
    private boolean attendedIdsLoaded;
    private boolean loggedIn;
    /**
     * Set by any successful button click; together with loggedIn it makes onDestroyView replay
     * attendStates.
     */
    private boolean attendChanged;
    /**
     * Becomes true on the first click after a login change, and the shown code never clears it, so
     * later attend calls also carry it.
     */
    private boolean forceSync;

    private LayoutInflater layoutInflater;

    private LinearLayoutManager layoutManager;

    private SlideNotice notice;

    private String selectedColumnName = null;
    private int selectedColumnId = 0;

    private EBSubscribeButton selectedButton;

    private Adapter columnAdapter;

    private ColumnsLoader columnsLoader;
    private ServerApi.Columns.Value columnsValue = new ServerApi.Columns.Value();
    private AttendedColumnIdsLoader attendedIdsLoader;
    private ServerApi.AttendedList.Value attendedValue = new ServerApi.AttendedList.Value();

    private Runnable refreshRunnable;
    private MainThreadEventListener<AttendChangedEvent> attendChangedListener;

    /**
     * Column id to the button state read at click time; a later click on the same column
     * overwrites the earlier entry.
     */
    private Map<Integer,Boolean> attendStates = new HashMap<Integer,Boolean>();
    private boolean loginChanged;
    private SafeHandler safeHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the id comes from the saved bundle, which onSaveInstanceState filled;
        // otherwise it comes from the fragment arguments.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        columnListId = args.getInt(ARGUMENT_ID);
        // Registered here and unregistered in onDestroy, so events also arrive while the view is
        // absent and can trigger restartLoader.
        attendChangedListener = new MainThreadEventListener<AttendChangedEvent>() {
            @Override
            public void onEventMainThread(AttendChangedEvent event) {
                onAttendChanged(event);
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
        // Injection must happen before refreshRunnable runs, because it reads mAttendingManager.
        BookStoreInjectUtil.getComponent().inject(this);

        final BaseActivity activity = (BaseActivity) getActivity();
        safeHandler = new SafeHandler(this);

        showProgress(true);
        getRecyclerView().setEnabled(false);

        notice = SlideNotice.makeNotice(getActivity(), getResources().getString(R.string.notice_information));
        notice.setDuration(0);

        columnAdapter = new Adapter();
        setAdapter(columnAdapter);
        attendStates.clear();

        // Runs 200 ms after setup. It uses cached followed ids when present, fetches them only for
        // a logged-in user when the cache is empty, and always starts the column loader.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loggedIn = activity.getAuthorityManager().isFlymeAuthenticated();
                /**
                 * Load attended column ids
                 */
                attendedValue = mAttendingManager.getCachedContent(BookContentManager.ContentType.ATTENDED_COLUMN_IDS);

                if (attendedValue == null) {
                    attendedIdsLoaded = false;
                    // The empty list stands in so that onNetworkRecovered and the click handler
                    // can call contains and size before any ids arrive.
                    attendedValue = new ServerApi.AttendedList.Value();
                    attendedValue.ids = new ArrayList<>();
                    if (loggedIn) {
                        // initLoader reuses a loader that already exists under id 1 rather than
                        // starting a new request.
                        getLoaderManager().initLoader(1, null, attendedIdsCallbacks);
                    }
                } else {
                    attendedIdsLoaded = true;
                }

                getLoaderManager().initLoader(2, null, columnsCallbacks);
            }
        };
        getHandler().postDelayed(refreshRunnable, 200);
        layoutInflater = getLayoutInflater(savedInstanceState);
        setRecyclerViewShown(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARGUMENT_ID, columnListId);
    }

    @Override
    public void onDestroyView() {
        // Stops a still-pending initial load from touching the loaders after the view is gone.
        getHandler().removeCallbacks(refreshRunnable);

        // Replays each recorded state through the manager with needSync false and no name, so
        // every column clicked during this view is sent once more.
        if (loggedIn && attendChanged) {
            Object[] keys = attendStates.keySet().toArray();
            for(int i=0;i<keys.length;i++){
                mAttendingManager.attend((Integer)keys[i],COLUMN_TYPE, attendStates.get(keys[i]), false, null);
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
    protected void onLoginStateChanged(boolean loggedIn) {
        // Setting loginChanged makes the next button click switch forceSync on. Ids are fetched
        // again only on login; on logout the flag alone changes the next onNetworkRecovered pass.
        this.loggedIn = loggedIn;
        loginChanged = true;
        if (this.loggedIn) {
            getLoaderManager().restartLoader(1, null, attendedIdsCallbacks);
        }
    }

    public void restartLoader() {
        // The cache is used when it is filled, for example by updateCache after a click. Otherwise
        // the followed ids are fetched again.
        ServerApi.AttendedList.Value cached = mAttendingManager.getCachedContent(BookContentManager.ContentType.ATTENDED_COLUMN_IDS);
        if (cached == null) {
            getLoaderManager().restartLoader(1, null, attendedIdsCallbacks);
        } else {
            attendedValue = cached;
            onNetworkRecovered();
        }
    }

    private void onAttendChanged(AttendChangedEvent event) {
        // Only column-type changes matter here; other attend types are ignored.
        if (event.getType() == COLUMN_TYPE) {
            restartLoader();
        }
    }

    private LoaderManager.LoaderCallbacks<ServerApi.Columns.Value> columnsCallbacks =
            new LoaderManager.LoaderCallbacks<ServerApi.Columns.Value>() {
                @Override
                public void onLoadFinished(Loader<ServerApi.Columns.Value> objectLoader, ServerApi.Columns.Value object) {
                    loadColumns(objectLoader, object);
                }

                @Override
                public Loader<ServerApi.Columns.Value> onCreateLoader(int i, Bundle bundle) {
                    // Each page asks for 10 columns of the list named by columnListId. The loader
                    // is kept so that hasMore and loadMore can query it.
                    columnsLoader = new ColumnsLoader(getActivity(),
                            ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(),
                            ServerApi.Columns.METHOD, columnListId, 10);
                    return columnsLoader;
                }

                @Override
                public void onLoaderReset(Loader<ServerApi.Columns.Value> objectLoader) {
                    // Do nothing
                }

                public void loadColumns(Loader<ServerApi.Columns.Value> loader, ServerApi.Columns.Value value) {
                    columnsLoaded = true;
                    // A failed or empty result keeps the current value object but empties its
                    // list. This is still treated as loaded, so the empty view can appear instead
                    // of the spinner.
                    if (value != null && value.columns != null) {
                        columnsValue = value;
                    } else {
                        columnsValue.columns = new ArrayList<>();
                    }
                    onNetworkRecovered();
                }
            };

    private LoaderManager.LoaderCallbacks<ServerApi.AttendedList.Value> attendedIdsCallbacks =
            new LoaderManager.LoaderCallbacks() {
                @Override
                public Loader onCreateLoader(int i, Bundle bundle) {
                    return createAttendedLoader(i, bundle);
                }

                @Override
                public void onLoadFinished(Loader objectLoader, Object object) {
                    onAttendedIdsLoaded(objectLoader, (ServerApi.AttendedList.Value) object);
                }

                @Override
                public void onLoaderReset(Loader loader) {
                    // Do nothing
                }

                public AttendedColumnIdsLoader createAttendedLoader(int id, Bundle args) {
                    // List type 1 is sent with selectedColumnId as the owner id, which is 0 until
                    // a row's button has been clicked.
                    attendedIdsLoader = new AttendedColumnIdsLoader(getActivity(),
                            ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(),
                            ServerApi.AttendedList.METHOD, 1, selectedColumnId);

                    return attendedIdsLoader;
                }

                public void onAttendedIdsLoaded(Loader<ServerApi.AttendedList.Value> loader, ServerApi.AttendedList.Value value) {
                    if (value != null && value.ids != null) {
                        attendedValue = value;
                    } else {
                        attendedValue.ids = new ArrayList<>();
                    }
                    // Stores the ids only when they were not already taken from the cache. A
                    // reload after restartLoader or a login, when the flag is already true,
                    // replaces attendedValue without storing it.
                    if (!attendedIdsLoaded) {
                        mAttendingManager.cacheAndStoreContent(BookContentManager.ContentType.ATTENDED_COLUMN_IDS, attendedValue);
                    }
                    attendedIdsLoaded = true;
                    onNetworkRecovered();
                }
            };

    /**
     * The single place where loader results reach the adapter. It recomputes each column's attend
     * flag from the current state of both loaders. For example, with ids [3, 7] and columns 3, 5
     * and 7, a logged-in user sees 3 and 7 as followed and 5 as not.
     */
    private void onNetworkRecovered() {

        if (loggedIn) {
            if (columnsLoaded && attendedIdsLoaded) {

                setRecyclerViewShown(true, isResumed());
                for (int i = 0; i < columnsValue.columns.size(); i++) {
                    if (attendedValue.ids.contains(columnsValue.columns.get(i).id)) {
                        columnsValue.columns.get(i).attend = true;
                    } else {
                        columnsValue.columns.get(i).attend = false;
                    }
                }
                columnAdapter.setColumns(columnsValue);
            }
        } else if (columnsLoaded) {
            setRecyclerViewShown(true, isResumed());
            for (int i = 0; i < columnsValue.columns.size(); i++) {
                columnsValue.columns.get(i).attend = false;
            }
            columnAdapter.setColumns(columnsValue);
        }
    }

    /**
     * Depends on columnsLoader, which exists only after loader 2's onCreateLoader has run.
     */
    protected boolean hasMore() {
        return !columnsLoader.isFinished();
    }

    protected void loadMore() {
        // Guards against a second page request while one is running or after the last page has
        // arrived.
        if (!columnsLoader.isFinished() && !columnsLoader.isLoading()) {
            columnsLoader.loadMore();
        }
    }


    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    @Override
    public void onEmptyViewClick() {
        // Retry from the empty view: it reads the login state again, refetches ids only for a
        // logged-in user and always refetches columns.
        loggedIn = ((BaseActivity) getActivity()).getAuthorityManager().isFlymeAuthenticated();
        if (loggedIn) {
            getLoaderManager().restartLoader(1, null, attendedIdsCallbacks);
        }
        getLoaderManager().restartLoader(2, null, columnsCallbacks);
    }

    /**
     * Keeps only a weak reference to the fragment, so a queued message does not keep the fragment
     * alive.
     */
    static class SafeHandler extends Handler {
        WeakReference<AttendingColumnFragment> fragmentRef;

        SafeHandler(AttendingColumnFragment f) {
            fragmentRef = new WeakReference<>(f);
        }

        SafeHandler(){}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            AttendingColumnFragment fragment = fragmentRef.get();
        }
    }
    class Adapter extends HeaderRecyclerViewAdapter {
        {
            // Stable ids come from column ids in getBasicItemId, so the RecyclerView can match
            // rows across notifyDataSetChanged.
            setHasStableIds(true);
        }

        private ServerApi.Columns.Value columnsValue;

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindItemView((ViewHolder) holder, position);
        }

        @Override
        public boolean useFooter() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return buildFooterViewHolder(parent, viewType);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            updateFooter((FooterViewHolder) holder, position);
        }

        @Override
        public int getBasicItemCount() {
            // Holds no rows until setColumns is called, or when the list is null.
            return columnsValue == null || columnsValue.columns == null ? 0 : columnsValue.columns.size();
        }

        @Override
        public long getBasicItemId(final int position) {
            // A position past the list falls back to the default id instead of indexing out of
            // range.
            if (columnsValue == null || columnsValue.columns.size() <= position) {
                return super.getItemId(position);
            } else {
                return columnsValue.columns.get(position).id;
            }
        }

        public void setColumns(ServerApi.Columns.Value columnsValue) {
            this.columnsValue = columnsValue;
            notifyDataSetChanged();
        }

        public RecyclerViewFragment.FooterViewHolder buildFooterViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.foooter_holder, parent, false);
            return new FooterViewHolder(view);
        }

        public void updateFooter(FooterViewHolder viewHolder, int position) {
            // Binding the footer drives paging: when the footer scrolls into view and more pages
            // remain, it shows the spinner and asks for the next batch.
            if (AttendingColumnFragment.this.hasMore()) {
                viewHolder.showLoadingView();
                AttendingColumnFragment.this.loadMore();
            } else {
                viewHolder.hideLoadingView();
            }
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so layout attributes on the row's root element are not
            // applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attending_column_item, null);
            return new ViewHolder(view);
        }

        public void bindItemView(final ViewHolder holder, final int position) {
            // Holders are recycled, so every visibility and clickable state is reset before the
            // column-specific branches below.
            holder.mDefaultForce.setVisibility(View.INVISIBLE);
            holder.mAttendButton.setVisibility(View.VISIBLE);
            holder.mButtonLayout.setClickable(false);
            holder.mColumnImage.setImageResource(R.drawable.default_drawable);
            EBookUtils.displayImage(columnsValue.columns.get(position).icon, holder.mColumnImage);
            holder.mColumnName.setText(columnsValue.columns.get(position).name);
            holder.mAttendAmount.setText(columnsValue.columns.get(position).count + getResources().getString(R.string.attending_button_text));
            holder.mColumnSummary.setText(columnsValue.columns.get(position).summary);
            if (columnsValue.columns.get(position).attend) {
                holder.mAttendButton.setSelectedableWithTime(true);
            } else {
                holder.mAttendButton.setSelectedableWithTime(false);
            }
            if (columnsValue.columns.get(position).force) {
                holder.mAttendAmount.setVisibility(View.GONE);
                holder.mAttendButton.setVisibility(View.GONE);
                holder.mDefaultForce.setVisibility(View.VISIBLE);
                holder.mButtonLayout.setClickable(true);
                // The summary's top padding toggles between 6 and 12 px: a forced row with 6 gets
                // 12 and a normal row with 12 gets 6. The equality check stops repeated binds from
                // adding the shift twice.
                if (holder.mColumnSummary.getPaddingTop() == 6) {
                    holder.mColumnSummary.setPadding(holder.mColumnSummary.getPaddingLeft(), holder.mColumnSummary.getPaddingTop()+6
                            , holder.mColumnSummary.getPaddingRight(), holder.mColumnSummary.getPaddingBottom());
                }
            } else {
                holder.mAttendButton.setVisibility(View.VISIBLE);
                holder.mAttendAmount.setVisibility(View.VISIBLE);
                holder.mButtonLayout.setClickable(true);
                if (holder.mColumnSummary.getPaddingTop() == 12) {
                    holder.mColumnSummary.setPadding(holder.mColumnSummary.getPaddingLeft(), holder.mColumnSummary.getPaddingTop() - 6
                            , holder.mColumnSummary.getPaddingRight(), holder.mColumnSummary.getPaddingBottom());
                }
            }
            // One handler per holder, created on the binding thread, carries that row's delayed
            // attend call.
            if (holder.handler == null) {
                holder.handler = new Handler();
            }
            holder.mAttendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row's column is saved in fragment fields because the authenticated
                    // action runs later and reads these fields.
                    selectedColumnId = columnsValue.columns.get(position).id;
                    selectedColumnName = columnsValue.columns.get(position).name;
                    selectedButton = holder.mAttendButton;
                    selectedButton.setTag(position);
                    final BaseActivity activity = (BaseActivity) getActivity();

                    if (activity.getNetworkManager().getNetworkType() != NetworkManager.NetworkType.NONE && activity.getNetworkManager().getNetworkType() != NetworkManager.NetworkType.UNKNOWN) {
                        // When the only followed id belongs to this followed column, the unfollow
                        // is refused with a dialog instead of being sent.
                        if (attendedValue.ids.size() == 1 && columnsValue.columns.get(position).attend) {
                            showLastOneDialog();

                        } else {
                            activity.requestAutheticatedAction(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // The first click after a login change turns forceSync
                                            // on, and this click and later ones pass it to the
                                            // manager.
                                            if(loginChanged){
                                               forceSync = true;
                                               loginChanged = false;
                                            }
                                            // Removing the earlier pending call debounces fast
                                            // clicks on the same row, so only the last click
                                            // within 200 ms reaches attend.
                                            if (holder.pendingRunnable != null) {
                                                holder.handler.removeCallbacks(holder.pendingRunnable);
                                            }
                                            // The state is captured before the toggle below, so
                                            // the delayed attend call, attendStates and
                                            // updateCache all receive the pre-click state.
                                            final boolean selected = selectedButton.getSelectedState();
                                            final int runnableId = selectedColumnId;
                                            final String name = selectedColumnName;
                                            final boolean needSync = forceSync;
                                            holder.pendingRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    mAttendingManager.attend(runnableId, COLUMN_TYPE, selected, needSync, name);
                                                }
                                            };
                                            //as long as click the attend button, save the column
                                            attendStates.put(selectedColumnId, selected);
                                            holder.handler.postDelayed(holder.pendingRunnable, 200);

                                            /**
                                             * update the button in time to make the interface response faster
                                             */
                                            selectedButton.setSelectedable(!(selectedButton.getSelectedState()));
                                            // The cache is updated at once, so restartLoader,
                                            // triggered by a column AttendChangedEvent, can read
                                            // ids from the cache instead of fetching them.
                                            mAttendingManager.updateCache(selectedColumnId, COLUMN_TYPE, selected, forceSync, selectedColumnName);
                                            // The model flag is set to the opposite of the
                                            // pre-click state, so a later rebind of this row shows
                                            // the new state.
                                            if (selected) {
                                                columnsValue.columns.get(position).attend = false;
                                            } else {
                                                columnsValue.columns.get(position).attend = true;
                                            }
                                            attendChanged = true;
                                        }

                                    }
                            );
                        }
                    } else {
                        EBookUtils.showNetworkNotAvailable(activity);
                    }
                }
            });
            final ServerApi.Columns.Column column = columnsValue.columns.get(position);

            holder.mButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wider button area forwards taps to the attend button unless the row
                    // shows the forced label.
                    if (holder.mDefaultForce.getVisibility() != View.VISIBLE) {
                        holder.mAttendButton.callOnClick();
                    }

                }
            });
            holder.mColumnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //TO DO: 跳转到书城的栏目详情页面，暂时没有
                }
            });
        }
    }

    /**
     * Fields are filled by the generated ViewHolder_ViewBinding through ButterKnife.bind. handler
     * and pendingRunnable hold this row's debounced attend call.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)ImageView mColumnImage;
        @BindView(R.id.name)TextView mColumnName;
        @BindView(R.id.amount)TextView mAttendAmount;
        @BindView(R.id.default_force)TextView mDefaultForce;
        @BindView(R.id.summary)TextView mColumnSummary;
        @BindView(R.id.attend_button)EBSubscribeButton mAttendButton;
        @BindView(R.id.view_layout)RelativeLayout mColumnLayout;
        @BindView(R.id.button_layout)FrameLayout mButtonLayout;
        Handler handler;
        Runnable pendingRunnable;
        View rootView;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Requests use offset and count from the paging base class with batch size 10; the URL does
     * not change between pages.
     */
    static class ColumnsLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.Columns.Value>, ServerApi.Columns.Value> {
        private int listId;

        public ColumnsLoader(Context context, AsyncHttpClient asyncHttpClient, HttpMethod method, int listId, int batchSize) {
            super(context, asyncHttpClient, method, batchSize);
            this.listId = listId;
        }

        public ServerApi.Columns.Value extractValue(HttpResult<ServerApi.Columns.Value> result) {
            return (null != result) ? result.value : null;

        }

        @Override
        public String getPaginateUrl(int offset, int limit) {
            return ServerApi.Columns.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int offset, int limit) {
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(limit));
            params.put("id", String.valueOf(listId));
        }

        @Override
        public int getTotal(HttpResult<ServerApi.Columns.Value> data) {
            return getTotalCount(data);
        }

        @Override
        public int getCount(HttpResult<ServerApi.Columns.Value> data) {
            return getItemCount(data);
        }

        @Override
        public ServerApi.Columns.Value mergeData(ServerApi.Columns.Value data1, ServerApi.Columns.Value data2) {
            ServerApi.Columns.Value v1 = data1;
            ServerApi.Columns.Value v2 = data2;
            return mergeColumns(v1, v2);
        }

        public int getTotalCount(HttpResult<ServerApi.Columns.Value> result) {
            // A missing result or value gives -1 as the total.
            return (null == result || null == result.value) ? -1 : result.value.total;
        }

        public int getItemCount(HttpResult<ServerApi.Columns.Value> result) {
            return (null == result || null == result.value || null == result.value.columns)
                    ? 0 : result.value.columns.size();
        }

        /**
         * Returns value2 when value1 is null and value1 when value2 has no columns. Otherwise it
         * builds a new value holding only the joined column lists, first page before second: 10
         * and 10 columns give 20. Other fields of the inputs are not copied.
         */
        public ServerApi.Columns.Value mergeColumns(ServerApi.Columns.Value value1, ServerApi.Columns.Value value2) {
            ServerApi.Columns.Value merged = value1;

            if (value1 == null) {
                merged = value2;
            } else if (null != value2 && null != value2.columns) {
                merged = new ServerApi.Columns.Value();
                merged.columns = new ArrayList<ServerApi.Columns.Column>(value1.columns.size() + value2.columns.size());
                merged.columns.addAll(value1.columns);
                merged.columns.addAll(value2.columns);
            }

            return merged;
        }

        @Override
        public ServerApi.Columns.Value convertResponseToTarget(HttpResult<ServerApi.Columns.Value> response) {
            return extractValue(response);
        }
    }

    /**
     * One-shot request for the ids a user follows. The signature is computed over the same id and
     * type sent as parameters.
     */
    static class AttendedColumnIdsLoader extends AsyncHttpLoader<HttpResult<ServerApi.AttendedList.Value>, ServerApi.AttendedList.Value> {
        private int ownerId;
        private int listType;

        public AttendedColumnIdsLoader(Context context, AsyncHttpClient asyncHttpClient, HttpMethod httpMethod, int listType, int ownerId) {
            super(context, asyncHttpClient, httpMethod);
            this.ownerId = ownerId;
            this.listType = listType;
        }

        @Override
        public String getUrl() {
            return ServerApi.AttendedList.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            params.put("type", String.valueOf(listType));
            params.put("id", String.valueOf(ownerId));
            // The sign parameter is derived from ownerId and listType, so any change to either
            // value also changes the signature.
            params.put("sign", EBookUtils.signUserParams(ownerId, listType));
        }

        public ServerApi.AttendedList.Value extractValue(HttpResult<ServerApi.AttendedList.Value> result) {
            return (null != result) ? result.value : null;
        }

        @Override
        public ServerApi.AttendedList.Value convertResponseToTarget(HttpResult<ServerApi.AttendedList.Value> response) {
            return extractValue(response);
        }
    }

    /**
     * Modal notice shown when the user tries to unfollow their last followed column. It closes
     * only through its OK button, because touches outside it are ignored.
     */
    public void showLastOneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.can_not_canel_last_one));
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int clickId) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(getResources().getString(R.string.ok), dialogClickListener);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {

    }
}
