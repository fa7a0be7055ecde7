/*
 * Shows one channel's bookstore home page: a paged loader fetches home data for the channel, and
 * the header holder binds its banners and entry buttons while BookstoreAdapter builds the
 * recommendation rows. Network results flow onDataLoaded → bindHomePage →
 * BookstoreAdapter.refreshRows, which builds rows on an io thread, saves non-empty network data as
 * JSON in a BasicProperty, and hands the rows to the main thread. When there is no content or no
 * network, the empty view is shown or that cached JSON is read back through openNetworkSettings
 * and showHomePage. The shared fields homePageValue, hasContent, dataSource and loadSucceeded
 * decide which of these paths runs. Row and entry clicks start other screens, while visibility
 * changes pause and resume the banner and start and stop page statistics.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.EBookActivity;
import com.meizu.media.ebook.bookstore.MainFragment;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BookStoreDataObservable;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.RefreshFlowItemsData;
import com.meizu.media.ebook.bookstore.user.settings.ReadPreferActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreStatsUtils;
import com.meizu.media.ebook.bookstore.weex.WeexFragment;
import com.meizu.media.ebook.common.EBWebSiteActivity;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.Channel;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBBannerView;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.EBLoadingTextView;
import com.meizu.media.ebook.common.data.databases.BasicProperty;
import com.meizu.media.ebook.common.data.event.BookStoreDataLoadedEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import de.greenrobot.event.EventBus;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.OverScrollLayout;
import flyme.support.v7.widget.RecyclerView;

import hugo.weaving.DebugLog;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The loader's target type is the whole home-page value; later pages are merged into it by
 * HomePageLoader.mergeData before delivery.
 */
public class BookstoreFragment extends LoaderRecyclerViewFragment<ServerApi.HomePage.Value>{

    private static final String TAG = BookstoreFragment.class.getName();

    Unbinder unbinder;
    private SharedPreferences statePreferences;
    private LayoutInflater layoutInflater;
    private BookstoreAdapter bookstoreAdapter;

    private HeaderViewHolder headerViewHolder;
    private BookstoreAdapter.BookStoreFootHolder footViewHolder;
    private GridLayoutManager layoutManager;

    /**
     * True only while the last bound value had non-empty banners, entries and recommendations; it
     * gates the offline notice and the choice between showing the empty view and rebuilding rows.
     */
    private boolean hasContent;
    private boolean dataLoaded;
    /**
     * Starts true, is cleared when reading the cached page fails, and is set again once a network
     * page with recommendations has been written to the cache.
     */
    private boolean loadSucceeded = true;

    /**
     * Holds DATA_FROM_CACHE or DATA_FROM_NET. refreshRows writes the cache only for network data,
     * and updateEmptyState reads the cache only when the empty result came from the network, so
     * cache data is never saved back and the cache is read at most once per failure.
     */
    private int dataSource;
    /**
     * The last non-null value bound; a null load leaves it in place, so the header, chart ids and
     * rebuilt rows keep using the previous data.
     */
    private ServerApi.HomePage.Value homePageValue;
    private HomePageLoader homePageLoader;

    /**
     * Set whenever content is bound; tryReload restarts the loader when more than 1800000 ms (30
     * minutes) have passed since this time.
     */
    private long lastLoadTime;
    //这个用来判断是否在页面显示的时候的统计数据
    private boolean statsPageStarted;

    private View rootView;
    private ViewStub emptyStub;
    private EBEmptyView stubEmptyView;

    /**
     * Span count of the grid layout manager created in onInitLayoutManager.
     */
    public static final int GRID_TEMPLATE_SIZE = 6;

    /**
     * Argument key under which the Channel is passed; onCreate requires it whenever arguments are
     * present.
     */
    public static final String BOOK_STORE_CHANNEL = "bookstore_channel";
    public static final int DATA_FROM_CACHE = 0;
    public static final int DATA_FROM_NET = 2;

    /**
     * Bound by ButterKnife in onCreateView and onViewCreated; onActivityCreated needs it bound
     * before it is used.
     */
    @BindView(R.id.overscroll)
    OverScrollLayout overScrollLayout;


    /**
     * Posted with a 500 ms delay when a load starts; bindHomePage removes it, so the list is
     * hidden only if no data is bound within that delay.
     */
    Runnable hideRecyclerViewRunnable = new Runnable() {
        @Override
        public void run() {
            setRecyclerViewShown(false);
        }
    };

