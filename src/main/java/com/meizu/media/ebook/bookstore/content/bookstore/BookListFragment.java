/*
 * Shows one book list: it fetches the list's detail and, for a signed-in account, the ids of
 * collected lists. It then renders a header plus one row per book in a RecyclerView, using either
 * a normal or a hot-serial row layout. getData starts both requests in parallel; each completion
 * marks its loaded flag and calls openNetworkSettings, which renders only once every needed
 * response is in and otherwise shows the empty view. A delayed handler message shows a spinner if
 * loading is slow. The collect button toggles the list's collected state, first running a sign-in
 * whose token PostAccountTask hands to the bound service before replaying the pending action.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.common.app.LoadingDialog;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.common.CollectingManager;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.widget.CoverView;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.EBListCollectingView;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;
import com.meizu.media.ebook.common.base.widget.EBTagView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.data.event.CollectChangeEvent;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.MainThreadStickyEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.HttpObserver;
import com.meizu.media.ebook.common.serverapi.api.OauthRequest;
import com.meizu.media.ebook.common.serverapi.api.PublicRequest;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.AccountHandlerCallback;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NumberUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;
import com.meizu.media.ebook.common.utils.StringUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.service.IEBookService;

import de.greenrobot.event.EventBus;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class BookListFragment extends BaseBookListFragment {
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_HOT_SERIAL = 1;

    EBRecyclerView bookRecyclerView;
    @BindView(R.id.collect)
    EBListCollectingView mCollectView;
    @BindView(android.R.id.empty)
    EBEmptyView mEmptyView;
    @BindView(R.id.progress)
    View mProgressView;
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    OKHttpClientManager mOKHttpClientManager;
    protected IEBookService mService;
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    CollectingManager mCollectingManager;

    private LoadingDialog loadingDialog;
    /**
     * Only one deferred action is kept; a second requestAutheticatedAction before sign-in finishes
     * replaces the first.
     */
    private Runnable pendingAction;

    private MainThreadStickyEventListener<NetworkEvent> reconnectListener;

    /**
     * Starts null, so the first network event only records the type; a refetch needs a NONE
     * followed by a connected type.
     */
    private NetworkManager.NetworkType lastNetworkType;

    private BookListAdapter bookListAdapter;
    private SafeHandler safeHandler;
    private ServerApi.UserBookListCollection.BookList bookList;

    private boolean detailLoaded;
    private boolean collectedLoaded;
    /**
     * Captured once in onCreate; later sign-ins do not change it, so getData keeps skipping the
     * collected-subjects request until the fragment is recreated.
     */
    private boolean flymeAuthenticated;
    private PublicRequest.BookListDetail bookListDetail;
    private OauthRequest.CollectedSubjects collectedSubjects;
    private PublicRequest.PublicService publicService;
    private OauthRequest.OauthService oauthService;
    private LayoutInflater inflater;

    private boolean headerFlag = false;
    private MainThreadEventListener<CollectChangeEvent> collectListener;

    private long bookListId;
    private int viewType = VIEW_TYPE_NORMAL;
    /**
     * Cleared while a toggle request is in flight so repeated taps cannot send overlapping collect
     * requests.
     */
    private boolean canCollect;

    private StatsUtils.SceneParams sceneParams;
    private ContextParam contextParam;

    private PostAccountTask accountTask;

    public static final int REQUEST_CODE_FLYME = 1;

    @Override
    public void onStart(){
        super.onStart();
        // Paired with pageStopBooklistDetail in onStop so the stats page time covers only the
        // visible period.
        StatusbarColorUtils.setStatusBarDarkIcon(getActivity(), true);
        StatsUtils.pageStartBooklistDetail();
    }

    @Override
    public void onStop(){
        super.onStop();
        StatsUtils.pageStopBooklistDetail();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View decorView = getActivity().getWindow().getDecorView();
        // ORs one more flag into the current visibility bits so flags already set on the decor
        // view are kept.
        int option = decorView.getSystemUiVisibility() | 0x80;
        decorView.setSystemUiVisibility(option);
    }

    // The list comes from getData, not a Loader: the base's onCreateLoader returns null, which the
    // support library's LoaderManager refuses.
    @Override
    protected void initLoader() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are bound and the adapter attached before getData, since the responses render into
        // them. scheduleProgress comes last: the responses arrive later on the main thread, so
        // hideProgressView can still cancel the queued spinner message.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        bookListAdapter = new BookListAdapter();
        bookRecyclerView = (EBRecyclerView) getRecyclerView();
        bookRecyclerView.setAdapter(bookListAdapter);
        bookRecyclerView.setBackgroundColor(Abase.getContext().getResources().getColor(R.color.white));
        bookRecyclerView.addItemDecoration(new RowItemDecoration());
        onNetworkRecovered();
        getData();
        scheduleProgress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Read before super.onCreate, so the value is already set while the base class's onCreate
        // runs; the fragment must be created with arguments or this dereference fails.
        mShowHeader = bundle.getBoolean("show_header", true);
        super.onCreate(savedInstanceState);

        BookStoreInjectUtil.getComponent().inject(this);

        mShowCart = false;
        inflater = getActivity().getLayoutInflater();
        if(mService == null)
            mService = EBookUtils.bindEBookService(getContext());

        safeHandler = new SafeHandler(this);
        bookList = new ServerApi.UserBookListCollection.BookList();

        canCollect = true;

        sceneParams = (StatsUtils.SceneParams) bundle.getSerializable("scene_params");
        // Bundle.getLong returns the default when the key holds an Integer, so an id passed as an
        // int is read again with getInt; 0 means neither form was present.
        bookListId = bundle.getLong("book_list.id",0);
        if(bookListId == 0) {
            bookListId = bundle.getInt("book_list.id",0);
        }
        contextParam = bundle.getParcelable("argument_context_param");

        collectListener = new MainThreadEventListener<CollectChangeEvent>() {
            @Override
            public void onEventMainThread(CollectChangeEvent event) {
                onCollectChanged(event);
            }
        };
        collectListener.startListening();

        flymeAuthenticated = mAuthorityManager.isFlymeAuthenticated();

        publicService = mOKHttpClientManager.getHttpsRetrofit().create(PublicRequest.PublicService.class);
        oauthService = mOKHttpClientManager.getHttpsOauthRetrofit().create(OauthRequest.OauthService.class);

        // Sticky, so on startListening it also receives the last posted network event. Only a
        // change from NONE to a connected type refetches, e.g. NONE then WIFI calls getData, while
        // null then WIFI does not.
        reconnectListener = new MainThreadStickyEventListener<NetworkEvent>() {
            @Override
            public void onEventMainThread(NetworkEvent event) {
                NetworkManager.NetworkType newType = event.getNetworkType();
                if(newType != NetworkManager.NetworkType.NONE
                        && lastNetworkType == NetworkManager.NetworkType.NONE) {
                    getData();
                }
                lastNetworkType = newType;
            }
        };
        reconnectListener.startListening();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-enables the collect button on every resume, even if a toggle request is still
        // outstanding.
        canCollect = true;
    }

    /**
     * Estimates scroll offset assuming every row is as tall as the first visible one. Example:
     * position 3, height 200 px, top -50 gives 3*200+50 = 650. It needs at least one laid-out
     * child.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) bookRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Sets the click handlers for the collect button (only when the header is shown) and for the
     * empty view; despite its name it runs once from onViewCreated.
     */
    private void onNetworkRecovered(){
        if(mShowHeader){
            mCollectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canCollect) {
                        return;
                    }

                    // Both NONE and UNKNOWN count as offline here, so no request is sent and no
                    // sign-in is started.
                    if(mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE
                            || mNetworkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN){
                        EBookUtils.showNetworkNotAvailable(getActivity());
                    }else {
                        requestAutheticatedAction(new Runnable() {
                            @Override
                            public void run() {
                                // When the detail's status is 0, the list is sent with flag 0 and,
                                // on any response, the fragment pops itself off the back stack
                                // instead of updating the button.
                                if (bookListDetail != null && bookListDetail.status == 0) {
                                    oauthService.collectSubjectOrBook(
                                            bookListId, 2, 0, EBookUtils.signUserParams(String.valueOf(0), String.valueOf(bookListId), String.valueOf(2)))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new HttpObserver<Integer>() {
                                                @Override
                                                public void onNext(HttpResult<Integer> value) {
                                                    getFragmentManager().popBackStack();
                                                }
                                            });
                                } else {
                                    canCollect = false;

                                    // The request asks for the opposite of the current state:
                                    // collected (flag 1) sends 0, not collected (flag 0) sends 1.
                                    final int flag = mCollectView.getState() ? 1 : 0;
                                    final int fr = flag ^ 1;
                                    oauthService.collectSubjectOrBook(bookListId, 2, fr,
                                            EBookUtils.signUserParams(String.valueOf(fr), String.valueOf(bookListId), String.valueOf(2)))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new HttpObserver<Integer>() {
                                                @Override
                                                public void onNext(HttpResult<Integer> value) {
                                                    canCollect = true;

                                                    // A missing body re-enables the button but leaves
                                                    // its state unchanged and reports a network error.
                                                    if (value == null || value.value == null) {
                                                        EBookUtils.showNetworkException(getContext());
                                                        return;
                                                    }

                                                    EventBus.getDefault().post(new CollectChangeEvent(2));

                                                    // A returned value of 0 keeps the state as it was
                                                    // before the tap and any other value applies the
                                                    // toggle. For example, flag 1 with value 0 stays
                                                    // collected, and flag 0 with value 5 becomes
                                                    // collected.
                                                    if (flag == 1) {
                                                        //取消收藏
                                                        if (value.value == 0) {
                                                            mCollectView.setCollected(true, true);
                                                        } else {
                                                            mCollectView.setCollected(false, true);
                                                        }
                                                    } else {
                                                        //收藏
                                                        if (value.value == 0) {
                                                            mCollectView.setCollected(false, true);
                                                        } else {
                                                            mCollectView.setCollected(true, true);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    canCollect = true;
                                                    EBookUtils.showNetworkException(getActivity());
                                                }
                                            });
                                }
                            }
                        });
                    }
                }
            });
        }

        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline sends the user to system settings; otherwise both loaded flags are reset
                // so openNetworkSettings waits for fresh responses before rendering.
                if(mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE)
                    EBookUtils.startSetting(getContext());
                else {
                    scheduleProgress();
                    mEmptyView.setVisibility(View.GONE);
                    detailLoaded = false;
                    collectedLoaded = false;
                    getData();
                }
            }
        });
    }

    /**
     * Runs r at once when already signed in; otherwise stores it and starts sign-in, and
     * PostAccountTask runs it later only if authentication then succeeds.
     */
    public void requestAutheticatedAction(Runnable r) {
        if (mAuthorityManager.isFlymeAuthenticated()) {
            r.run();
        } else {
            pendingAction = r;
            getAuthToken();
        }
    }

    protected void getAuthToken() {

        AccountHandlerCallback callback = new AccountHandlerCallback() {
            @Override
            public void onHandleIntent(Intent i) {
                // The sign-in activity is not started under automated monkey testing or when the
                // fragment is no longer attached, so nothing launches from a dead fragment.
                if (!ActivityManager.isUserAMonkey()
                        && isAdded() && !isDetached()) {
                    BookListFragment.this.startActivityForResult(i, REQUEST_CODE_FLYME);
                }
            }

            @Override
            public void onError(int errorCode, String errorType) {
                if (isAdded() && !isDetached()) {
                    Toast.makeText(getContext(),
                            Abase.getString(R.string.authentication_failure),
                            Toast.LENGTH_SHORT).show();
                    // A failed sign-in drops the deferred action, so the tap that triggered it has
                    // no effect.
                    pendingAction = null;
                }
            }

            @Override
            public void onSuccess(String token) {
                // The task holds the fragment weakly so background authentication does not keep a
                // destroyed fragment alive.
                accountTask = new PostAccountTask(new WeakReference<>(BookListFragment.this));
                accountTask.execute(token);
            }
        };
        AccountHandlerCallback.getAuthToken(true, callback);
    }

    /**
     * Both requests run in parallel on the io scheduler and deliver on the main thread. Errors and
     * empty bodies count as loaded with null data, so openNetworkSettings always gets a final
     * call. The loaded flags are not reset here, so a refetch triggered by reconnect can render as
     * soon as one response arrives.
     */
    public void getData(){

        // book list detail info
        publicService.getBookListDetailInfo(String.valueOf(bookListId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<PublicRequest.BookListDetail>() {
            @Override
            public void onNext(HttpResult<PublicRequest.BookListDetail> value) {
                if(value != null && value.value != null) {
                    bookListDetail = value.value;
                } else {
                    bookListDetail = null;
                }

                detailLoaded = true;
                openNetworkSettings();
            }

            @Override
            public void onError(Throwable e) {
                detailLoaded = true;
                openNetworkSettings();
            }

        });

        // The collected-ids request needs an OAuth signature and runs only for a signed-in
        // account; without it the collect state defaults to not collected.
        if (flymeAuthenticated) {
            String res = EBookUtils.signUserParams(0, 2);
            oauthService.getCollectedSubjects(String.valueOf(0), String.valueOf(2), res).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<OauthRequest.CollectedSubjects>() {
                @Override
                public void onNext(HttpResult<OauthRequest.CollectedSubjects> value) {
                    if (value != null && value.value != null) {
                        collectedSubjects = value.value;
                    } else {
                        collectedSubjects = null;
                    }

                    collectedLoaded = true;
                    openNetworkSettings();
                }

                @Override
                public void onError(Throwable e) {
                    collectedLoaded = true;
                    openNetworkSettings();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued spinner message so it cannot fire after the views are gone; the two
        // event listeners are stopped for the same reason.
        safeHandler.removeCallbacksAndMessages(null);
        if (collectListener != null) {
            collectListener.stopListening();
        }
        if (reconnectListener != null) {
            reconnectListener.stopListening();
        }
        if(mService != null) {
            EBookUtils.unbindEBookService(getContext());
            mService = null;
        }
    }

    /**
     * Called after each response. It first hides the spinner, then returns early until every
     * needed response is in: both when signed in, only the detail otherwise. Only then does it
     * choose between the empty view and rendering the list.
     */
    private void openNetworkSettings() {
        hideProgressView();

        // Responses can arrive after the fragment left its activity; touching views or resources
        // then is skipped.
        if (!isAdded() || isDetached())
            return;

        if (flymeAuthenticated && (!collectedLoaded || !detailLoaded)) {
            return;
        }

        if (!flymeAuthenticated && !detailLoaded) {
            return;
        }
        // A missing detail shows the empty view instead of the list, which hideProgressView has just
        // made visible. The message chosen depends on whether the device is offline or the request
        // failed.
        if(bookListDetail == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            bookRecyclerView.setVisibility(View.GONE);
            if(mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE
                    || mNetworkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
                mEmptyView.setInfoPic(Abase.getResources().getDrawable(R.drawable.no_network));
                mEmptyView.showLine(true,null);
                mEmptyView.setMessage(Abase.getString(R.string.click_to_set_net),null);
            }else {
                mEmptyView.setInfoPic(Abase.getResources().getDrawable(R.drawable.network_exception));
                mEmptyView.showLine(true,null);
                mEmptyView.setMessage(Abase.getString(R.string.network_exception),null);
            }
            return;
        } else {
            mEmptyView.setVisibility(View.GONE);
            bookRecyclerView.setVisibility(View.VISIBLE);
        }


        bookListAdapter.setBookListDetail(bookListDetail);
        // Row layout is chosen per list from its template; it is set before notifyDataSetChanged
        // so newly created holders use the right layout.
        if ("HOT_SERIAL".equals(bookListDetail.template)) {
            viewType = VIEW_TYPE_HOT_SERIAL;
        } else {
            viewType = VIEW_TYPE_NORMAL;
        }

        // setState is called only when the state actually changes, so repeated loads leave an
        // already matching button untouched.
        if (collectedSubjects != null
                && collectedSubjects.ids != null
                && collectedSubjects.ids.contains(bookListId)) {
            if (!mCollectView.getState()) {
                mCollectView.setState(true);
            }
        } else {
            if (mCollectView.getState()) {
                mCollectView.setState(false);
            }
        }

        bookListAdapter.notifyDataSetChanged();

    }

    private void hideProgressView() {
        // Removing every pending message cancels a spinner that has not appeared yet, so a
        // response within 500 ms never shows it.
        safeHandler.removeCallbacksAndMessages(null);

        mProgressView.setVisibility(View.GONE);
        bookRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showProgressView() {
        mProgressView.setVisibility(View.VISIBLE);
        bookRecyclerView.setVisibility(View.GONE);
    }

    private void scheduleProgress() {
        // Delayed by 500 ms so fast loads finish before the spinner ever shows; SafeHandler calls
        // showProgressView when it fires.
        safeHandler.sendEmptyMessageDelayed(SafeHandler.MSG_SHOW_PROGRESS, 500);
    }

    private void onCollectChanged(CollectChangeEvent event) {
        if (event != null && event.getBookList() != null) {
            // Only events of type 2 for this same list id update the button; flag 1 marks it
            // collected, anything else not collected.
            if (event.getType() == 2) {
                if (event.getBookList().id == bookListId) {
                    if (event.getFlag() == 1) {
                        mCollectView.setState(true);
                    } else {
                        mCollectView.setState(false);
                    }
                }
            }
        }
    }

    public void startBookReadingActivity(long bookId,@Nullable Long chapterId,boolean added,ContextParam contextParam,CP cp,String cpBookId) {
        // Only bookId, chapterId, cp and contextParam are passed on; chapterId is concatenated
        // into text, so a null chapterId becomes the string "null".
        ReadEntry.startReaderActivityByBookID(getContext(), ((BaseActivity)getActivity()).getRouterProxy(), bookId + "",
                chapterId + "", cp, false, contextParam, true);
    }

    public void startBookReadingActivity(ServerApi.Book book,@Nullable Long chapterId,boolean added,ContextParam contextParam) {
        // Books whose content provider check fails are not opened; checkCPIsOk gets the book's tip
        // and the activity.
        if (!EBookUtils.checkCPIsOk(book.tip, getActivity())) {
            return;
        }
        startBookReadingActivity(book.id, chapterId, added, contextParam, CP.getCP(book.cp_id), book.cpBookId);
    }

    public void startBookDetailActivity(ServerApi.Book book, ContextParam contextParam, StatsUtils.SceneParams sceneParams,boolean added){
        Intent intent = new Intent(RouterConstant.ACTION_BOOK_DETAIL);
        intent.putExtra("argument_book",book);
        // Scene and recommendation extras are added only when present; the context param is always
        // put, even if null.
        if(sceneParams != null) {
            intent.putExtra("scene_params", sceneParams);
        }
        if(contextParam != null && contextParam.getRecommendationParams() != null) {
            intent.putExtra("recommendation_params", contextParam.getRecommendationParams());
        }
        intent.putExtra("argument_context_param", contextParam);
        intent.putExtra("argument_replace", added);
        // Brings an existing detail activity to the front instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    class BookListAdapter extends BaseBookListFragment.BaseBookListAdapter {
        /**
         * Null until the detail loads; the item count is then 0, while the header binding
         * dereferences it directly.
         */
        PublicRequest.BookListDetail details;

        public void setBookListDetail(PublicRequest.BookListDetail value) {
            details = value;
        }

        @Override
        public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
            bindHeaderView((BaseBookListFragment.HeaderViewHolder) holder, position);
        }

        public void bindHeaderView(BaseBookListFragment.HeaderViewHolder holder, int position){
            holder.bindContent(details.image, details.summary);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            // Reads the fragment's viewType, not the parameter, so every row in one list uses the
            // same layout.
            if (BookListFragment.this.viewType == VIEW_TYPE_HOT_SERIAL) {
                View itemView = inflater.inflate(R.layout.booklist_item_hot_serial_layout, parent, false);
                return new HotSerialHolder(itemView);
            } else {
                View itemView = inflater.inflate(R.layout.booklist_item_layout, parent, false);
                return new ViewHolder(itemView);
            }
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            if(details != null && details.books != null) {
                // Dispatches on the holder class so each layout gets its own binder; position
                // indexes straight into details.books.
                if (holder instanceof ViewHolder) {
                    ((ViewHolder) holder).bindBook(details.books.get(position), position);
                } else if (holder instanceof HotSerialHolder) {
                    ((HotSerialHolder) holder).bindBook(details.books.get(position));
                }
            }
        }

        @Override
        public int getBasicItemCount() {
            if(details != null && details.books != null) {
                return details.books.size();
            }
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        CoverView cover;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.title)
        TextView title;
        @Nullable
        @BindView(R.id.summary)
        TextView summary;
        @BindView(R.id.serialize_info)
        TextView serializeInfo;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this,rootView);
            itemView.setOnClickListener(bookClickListener);
        }

        /**
         * Binds one normal row and stores the book and its scene params as tags on the row for
         * bookClickListener to read back on tap.
         */
        public void bindBook(ServerApi.Book book, int position) {
            if (book == null)
                return;

            cover.setStateMaskEnable(false);

            // When no context param came in, one is built from the publisher id, so
            // bookListDetail.publisher must be set; otherwise the fragment's own contextParam
            // object is modified in place below.
            ContextParam bookContextParam;
            if(contextParam == null){
                bookContextParam = new ContextParam(ContextParam.EntryType.COLUMN, bookListDetail.publisher.id.intValue(), 2, bookListId);
            }else{
                bookContextParam = contextParam;
            }
            bookContextParam.setEntryName(mBooklistName);
            bookContextParam.setEntryId(bookListId);
            bookContextParam.setUserId(mAuthorityManager.getUid());

            // The stats position is 1-based: adapter position 0 is reported as 1.
            StatsUtils.SceneParams bookSceneParams = new StatsUtils.SceneParams(sceneParams, ContextParam.EntryType.BOOKLIST.toString(), 0, position + 1, String.valueOf(bookListId), mBooklistName);
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category, bookContextParam, new StatsUtils.RecommendationParams(bookSceneParams, sceneParams));

            EBookUtils.setWaterMark(book,cover.getImageView());
            rootView.setTag(book);
            rootView.setTag(R.id.store_scene_param,bookSceneParams);

            EBookUtils.displayImage(book.image,cover.getImageView());
            title.setText(book.name);
            author.setText(book.author);

            if(summary != null)
                summary.setText(StringUtils.trim(book.summary, 3));

            // An endStatus of 0 shows the serializing label; any other value hides it so a
            // recycled row does not keep it.
            if(book.endStatus == 0) {
                serializeInfo.setVisibility(View.VISIBLE);
                serializeInfo.setText(R.string.serializing);
            } else {
                serializeInfo.setVisibility(View.GONE);
            }
            rootView.setTag(book);
        }
    }

    class HotSerialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ShapedImageView cover;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.summary)
        TextView summary;
        @BindView(R.id.book_tag)
        EBTagView bookTag;

        public HotSerialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binds one hot-serial row; the click listener and book tag are set here on every bind
         * rather than in the constructor.
         */
        public void bindBook(ServerApi.Book book) {
            // Resets the cover to the default drawable before loading, so a recycled row does not
            // briefly show the previous book's cover.
            cover.setImageResource(R.drawable.default_drawable);
            EBookUtils.displayImage(book.image, cover);
            EBookUtils.setWaterMark(book, cover);
            title.setText(book.name);
            if (book.chapterUpdateTime > 0) {
                // The update time is multiplied by a long literal, so seconds become milliseconds
                // in long arithmetic, e.g. 1500 s becomes 1,500,000 ms.
                long chapterUpdateTimeInMillis = book.chapterUpdateTime * 1000l;
                String updateTimeStr = EBookUtils.changeTimeToStr(chapterUpdateTimeInMillis, System.currentTimeMillis());
                summary.setText(Abase.getContext().getString(R.string.update_catalog, updateTimeStr, book.latestChapter));
                summary.setVisibility(View.VISIBLE);
                adjustSummaryHeight(summary);
            } else {
                summary.setVisibility(View.GONE);
            }
            subTitle.setText(Abase.getContext().getString(R.string.popularity_persons, NumberUtils.getNumberString(book.hot)));
            bookTag.setTags(EBookUtils.getBookTags(book));
            itemView.setTag(book);
            itemView.setOnClickListener(bookClickListener);
        }

        /**
         * Sets the summary height from its measured text width against a fixed 235 dp line width.
         * Example: text 500 px wide, 470 px line width, lineHeight 40 and lineSpace 6 give
         * 500/470+1 = 2 lines and a height of 2*40+2*6 = 92 px. The division floors before adding
         * one.
         */
        private void adjustSummaryHeight(TextView summary) {
            ViewGroup.LayoutParams params = summary.getLayoutParams();
            int lineHeight = EBookUtils.getTextHeight(summary.getPaint());
            int maxWidth = ScreenUtils.dp2Px(Abase.getContext(), 235);
            int lineSpace = (int) summary.getLineSpacingExtra();
            int lineCount = ((int) summary.getPaint().measureText(summary.getText().toString()) / maxWidth) + 1;
            if (lineCount > 0) {
                params.height = lineHeight * lineCount + lineSpace * lineCount;
            }
        }
    }

    /**
     * Reads back the book and scene params that the holders stored as view tags, attaches
     * recommendation params and opens the detail screen. A shared contextParam is modified in
     * place.
     */
    private View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServerApi.Book b = (ServerApi.Book) v.getTag();

            ContextParam bookContextParam = null;
            if(contextParam == null){
                bookContextParam = new ContextParam(ContextParam.EntryType.COLUMN, bookListDetail.publisher.id.intValue(), 2, bookListId);
            }else{
                bookContextParam = contextParam;
            }

            StatsUtils.SceneParams bookSceneParam = (StatsUtils.SceneParams) v.getTag(R.id.store_scene_param);
            StatsUtils.RecommendationParams recommendationParams = new StatsUtils.RecommendationParams(bookSceneParam, sceneParams);
            bookContextParam.setRecommendationParam(recommendationParams);

            startBookDetailActivity(b, bookContextParam, bookSceneParam, false);
        }
    };

    /**
     * Expects the book as the view's tag and opens the reader with no chapter, after the same
     * context-param fallback as the detail click.
     */
    private View.OnClickListener readClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServerApi.Book book = (ServerApi.Book) v.getTag();
            ContextParam bookContextParam = null;
            if(contextParam == null){
                bookContextParam = new ContextParam(ContextParam.EntryType.COLUMN, bookListDetail.publisher.id.intValue(), 2, bookListId);
            }else{
                bookContextParam = contextParam;
            }
            startBookReadingActivity(book, null,false,bookContextParam);
        }
    };

    class RowItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);

            // Only the last adapter position gets extra bottom space; e.g. with 11 items, position
            // 10 gets the distance_9 inset.
            if(position == bookListAdapter.getItemCount() - 1){
                outRect.bottom = (int)Abase.getContext().getResources().getDimension(R.dimen.distance_9);
            }
        }
    }

    /**
     * Holds the fragment weakly, so a message that fires after the fragment is collected does
     * nothing; MSG_SHOW_PROGRESS is its only message.
     */
    static class SafeHandler extends Handler {
        static final int MSG_SHOW_PROGRESS = 101;
        WeakReference<BookListFragment> fragmentRef;
        SafeHandler(BookListFragment fragment) {
            fragmentRef = new WeakReference<BookListFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            BookListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case MSG_SHOW_PROGRESS:
                        fragment.showProgressView();
                        break;
                }
            }
        }
    }

    /**
     * Runs the sign-in token through the bound service off the main thread, showing a cancellable
     * dialog meanwhile, then replays the deferred action on the main thread.
     */
    static class PostAccountTask extends AsyncTask<String, Void, Void> {
        WeakReference<BookListFragment> fragmentRef;

        public PostAccountTask(WeakReference<BookListFragment> ref) {
            fragmentRef = ref;
        }

        @Override
        protected void onPreExecute() {
            BookListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.loadingDialog = LoadingDialog.show(
                        fragment.getContext(),
                        null,
                        Abase.getString(R.string.authenticating),
                        true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog cancels the task; AsyncTask then skips
                                // onPostExecute, so pendingAction and accountTask are left as they
                                // were.
                                cancel(true);
                            }
                        });
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            return authenticateSession(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishAuthentication(result);
        }

        protected Void authenticateSession(String... params) {
            // Exactly one token is expected; any other count authenticates nothing.
            if (params.length != 1) {
                return null;
            }
            String sessionToken = params[0];

            BookListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (fragment.mService == null)
                    return null;

                try {
                    fragment.mService.authenticate(sessionToken);
                    StatsUtils.reportAuthorizate();
                } catch (RemoteException e) {
                }
            }

            return null;
        }

        protected void finishAuthentication(Void result) {
            BookListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (fragment.loadingDialog != null)
                    fragment.loadingDialog.dismiss();
                // The action is replayed only if authentication actually took effect; either way
                // it is cleared so it cannot run twice.
                if (fragment.pendingAction != null
                        && fragment.mAuthorityManager.isFlymeAuthenticated()) {
                    fragment.pendingAction.run();
                }
                fragment.pendingAction = null;
                fragment.accountTask = null;
            }
        }
    }
}