    /**
     * The footer binding calls this each time it is bound, so it asks for the next page only when
     * a loader exists, more pages remain and no request is already running; repeated binds
     * therefore trigger a single request.
     */
    private Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (homePageLoader != null && !homePageLoader.isFinished() && !homePageLoader.isLoading()) {
                LogUtils.d("loadMore");
                homePageLoader.loadMore();
            }
        }
    };

    private Channel channel;
    public Channel getChannel() {
        return channel;
    }
    /**
     * Returns -1 when no channel was given; trackPageStats skips all statistics in that case.
     */
    public int getChannelId() {
        return channel == null ? -1 : channel.getId();
    }

    /**
     * Paginated loader for one channel: every page hits the same home-page URL and differs only in
     * the offset, count and channel parameters. Pages are combined by mergeData, and a failed
     * later page is reported through LoadMoreFailedListener.
     */
    static class HomePageLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.HomePage.Value>, ServerApi.HomePage.Value>{

        private Channel channel;
        private LoadMoreFailedListener loadMoreFailedListener;

        interface LoadMoreFailedListener{
            void onLoadMoreFailed();
        }

        /**
         * channel must be non-null because getPaginateParams reads its id for every request;
         * onForceLoad also refuses to load without it.
         */
        HomePageLoader(Context context, AsyncHttpClient client, HttpMethod method, int pageSize,@android.support.annotation.NonNull Channel channel) {
            super(context, client, method, pageSize);
            this.channel = channel;
        }

        public void setLoadMoreFailedListener(LoadMoreFailedListener loadMoreFailedListener){
            this.loadMoreFailedListener = loadMoreFailedListener;
        }

        @Override
        public String getPaginateUrl(int offset, int count) {
            return ServerApi.HomePage.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int offset, int count) {
            params.put("offset", offset);
            params.put("count", count);
            params.put("channel",channel.getId());

        }

        /**
         * -1 when the response or its value is missing; the base loader uses this total together
         * with getCount to decide when loading is finished.
         */
        @Override
        public int getTotal(HttpResult<ServerApi.HomePage.Value> result) {
            if (result != null && result.value != null)
                return result.value.total;
            return -1;
        }

        /**
         * Counts only recommendations, so banners and entries do not advance the page offset; a
         * missing value or list counts as 0.
         */
        @Override
        public int getCount(HttpResult<ServerApi.HomePage.Value> result) {
            if (result != null && result.value != null && result.value.recommendations != null)
                return result.value.recommendations.size();
            return 0;
        }

        /**
         * With a null channel no request is sent, only an error is logged.
         */
        @Override
        protected void onForceLoad() {
            if(channel!=null){
                super.onForceLoad();
            }else{
                LogUtils.e("HomePageLoader onForceLoad but mChannel is null!");
            
            }
        }

        /**
         * The earlier recommendations are inserted in front of the new page's, and the header
         * parts (banners, bannerAds, entries, extensions) are carried over from the earlier data.
         * For example, 10 held recommendations plus a new page of 10 gives a value with 20, the
         * old 10 first. A null new page with held data keeps the held data and reports a failed
         * load-more. In every other case, such as the first page where data is null, newData is
         * returned unchanged, which may be null.
         */
        @Override
        public ServerApi.HomePage.Value mergeData(ServerApi.HomePage.Value data, ServerApi.HomePage.Value newData) {
            if (data != null && data.recommendations != null &&
                    newData != null && newData.recommendations != null) {
                newData.recommendations.addAll(0, data.recommendations);
                newData.banners = data.banners;
                newData.bannerAds = data.bannerAds;
                newData.entries = data.entries;
                newData.extensions = data.extensions;
               
            } else if (newData == null && data != null) {
                if (loadMoreFailedListener != null)
                    loadMoreFailedListener.onLoadMoreFailed();
                return data;
            }

            return newData;
        }

        @Override
        public ServerApi.HomePage.Value convertResponseToTarget(HttpResult<ServerApi.HomePage.Value> response) {
            return extractValue(response);
        }

        /**
         * Returns null for a null response or a response without a value; mergeData treats that as
         * a failed page.
         */
        public ServerApi.HomePage.Value extractValue(HttpResult<ServerApi.HomePage.Value> response) {
            if (response != null && response.value != null)
                return response.value;
            return null;
        }
    }

    /**
     * Arguments, when present, must hold a Channel under BOOK_STORE_CHANNEL or an exception is
     * thrown; without arguments channel stays null, getChannelId returns -1 and the loader will
     * not fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            channel = (Channel)getArguments().getSerializable(BOOK_STORE_CHANNEL);
            if(channel == null){
                throw new NullPointerException("mChannel is Null");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EBookUtils.watch(getActivity(), this);
        // Dropping the held value means a later tryReload sees no data and reloads from scratch.
        homePageValue = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bookstore, container, false);
        // The empty view is inflated from this stub lazily, the first time one of the empty-state
        // methods needs it.
        emptyStub = (ViewStub) rootView.findViewById(R.id.empty_stub);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same preferences file holds "preference_for_first_start" and
        // "not_set_user_preference", which the user-preference card reads and writes.
        statePreferences = getActivity().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        StatsUtils.recordAllOfflineStatsAsync();
        // The adapter needs the host activity to be a BaseActivity; it is nulled again in
        // onDestroyView, and async callbacks check it before use.
        bookstoreAdapter = new BookstoreAdapter(channel,(BaseActivity) getActivity());
        layoutInflater = LayoutInflater.from(getApplicationContext());
        MzRecyclerView mzRecyclerView = getRecyclerView();
        bookstoreAdapter.setRecyclerView(mzRecyclerView);
        mzRecyclerView.setAdapter(bookstoreAdapter);
        mzRecyclerView.setEnableParallax(true);
        mzRecyclerView.addItemDecoration(new GridSpacingItemDecoration());
        // Item views carry a Go tag plus tags for position, content id, name, image, template,
        // background color and category. position and category are unboxed to int, so those two
        // tags must be present as Integer whenever the view carries a Go tag.
        bookstoreAdapter.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof Go) {
                    Go go = (Go) tag;
                    int position = (int) view.getTag(R.id.store_position);
                    String statsContentId = (String) view.getTag(R.id.store_content_id);
                    String statsContentName = (String) view.getTag(R.id.store_content_name);
                    String statsContentImage = (String) view.getTag(R.id.store_content_image);
                    String statsTemplate = (String)  view.getTag(R.id.store_content_template);
                    String bgColor = (String) view.getTag(R.id.store_bg_color);
                    int category = (int) view.getTag(R.id.store_root_category_id);
                    String categoryName = (String) view.getTag(R.id.store_category);

                    // The click is recorded before the activity check below, so it counts even
                    // when no screen is started.
                    StatsUtils.clickStoreItem(position, statsContentId, statsTemplate, channel.getId());

                    ContextParam contextParam = new ContextParam(ContextParam.EntryType.BOOK_STORE,
                            EBookUtils.parseLong(statsContentId), getUID(), statsContentName);
                    Object sceneParams = view.getTag(R.id.store_scene_param);

                    EBookActivity activity = (EBookActivity) getActivity();

                    if(activity == null)
                        return;

                    // Each Go jump type maps to one activity starter; go.id must be a numeric
                    // string for the types that parse it, and unlisted types do nothing.
                    switch (go.jmp) {
                        case BOOKLIST:
                            contextParam.setSceneParams(sceneParams instanceof StatsUtils.SceneParams ?
                                    (StatsUtils.SceneParams) sceneParams : null);
                            activity.startBooklistActivity(Long.parseLong(go.id), go.name, null, contextParam, false);
                            break;

                        case BOOKDETAIL:
                            ServerApi.Book book = new ServerApi.Book();
                            book.id = Long.valueOf(go.id);
                            book.rootCategoryId = category;
                            book.category = categoryName;
                            activity.startBookDetailActivity(book, contextParam,
                                    (sceneParams instanceof StatsUtils.SceneParams) ?
                                            (StatsUtils.SceneParams) sceneParams : null, true);
                            break;

                        case SUBJECT:
                            activity.startBooklistActivity(Long.parseLong(go.id), go.name, go.bgColor, contextParam, true);
                            break;

                        case SUBJECTHISTORY:
                            activity.startSubjectHistoryActivity();
                            break;


                        case FREES:
                            activity.startFreeLimitActivity(channel.getId());
                            break;

                        case SPECIALS:
                            activity.startSpecialPriceActivity(channel.getId());
                            break;

                        // CHANGE starts no screen; it swaps the items of a single row in place
                        // using the row data carried on the Go.
                        case CHANGE:
                            if (go.data != null && go.data instanceof RefreshFlowItemsData) {
                                bookstoreAdapter.refreshRowItems((RefreshFlowItemsData) go.data);
                                BookStoreStatsUtils.onRefreshButtonClick(position, statsContentName, channel.getId());
                            }
                            break;

                        case CATEGORY_DETAIL:
                            // go.data is passed through as a raw ArrayList and is expected to hold
                            // whatever list that activity reads.
                            activity.startCategoryDetailActivity2(Integer.valueOf(go.id),
                                    statsContentName, statsContentImage, bgColor, (ArrayList) go.data);

                            break;

                        case CATEGORY_LIST:
                            activity.startCategoryGroupListActivity(channel.getId());
                            break;

                        case COMMENT: {
                            // The comment SDK is initialized asynchronously, so the callback
                            // checks the activity again before starting the comment detail screen;
                            // go.data must be a Long for the statistics call.
                            EBookUtils.initCommentAndCreatorSDKAsync(new Consumer(){
                                @Override
                                public void accept(Object o) throws Exception {
                                    onCommentSdkReady((Boolean) o);
                                }

                                public void onCommentSdkReady(Boolean ret) throws Exception{
                                    FragmentActivity activity = getActivity();
                                    if(activity == null)
                                        return;
                                    long commentId = EBookUtils.parseLong(go.attach);
                                    long entityId = EBookUtils.parseLong(go.id);
                                    WeexFragment.startWeexCommentDetailActivity(activity, commentId, entityId);
                                    StatsUtils.onCommentTemplateClick(0, (Long) go.data, entityId, commentId);
                                }
                            });}
                            break;
                        case CHART:
                            // A missing id or attach becomes -1, which startChartActivity passes
                            // on unchanged.
                            long chartId = (go.id != null) ? EBookUtils.parseLong(go.id) : -1;
                            long subchartId = (go.attach != null) ? EBookUtils.parseLong(go.attach) : -1;
                            startChartActivity(activity, chartId, subchartId);
                            break;

                        default:
                            break;
                    }
                }
            }
        });
        overScrollLayout.setAntiShakeValue(250);
    }

    /**
     * Builds the BasicProperty name for the cached home page, "homepage_content" followed by the
     * channel's string form or "unknown". Both the cache write in refreshRows and the read in
     * openNetworkSettings use it, so each channel has its own cache entry.
     */
    private String onNetworkRecovered() {
        return "homepage_content" + (channel != null ? String.valueOf(channel) : "unknown");
    }

    private void openNetworkSettings(){
        // Reads and parses the cached home page on an io thread and delivers it on the main
        // thread. With no cached entry, or JSON that fails to parse, onError clears loadSucceeded
        // and calls showHomePage(null), which ends in the empty view because the source is then
        // marked as cache.
        Observable.create(new ObservableOnSubscribe<ServerApi.HomePage.Value>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ServerApi.HomePage.Value> e) throws Exception {
                ServerApi.HomePage.Value firstPage = null;
                Gson gson = EBookUtils.getUnderscoreGson();
                BasicProperty property = BasicProperty.loadByName(onNetworkRecovered());
                if(property != null){
                    try {
                        firstPage = gson.fromJson(property.value,
                                new TypeToken<ServerApi.HomePage.Value>() {
                                }.getType());
                        e.onNext(firstPage);
                    } catch (Exception ignore) {
                        e.onError(ignore);
                        LogUtils.d("parse cached error: " + ignore);
                    }
                } else {
                    e.onError(new NullPointerException("No Data"));
                }
                e.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                               @Override
                               public void onSubscribe(@NonNull Disposable d) {

                               }

                               @Override
                               public void onNext(@NonNull Object o) {
                                   ServerApi.HomePage.Value value = (ServerApi.HomePage.Value) o;
                                   // Any non-null parsed value passes the instanceof test and is
                                   // shown; the dataLoaded clause affects only a null value.
                                   if ((value == null && dataLoaded) || value instanceof ServerApi.HomePage.Value) {
                                       showHomePage(value);
                                   }
                               }

                               @Override
                               public void onError(@NonNull Throwable e) {
                                   loadSucceeded = false;
                                   showHomePage(null);
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    @Override
    protected void initLoader() {
        // Only the page currently shown in the parent starts its loader; other pages just hide the
        // progress indicator and load later through tryReload.
        if (isCurrentPage()) {
            getHandler().postDelayed(hideRecyclerViewRunnable, 500);

            super.initLoader();
        } else {
            hideProgress(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);

        /*
         防止content内容不能显示在状态栏下面
         */
        final MzRecyclerView mzRecyclerView = getRecyclerView();
        // The list's top padding is set to the title bar height and clipping to padding is turned
        // off, so the first item starts below the title yet content can still scroll underneath
        // it.
        final int titleHeight = EBookUtils.getTitleWithStackedBarHeight(getActivity());
        mzRecyclerView.setClipToPadding(false);
        mzRecyclerView.setPadding(mzRecyclerView.getPaddingLeft(), titleHeight,
                mzRecyclerView.getPaddingRight(), mzRecyclerView.getPaddingBottom());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Statistics count the page as shown only while it is both started and visible;
        // trackPageStats combines the two states.
        trackPageStats(true, isMenuVisible());
    }

    @Override
    public void onStop() {
        super.onStop();
        trackPageStats(false, isMenuVisible());
    }

    /**
     * Entry point for cached data. Marking the source as cache stops refreshRows from saving it
     * again, and an empty result then shows the empty view instead of reading the cache a second
     * time.
     */
    private void showHomePage(ServerApi.HomePage.Value data) {
        if (bookstoreAdapter == null)
            return;

        dataSource = DATA_FROM_CACHE;
        bindHomePage(data);
    }

    @DebugLog
    private synchronized void bindHomePage(ServerApi.HomePage.Value data) {
        getHandler().removeCallbacks(hideRecyclerViewRunnable);

        if (data != null)
            homePageValue = data;

        // The page counts as having content only when banners, entries and recommendations are all
        // non-empty; a value missing any one of them goes to the empty-state path.
        if (homePageValue != null && homePageValue.banners != null && homePageValue.banners.size() > 0
                && homePageValue.entries != null && homePageValue.entries.size() > 0
                && homePageValue.recommendations != null && homePageValue.recommendations.size() > 0) {
            hasContent = true;
            lastLoadTime = System.currentTimeMillis();
            List<ServerApi.HomePage.BannerAD> bannerAds = homePageValue.bannerAds;

            final Runnable showReportRunnable = new Runnable() {
                @Override
                public void run() {
                    EBookUtils.mShouldStoreReportShow = true;
                }
            };

            Runnable reportAdShowRunnable = new Runnable() {
                @Override
                public void run() {
                    if (bookstoreAdapter != null) {
                        EBookUtils.mShouldStoreReportShow = false;
                        bookstoreAdapter.notifyDataSetChanged();
                        getHandler().postDelayed(showReportRunnable, 100);
                    }
                }
            };

           // Rows are built asynchronously; the list is shown only when the built rows reach the
           // main thread in onRowsLoaded.
           bookstoreAdapter.refreshRows(homePageValue);

            // Posted so the notice check runs after the current main-thread work, using the
            // hasContent value just set.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    checkNetWorkNotice();
                }
            });
        } else {
            hasContent = false;
            updateEmptyState();
        }
    }

    /**
     * Without content, a network result leads to one cache read through openNetworkSettings. If
     * that read also comes up empty, showHomePage marks the source as cache, and the next pass
     * inflates and shows the empty view and stops the progress indicator. Trace: network returns
     * null → dataSource NET → cache read fails → showHomePage(null) → dataSource CACHE → empty
     * view.
     */
    private void updateEmptyState() {
        if (!hasContent) {
            setRecyclerViewShown(false, isResumed());

            hideRecyclerView(false);

            if (dataSource == DATA_FROM_CACHE) {
                if (stubEmptyView == null) {
                    stubEmptyView = (EBEmptyView) emptyStub.inflate();
                    setupEmptyView();
                }
                stubEmptyView.setVisibility(View.VISIBLE);

                hideProgress(false);
            } else {
                openNetworkSettings();
            }

        } else {
            if (stubEmptyView == null) {
                stubEmptyView = (EBEmptyView) emptyStub.inflate();
                setupEmptyView();
            }
            stubEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void setupEmptyView() {
        // On the bookshelf tab a click always reloads; elsewhere, with no network the click opens
        // Wi-Fi settings, and otherwise it reloads through onEmptyViewClick.
        EBookUtils.setupEmptyView(getContext(),mNetworkType, stubEmptyView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (atBookshelfFragment()) {
                    onEmptyViewClick();
                } else {
                    if (mNetworkType == NetworkManager.NetworkType.NONE) {
                        EBookUtils.startWifiSetting(getContext());
                    } else {
                        onEmptyViewClick();
                    }
                }
            }
        });
    }

    @Override
    protected void showRecyclerView(boolean animate) {
        super.showRecyclerView(animate);
    }

    @Override
    protected void hideRecyclerView(boolean animate) {
        super.hideRecyclerView(animate);
    }

    @Override
    protected void reloadDataInNeed() {
        // Three cases. If network content is already held, the rows are only rebuilt from it. If
        // there is no network and the last load failed, the empty view is shown without a request.
        // Otherwise progress is shown and data is fetched, from the cache when offline and from
        // the loader when online.
        if (hasContent && homePageValue != null && dataSource != DATA_FROM_CACHE) {
            //上次加载成功，主动刷新界面
            if (bookstoreAdapter != null)
                bookstoreAdapter.refreshRows(homePageValue);
        } else {
            if (mNetworkType == NetworkManager.NetworkType.NONE && !loadSucceeded) {
                hideNetworkNotice();

                setRecyclerViewShown(false, isResumed());
                hideProgress(false);
                if (stubEmptyView == null) {
                    stubEmptyView = (EBEmptyView) emptyStub.inflate();
                    setupEmptyView();
                }
                stubEmptyView.setVisibility(View.VISIBLE);
            } else {
                hideNetworkNotice();

                setRecyclerViewShown(false, isResumed());
                showProgress(true);
                if (stubEmptyView == null) {
                    stubEmptyView = (EBEmptyView) emptyStub.inflate();
                    setupEmptyView();
                }
                stubEmptyView.setVisibility(View.GONE);
                if (mNetworkType == NetworkManager.NetworkType.NONE) {
                    openNetworkSettings();
                } else {
                    restartLoader();
                }
            }
        }
    }

    @Override
    protected void showProgress(boolean animate) {
        // Skips the call when progress is already showing, so repeated reloads do not restart the
        // indicator.
        if (isInProgress())
            return;

        super.showProgress(animate);
    }

    @Override
    protected void initRecyclerViewState() {

    }

    @Override
    public void onResume() {
        // The banner resumes before the base onResume, and only when this page is the one the
        // parent shows, so background channel pages keep their banners paused.
        if (headerViewHolder != null && headerViewHolder.mBanner != null) {
            if(isCurrentPage()) {
                headerViewHolder.mBanner.resume();
            }
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        // The banner is paused whether or not this page is current.
        if (headerViewHolder != null && headerViewHolder.mBanner != null)
            headerViewHolder.mBanner.pause();

        super.onPause();
    }

    /**
     * `bookstoreAdapter` is nulled after recycling, so async callbacks that check it, such as
     * `showHomePage` and the load-more listener, do nothing after the view is gone.
     */
    @Override
    public void onDestroyView() {
        // The header banner, the adapter and the footer animation are released before unbind,
        // which runs before the base onDestroyView.
        if (headerViewHolder != null) {
            headerViewHolder.recycleBanner();
            headerViewHolder = null;
        }
        if (bookstoreAdapter != null)
            bookstoreAdapter.recycle();
        if (footViewHolder != null)
            footViewHolder.mLoadingView.stopAnim();

        bookstoreAdapter = null;

        if (unbinder != null)
            unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public void onEmptyViewClick() {
        reloadDataInNeed();
    }

    /**
     * Always uses one header (banners and entries) and one footer (load-more state).
     * loadMoreFailed records whether the last page request failed, and the footer reads it when
     * bound.
     */
    class BookstoreAdapter extends FlowAdapter {
        boolean loadMoreFailed;

        public BookstoreAdapter(Channel channel, BaseActivity activity) {
            super(channel, activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup container, int viewType) {
            return createHeaderHolder(container, viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup container, int viewType) {
            // The footer is kept in a fragment field so onDestroyView can stop its loading
            // animation.
            View view = layoutInflater.inflate(R.layout.bookstore_footer_setting, container, false);
            footViewHolder = new BookStoreFootHolder(view);
            return footViewHolder;
        }

        @Override
        public boolean useFooter() {
            return true;
        }

        @Override
        public boolean useHeader() {
            return true;
        }

        /**
         * Card that asks the user to set reading preferences. Tapping it opens ReadPreferActivity,
         * and its close button posts a sticky OnUserChoiceItemDismiss that UserChoiceFlowItem's
         * listener handles. The parent fragment must be a MainFragment for the statistics calls.
         */
        public class UserChoiceViewHolder extends RecyclerView.ViewHolder {

            public UserChoiceViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(preferenceClickListener);
                itemView.findViewById(R.id.close_btn).setOnClickListener(dismissClickListener);
            }

            private View.OnClickListener dismissClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second argument is true when "preference_for_first_start" has been
                    // stored, meaning it differs from its -1 default.
                    StatsUtils.closeUserPreferenceItem(((MainFragment) getParentFragment()).getPagePosition(BookstoreFragment.this), statePreferences.getInt("preference_for_first_start", -1) != -1);
                    EventBus.getDefault().postSticky(new OnUserChoiceItemDismiss());
                }
            };

            private View.OnClickListener preferenceClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsUtils.clickUserPreferenceItem(((MainFragment) getParentFragment()).getPagePosition(BookstoreFragment.this),statePreferences.getInt("preference_for_first_start",-1) != -1);
                    BookstoreFragment.this.startActivity(new Intent(BookstoreFragment.this.getActivity(), ReadPreferActivity.class));
                }
            };
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            // Only the user-choice card is created here; every other row type is left to
            // FlowAdapter.
            if (viewType == FlowAdapter.VIEW_TYPE_USER_CHOICE) {
                View itemView = LayoutInflater.from(BookstoreFragment.this.getContext()).inflate(R.layout.flow_user_choice, parent, false);
                return new UserChoiceViewHolder(itemView);
            }
            return super.onCreateBasicItemViewHolder(parent, viewType);
        }

        /**
         * Created once and reused: each rebuild of the rows puts the same item back at index 0
         * while the preference says it is still needed.
         */
        private UserChoiceFlowItem userChoiceItem;

        public class UserChoiceFlowItem extends BaseFlowItem {
            /**
             * When a dismiss event arrives, the item writes "not_set_user_preference" as false so
             * later rebuilds leave the card out, removes itself from mData and stops listening.
             * The removal position is shifted by one for the header, so an item at index 0 is
             * reported as removed at adapter position 1.
             */
            private MainThreadEventListener<OnUserChoiceItemDismiss> dismissListener = new MainThreadEventListener<OnUserChoiceItemDismiss>() {
                @Override
                public void onEventMainThread(OnUserChoiceItemDismiss event) {
                    if(BookstoreAdapter.this.mData==null){
                        return;
                    }
                    int index = BookstoreAdapter.this.mData.indexOf(UserChoiceFlowItem.this);
                    BookstoreFragment.this.getActivity().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                            .edit().putBoolean("not_set_user_preference", false).apply();
                    BookstoreAdapter.this.mData.remove(UserChoiceFlowItem.this);
                    BookstoreAdapter.this.notifyItemRemoved(BookstoreAdapter.this.useHeader() ? index + 1 : index);
                    onUserChoiceDismissed();
                    UserChoiceFlowItem.this.recycle();
                }
            };

            public UserChoiceFlowItem() {
                // Starts listening as soon as it is constructed; recycle is the only place that
                // stops it.
                dismissListener.startListening();
            }

            public void recycle() {
                if (dismissListener != null) {
                    dismissListener.stopListening();
                    dismissListener = null;
                }
            }
        }

        /**
         * Returns the stored "not_set_user_preference" flag, which defaults to true and turns
         * false once the card has been dismissed.
         */
        public boolean getActivityUid() {
            return statePreferences.getBoolean("not_set_user_preference", true);
        }

        /**
         * A null value is ignored. BookStoreDataObservable turns the value into rows on an io
         * thread. While still on that thread, network data that has recommendations is saved as
         * JSON under the cache key and loadSucceeded is set. dataSource is read when that step
         * runs, not when refreshRows is called.
         */
        public void refreshRows(final ServerApi.HomePage.Value value) {
            if (value == null) {
                return;
            }
            Maybe.create(new BookStoreDataObservable(value))
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess(new Consumer() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            onRowsReady((List<BaseFlowItem>) o);
                        }

                        public void onRowsReady(@NonNull final List<BaseFlowItem> data) throws Exception {
                            LogUtils.d("Thread Name:" + Thread.currentThread().getName());
                            if (value != null && value.recommendations != null && value.recommendations.size() > 0 && dataSource == DATA_FROM_NET) {
                                Gson gson = EBookUtils.getUnderscoreGson();
                                String cacheValue = gson.toJson(value);
                                loadSucceeded = true;
                                new BasicProperty(onNetworkRecovered(), cacheValue).save();
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MaybeObserver() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NonNull Object o) {
                            onRowsLoaded((List<BaseFlowItem>) o);
                        }

                        // Puts the user-choice card first when needed, replaces all rows, shows
                        // the list, hides the empty view and redraws everything at once.
                        private void onRowsLoaded(@NonNull List<BaseFlowItem> data) {
                            //判断是否初次用户喜好
                            if (getActivityUid()) {
                                if (userChoiceItem == null) {
                                    userChoiceItem = new UserChoiceFlowItem();
                                    userChoiceItem.viewType = FlowAdapter.VIEW_TYPE_USER_CHOICE;
                                    StatsUtils.showUserPreferenceItem(((MainFragment) getParentFragment()).getPagePosition(BookstoreFragment.this));
                                }
                                data.add(0, userChoiceItem);
                            }
                            mData = data;
                            setRecyclerViewShown(true, isResumed());

                            updateEmptyView(false);

                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtils.w(String.valueOf(e));
                            updateEmptyState();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * The header binds the fragment's current homePageValue rather than the value passed to
         * refreshRows.
         */
        @Override
        public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
            super.onBindHeaderView(holder, position);
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bind(homePageValue);
            }
        }

        /**
         * Binding the footer is what triggers paging: while pages remain, it either shows the
         * retry error or shows the loading view and requests the next page. Once the loader is
         * finished, both views are hidden.
         */
        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BookStoreFootHolder) {
                BookStoreFootHolder footHolder = (BookStoreFootHolder) holder;

                if (BookstoreFragment.this.hasMore()) {
                    if (loadMoreFailed)
                        footHolder.showLoadMoreError();
                    else {
                        footHolder.showLoadingView();
                        BookstoreFragment.this.loadMore();
                    }
                } else {
                    footHolder.hideLoadingView();
                    footHolder.hideLoadMoreError();
                }
            }
        }

        /**
         * Set by the loader's failure listener, which then rebinds the footer at the last position
         * so the error view appears.
         */
        public void setLoadMoreFailed(boolean failed) {
            loadMoreFailed = failed;
        }

        public HeaderViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
            return createHeaderViewHolder(parent);
        }

        /**
         * showLoadingView and showLoadMoreError keep the adapter's loadMoreFailed flag in step
         * with what is on screen. Tapping the error view clears the flag and requests the same
         * page again.
         */
        public class BookStoreFootHolder extends RecyclerViewFragment.FooterViewHolder {
            public View mUsrChoiceFooter;
            public EBLoadingTextView mLoadingView;
            public View mLoadMoreError;

            public BookStoreFootHolder(View footerView) {
                super(footerView);

                mUsrChoiceFooter = footerView.findViewById(R.id.more);
                mLoadingView = (EBLoadingTextView) footerView.findViewById(R.id.footer_loading_view);
                mLoadMoreError = footerView.findViewById(R.id.tv_load_more_error);
                mLoadMoreError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingView();
                        BookstoreFragment.this.loadMore();
                    }
                });
            }


            @Override
            public void showLoadingView() {
                hideLoadMoreError();
                loadMoreFailed = false;
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.startAnim();
            }

            public void showLoadMoreError() {
                hideLoadingView();
                loadMoreFailed = true;
                mLoadMoreError.setVisibility(View.VISIBLE);
            }

            public void hideLoadMoreError() {
                mLoadMoreError.setVisibility(View.GONE);
            }

            @Override
            public void hideLoadingView() {
                mLoadingView.setVisibility(View.GONE);
                mLoadingView.stopAnim();
            }

            public void setUsrChoiceVisible(boolean visible) {
                // Does nothing when the footer layout has no view with the id more.
                if (mUsrChoiceFooter == null)
                    return;
                if (visible) {
                    mUsrChoiceFooter.setVisibility(View.VISIBLE);
                } else {
                    mUsrChoiceFooter.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Also stops the user-choice item's event listener so it no longer receives dismiss
         * events.
         */
        @Override
        public void recycle() {
            super.recycle();
            if (userChoiceItem != null)
                userChoiceItem.recycle();
        }
    }

    /**
     * Holds one header entry slot. The entry is stored as the slot view's tag, which lets bind
     * skip a repeat image load and lets entryClickListener find the entry that was tapped.
     */
    class EntryViewHolder {
        TextView title;
        ImageView icon;
        View itemView;

        public EntryViewHolder(ViewGroup itemView) {
            title = (TextView) itemView.findViewById(R.id.text);
            icon = (ImageView) itemView.findViewById(R.id.image);
            this.itemView = itemView;
        }

        public void bind(ServerApi.HomePage.Entry entry) {
            // An entry without an icon is shown transparent. The image is reloaded only when the
            // entry differs, by equals, from the one last bound to this slot, so rebinding the
            // same entry keeps the loaded image.
            if (TextUtils.isEmpty(entry.icon)) {
                icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else if (itemView.getTag() == null || !entry.equals(itemView.getTag())) {
                icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                EBookUtils.displayImage(BookstoreFragment.this, entry.icon, icon);
            }
            title.setText(entry.name);
            itemView.setTag(entry);
        }
    }


    /**
     * Acts on the entry stored as the view's tag, by its numeric type: 2 opens the category group
     * list, 1 the charts, 3 the limited-free list, 4 the special-price list and 6 a web page. Any
     * other type does nothing.
     */
    private View.OnClickListener entryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof ServerApi.HomePage.Entry) {
                BaseActivity activity = (BaseActivity) getActivity();
                ServerApi.HomePage.Entry entry = (ServerApi.HomePage.Entry) v.getTag();
                switch (entry.type) {
                    case 2:
                        StatsUtils.clickCategories(getChannelId());
                        activity.startCategoryGroupListActivity(getChannelId());
                        break;
                    case 1:
                        StatsUtils.clickCharts(getChannelId());
                        // Charts open only when the held value has chart extensions; this reads
                        // homePageValue, so it must be non-null when an entry is tapped.
                        if (homePageValue.extensions != null && homePageValue.extensions.charts != null)
                            startChartNewActivity(activity);
                        break;
                    case 3:
                        StatsUtils.clickFrees(getChannelId());
                        activity.startFreeLimitActivity(getChannelId());
                        break;
                    case 4:
                        StatsUtils.clickSpecials(getChannelId());
                        activity.startSpecialPriceActivity(getChannelId());
                        break;
                    case 6:
                        StatsUtils.clickFinds(getChannelId());
                        // For type 6 the link's query parameters feed the web screen: the page URL
                        // comes from BUNDLE_URL_KEY, or from url when that is empty. An entry
                        // without a link does nothing.
                        String url = "";
                        String actionBar = "";
                        String title = "";
                        String subTitle = "";
                        String color = "";

                        if (TextUtils.isEmpty(entry.link))
                            return;

                        Uri uri = Uri.parse(entry.link);
                        String value = uri.getQueryParameter("BUNDLE_URL_KEY");

                        if (TextUtils.isEmpty(value)) {
                            value = uri.getQueryParameter("url");
                        }

                        url = value;
                        value = null;

                        // These locals start empty, so each isEmpty test passes and every
                        // parameter is read; one missing from the link is passed as null. A link
                        // with only url and title parameters gives url and title set and
                        // actionBar, subTitle and color null.
                        if (TextUtils.isEmpty(actionBar)) {
                            value = uri.getQueryParameter("actionBar");
                        }
                        actionBar = value;
                        value = null;

                        if (TextUtils.isEmpty(title)) {
                            value = uri.getQueryParameter("title");
                        }
                        title = value;
                        value = null;

                        if (TextUtils.isEmpty(subTitle)) {
                            value = uri.getQueryParameter("subTitle");
                        }
                        subTitle = value;
                        value = null;

                        if (TextUtils.isEmpty(color)) {
                            value = uri.getQueryParameter("color");
                        }
                        color = value;

                        EBWebSiteActivity.actionMe(activity, url, actionBar, title, subTitle, color);

                        break;
                    default:
                        break;
                }
            }
        }
    };



    /**
     * -1 for both ids lets the chart screen choose which chart and sub-chart to show first.
     */
    protected void startChartNewActivity(BaseActivity activity) {
        startChartActivity(activity, -1, -1);
    }

    /**
     * Without `homePageValue.extensions.charts` an empty id list is passed. Chart ids are narrowed
     * from long to int.
     */
    private void startChartActivity(BaseActivity activity, long chartId, long subId) {
        ArrayList<Integer> chartIds = new ArrayList<>();
        // Group ids are collected in the order the server sent them.
        if (homePageValue != null && homePageValue.extensions != null && homePageValue.extensions.charts != null) {
            for (ServerApi.HomePage.ChartGroup group : homePageValue.extensions.charts) {
                chartIds.add((int) group.id);
            }
        }
        activity.startChartNewActivity(chartIds, getChannelId(), chartId, subId);
    }

    /**
     * Header holding the banner and five entry slots. All slots start hidden and each is shown
     * only when an entry exists for it. Both slots and entries are indexed from 0, so with 3
     * entries slots 0 to 2 become visible, slots 3 and 4 stay hidden, and any entries after the
     * fifth are ignored.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);

            // Binding must come first, because the loop below walks the items list it fills in.
            ButterKnife.bind(this, itemView);

            entryViewHolders = new ArrayList<>();

            for (ViewGroup item : items) {
                item.setVisibility(View.GONE);
                item.setOnClickListener(entryClickListener);
                entryViewHolders.add(new EntryViewHolder(item));
            }
        }

        @BindView(R.id.banner)
        EBBannerView mBanner;




        @BindViews({R.id.entry_one, R.id.entry_two, R.id.entry_three, R.id.entry_four, R.id.entry_five})
        List<ViewGroup> items;

        private List<ServerApi.HomePage.Entry> entries;
        private List<ServerApi.HomePage.Banner> banners;

        private BannerPagerAdapter bannerAdapter;

        private List<EntryViewHolder> entryViewHolders;

        /**
         * Returns without change for a null value. Entries are rebound on every call, but the
         * banner adapter is built only on the first call that has banners, so later values do not
         * replace the banners already shown.
         */
        public void bind(Object data) {
            ServerApi.HomePage.Value value = (ServerApi.HomePage.Value) data;
            if (value == null)
                return;

            entries = value.entries;
            banners = value.banners;

            if (entries != null) {
                for (int i = 0; i < entries.size() && i < items.size(); i++) {
                    items.get(i).setVisibility(View.VISIBLE);
                    ServerApi.HomePage.Entry entry = entries.get(i);
                    entryViewHolders.get(i).bind(entry);
                }
            }

            if (banners != null && banners.size() > 0 && mBanner != null && bannerAdapter == null) {
                mBanner.setFocusable(true);
                mBanner.setAutoFling(true);
                mBanner.setVisibility(View.VISIBLE);
                BaseActivity activity = (BaseActivity) BookstoreFragment.this.getActivity();

                bannerAdapter = new BannerPagerAdapter(getApplicationContext(),activity,mBanner,getChannelId());

                bannerAdapter.initData(value);
                mBanner.setBannerAdapter(bannerAdapter);

            }
        }

        public void recycleBanner() {
            if (bannerAdapter != null) {
                bannerAdapter.recycle();
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        // Six spans per row, matching GRID_TEMPLATE_SIZE; prefetching is enabled.
        layoutManager = new GridLayoutManager(getApplicationContext(), GRID_TEMPLATE_SIZE);
        layoutManager.setItemPrefetchEnabled(true);
        return layoutManager;
    }

    private HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.bookstore_navigation_header, parent, false);
        // The holder is kept in a field so lifecycle and visibility callbacks can pause, resume
        // and recycle its banner.
        headerViewHolder = new HeaderViewHolder(view);
        return headerViewHolder;
    }

    @Override
    protected void onLoginStateChanged(boolean loggedIn) {
        LogUtils.d("login state changed: " + loggedIn);
    }

    @Override
    protected void onNetworkChanged(NetworkManager.NetworkType networkType) {
        // After a network change the empty view is hidden and set up again for the new network
        // type.
        super.onNetworkChanged(networkType);
        updateEmptyView(false);
    }

    /**
     * Inflates the empty view on first use, sets it visible only when update is true, and sets up
     * its style and click handler again on every call.
     */
    private void updateEmptyView(boolean update) {
        if (emptyStub != null) {
            if (stubEmptyView == null) {
                stubEmptyView = (EBEmptyView) emptyStub.inflate();
            }
            stubEmptyView.setVisibility(update ? View.VISIBLE : View.GONE);
            stubEmptyView.showEBookStyle();
            setupEmptyView();
        }
    }

    /**
     * Callers must check that the header holder and its banner exist; a disabled banner is also
     * paused.
     */
    private void setBannerPlaying(boolean playing) {
        if (playing) {
            headerViewHolder.mBanner.setEnabled(true);
            headerViewHolder.mBanner.resume();
        } else {
            headerViewHolder.mBanner.setEnabled(false);
            headerViewHolder.mBanner.pause();
        }
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {

    }

    private void onUserChoiceDismissed() {}

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (headerViewHolder != null && headerViewHolder.mBanner != null)
            setBannerPlaying(menuVisible);

        trackPageStats(isStarted(), menuVisible);
    }

    /**
     * Sends the page-start event once when the page becomes both started and visible, and the
     * page-stop event once when either condition is lost; the flag prevents duplicates. Trace:
     * onStart while visible → start; setMenuVisibility(false) → stop; a later onStop → nothing.
     */
    private void trackPageStats(boolean stated, boolean menuVisible) {
        if (getChannelId() == -1)
            return;

        if (stated && menuVisible) {
            if (!statsPageStarted) {
                StatsUtils.pageStartBookstore(getChannelId());
                statsPageStarted = true;
            }
        } else {
            if (statsPageStarted) {
                StatsUtils.pageStopBookstore(getChannelId());
                statsPageStarted = false;
            }
        }
    }

    @Override
    public void restartLoader() {
        setRecyclerViewShown(false);
        super.restartLoader();
    }

    @Override
    public Loader<ServerApi.HomePage.Value> onCreateLoader(int id, Bundle args) {
        // Pages are requested 10 at a time through the user HTTP client of the hosting
        // BaseActivity.
        homePageLoader = new HomePageLoader(
                getApplicationContext(),
                ((BaseActivity)getActivity()).getHttpClientManager().getUserAsyncClient(),
                ServerApi.HomePage.METHOD,
                10,
                channel);
        homePageLoader.setLoadMoreFailedListener(new HomePageLoader.LoadMoreFailedListener() {
            @Override
            public void onLoadMoreFailed() {
                // The adapter may already be gone when a late page fails, so the footer is updated
                // only while it exists; the footer is the last item.
                if (bookstoreAdapter != null) {
                    bookstoreAdapter.setLoadMoreFailed(true);
                    bookstoreAdapter.notifyItemChanged(bookstoreAdapter.getItemCount() -1);
                }
            }
        });
        return homePageLoader;
    }

    protected boolean hasMore() {
        // Also false before any loader exists, so the footer shows no loading state until loading
        // starts.
        return homePageLoader != null && !homePageLoader.isFinished();
    }

    protected void loadMore() {
        loadMoreRunnable.run();
    }

    @Override
    public void onDataLoaded(Loader<ServerApi.HomePage.Value> loader, ServerApi.HomePage.Value data) {
        // The source is marked as network before binding, so refreshRows saves this data to the
        // cache; the posted event reports whether any data arrived.
        dataLoaded = true;
        dataSource = DATA_FROM_NET;
        bindHomePage(data);

        EventBus.getDefault().post(new BookStoreDataLoadedEvent(data != null));
    }

    private boolean isCurrentPage() {
        // The parent fragment must be a MainFragment.
        return ((MainFragment) getParentFragment()).isCurrentPage(this);
    }

    public void tryReload() {
        // Without held data a reload starts unless a request is already running, with the list
        // hidden after 500 ms unless data binds first. With held data only the offline notice is
        // refreshed, and the loader restarts once the data is older than the age checked below,
        // cancelling any running load first.
        if (homePageValue == null) {
            if (homePageLoader != null && homePageLoader.isLoading()) {
                return;
            }
            getHandler().postDelayed(hideRecyclerViewRunnable, 500);
            reloadDataInNeed();
        } else {
            checkNetWorkNotice();
            long current = System.currentTimeMillis();
            // restart the loader when the data is older than half an hour
            if (current - lastLoadTime > 1800000L) {
                if (homePageLoader != null && homePageLoader.isLoading()) {
                    boolean cancelResult = homePageLoader.cancelLoad();
                    LogUtils.w("书店loader正在执行，cancel result:" + cancelResult);
                }
                LogUtils.i("超过半小时，重启书店loader");
                super.restartLoader();
            }
        }
    }

    public void checkNetWorkNotice() {
        // The offline notice appears only when there is no network and content is on screen; in
        // every other state the notice is hidden.
        if (mNetworkType == NetworkManager.NetworkType.NONE && hasContent) {
            showNetworkNotice();
        } else {
            hideNetworkNotice();
        }
    }

    private void hideNetworkNotice() {
        ((MainFragment) getParentFragment()).hideNetworkNotice();
    }

    private void showNetworkNotice() {
        ((MainFragment) getParentFragment()).showNetworkNotice();
    }

    /**
     * Carries no data; its arrival alone tells the user-choice item to remove itself.
     */
    public static class OnUserChoiceItemDismiss {
    }

}
