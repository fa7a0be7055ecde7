/*
 * Shows a paginated list of books for one category, with a filter that narrows the list by four
 * values: end status, pay status, third category and sub condition. The values come from the
 * arguments or saved state, and CategoryDetailLoader sends them as request parameters. Two
 * EBFilterView instances change them: one is the list's header item and one floats below the
 * title. Each copies its selection to the other before restartLoader builds a new loader. A scroll
 * listener compares the list's vertical offset with filterHeight to slide a small filter bar in
 * and out, and tapping that bar opens the floating panel until the next scroll. Loaded books go
 * into the shared books list, which the adapter reads for rows and ids, and binding the footer
 * requests the next page.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.common.ThirdCategoryParam;
import com.meizu.media.ebook.bookstore.common.serverapi.CategoryThird;
import com.meizu.media.ebook.bookstore.common.serverapi.StoreApi;
import com.meizu.media.ebook.bookstore.common.widget.EBFilterView;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.SimpleHttpObserver;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StringUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoryDetailFragment extends LoaderRecyclerViewFragment<List<ServerApi.Book>> {
    private final String defaultColorHex = "#62abe1";
    /**
     * Shown in the small filter bar whenever filterString is null or empty.
     */
    private final String defaultSortLabel = "综合排序";

    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_PAY_STATES = "category_pay_states";
    public static final String CATEGORY_END_STATES = "category_end_states";
    public static final String CATEGORY_THIRD_ID = "category_third_id";
    public static final String CATEGORY_SUB_CONDITION = "category_sub_condition";
    public static final String CATEGORY_THIRD_FILTER = "third_category";
    public static final String CATEGORY_BACKGROUND_COLOR = "background_color";
    /**
     * Injected in onCreate; onCreateLoader uses it to build the Retrofit service that fetches
     * third categories.
     */
    @Inject
    OKHttpClientManager mOKHttpClientManager;

    /**
     * Rows of the adapter. Each onDataLoaded replaces it and restartLoader clears it in place; it
     * is null before the first load and whenever a load delivers null.
     */
    private List<ServerApi.Book> books;
    /**
     * Replaced by every onCreateLoader; hasMore and loadMore always query the newest loader.
     */
    private CategoryDetailLoader loader;
    private CategoryDetailAdapter adapter;

    private LayoutInflater layoutInflater;

    private int categoryId;
    private String categoryName;
    private String backgroundColorName;
    private int defaultColor;
    private int themeColor;
    private RelativeLayout emptyLayout;

    private ArrayList<ThirdCategoryParam> thirdCategories = new ArrayList<>();


    /**
     * Height of the fake title area; the list, the floating panel and the small bar are all
     * positioned from it.
     */
    private int fakeTitleHeight;
    private ActionBar actionBar;
    private Drawable actionBarBackground;
    private BaseActivity activity;

    private final int SCROLL_DEBOUNCE = 50;

    private MzRecyclerView recyclerView;
    /**
     * Vertical scroll offset of the list, refreshed on each scroll and reset to 0 by
     * restartLoader; bindBasicItemView measures the header only while it is 0.
     */
    private int scrollOffset;
    private String filterString;
    private TextView filterInfo;
    private LinearLayoutManager layoutManager;
    /**
     * Filter values sent to the server, with -1, -1, 0, 0 as defaults when neither arguments nor
     * saved state hold them. setFilterStates and onNetworkRecovered both use the order end, pay,
     * third, sub.
     */
    private int payStates = -1;
    private int endStates = -1;
    private int thirdCategoryId = 0;
    private int subCondition = 0;
    /**
     * Scroll offset past which the small filter bar slides in. It starts at 300, then comes from a
     * dimension in onCreateView and from the measured header height in bindBasicItemView.
     */
    private int filterHeight = 300;
    /**
     * True while the list is scrolled past filterHeight, so each slide animation fires only when
     * the offset crosses that line.
     */
    private boolean headerCollapsed;
    /**
     * Set by the floating panel's runnable; it tells the scroll listener to drop the panel at once
     * instead of animating it up.
     */
    private boolean filterChanged;
    private EBFilterView filterView;
    private View filterSmallView;
    private EBFilterView headerFilterView;

    private NetworkManager networkManager;
    /**
     * False from restartLoader until onDataLoaded. The adapter's useHeader returns it, so the
     * header filter appears only together with data.
     */
    private boolean dataLoaded;
    /**
     * Built in onViewCreated and handed to filterView in onActivityCreated, so that call order is
     * required.
     */
    private Runnable filterRunnable;

    /**
     * How far the small bar moves between its hidden and shown rows.
     */
    private int filterSlideDistance;
    private int filterMaxOffset;
    /**
     * Set when the small bar opens the panel; the next scroll closes the panel and clears the
     * flag.
     */
    private boolean filterTriggered;

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookStoreInjectUtil.getComponent().inject(this);
        // Saved state takes priority over arguments, so filter choices made before a restore
        // survive it. thirdCategories is not written to saved state, so after a restore it is null
        // and onCreateLoader fetches it.
        final Bundle data = savedInstanceState != null ? savedInstanceState : getArguments();
        categoryId = data.getInt(CATEGORY_ID);
        categoryName = data.getString(CATEGORY_NAME);
        backgroundColorName = data.getString(CATEGORY_BACKGROUND_COLOR);
        payStates = data.getInt(CATEGORY_PAY_STATES, -1);
        endStates = data.getInt(CATEGORY_END_STATES, -1);
        thirdCategoryId = data.getInt(CATEGORY_THIRD_ID, 0);
        subCondition = data.getInt(CATEGORY_SUB_CONDITION, 0);
        thirdCategories = data.getParcelableArrayList(CATEGORY_THIRD_FILTER);
        defaultColor = Color.parseColor(defaultColorHex);
        themeColor = EBookUtils.parseColor(backgroundColorName, defaultColor);
        themeColor = getResources().getColor(R.color.theme_color_f6);
        setLoaderDelay(SCROLL_DEBOUNCE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_detail_layout, container, false);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_layout);
        filterView = (EBFilterView) view.findViewById(R.id.filter_view);
        filterSmallView = view.findViewById(R.id.filter_small_view);
        filterView.hideViewLine();
        filterView.showViewLine2();
        filterHeight = getResources().getDimensionPixelOffset(R.dimen.category_detail_filter_height);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CategoryDetailAdapter();
        ButterKnife.bind(this, view);
        setAdapter(adapter);
        showProgress(true);
        recyclerView = getRecyclerView();

        recyclerView.setEnableHoldPress(true);
        recyclerView.setLongClickable(false);

        recyclerView.addItemDecoration(new RowItemDecoration());
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {

                BaseActivity activity = (BaseActivity) getActivity();
                // the first adapter position is the filter header
                position -= 1;
                // Positions past the end of books, such as the footer, and null entries are
                // ignored.
                if (position >= 0 && activity != null
                        && books != null && books.size() > position && books.get(position) != null) {
                    activity.startBookDetailActivity(books.get(position), new ContextParam(ContextParam.EntryType.CATEGORY, categoryId, ((BaseActivity)getActivity()).getAuthorityManager().getUid(), categoryName), false);
                }
            }
        });

        filterView.setBackgroundColor(getResources().getColor(R.color.text_color_white_100));
        // Stores the floating panel's selection and copies it into the header filter so both
        // panels agree. It then marks filterChanged so the next scroll drops the panel without
        // animation, and reloads.
        filterRunnable = new Runnable() {
            @Override
            public void run() {
                filterString = filterView.getFilterString();
                setFilterStates(filterView.getParams());
                if (headerFilterView != null) {
                    headerFilterView.setParams(filterView.getParams());
                }
                filterChanged = true;

                restartLoader();
            }
        };
    }

    @Override
    public void onEmptyViewClick() {
        // Retry path: hides the list and the empty view and starts a fresh loader.
        setRecyclerViewShown(false);
        restartLoader();
        getEmptyView().setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fakeTitleHeight = EBookUtils.getFakeTitleHeight(getActivity());

        // Both flags start false, so a recreated view begins with the small bar hidden and no
        // panel pending.
        filterTriggered = false;
        headerCollapsed = false;
        // Pushes the list below the fake title. The margins set further down place the floating
        // panel on that same line and the small bar filterSlideDistance above it.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = fakeTitleHeight;
        recyclerView.setLayoutParams(layoutParams);

        filterSlideDistance = getResources().getDimensionPixelOffset(R.dimen.distance_40);
        filterMaxOffset = getResources().getDimensionPixelOffset(R.dimen.distance_240);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll after the small bar opened the panel closes it. If a filter was
                // applied, which also reloads, the panel goes straight to GONE; otherwise it
                // slides up by its height.
                if (filterTriggered) {
                    if (filterChanged) {
                        filterView.setVisibility(View.GONE);
                    } else {
                        hideFilterView();
                    }
                }
                filterChanged = false;
                filterTriggered = false;

                // Crossing filterHeight downward slides the small bar in and crossing back slides
                // it out, and headerCollapsed makes each slide fire once per crossing. With
                // filterHeight 300, scrolling from 280 to 320 slides it in, and a further scroll
                // to 400 does nothing.
                scrollOffset = recyclerView.computeVerticalScrollOffset();
                if (scrollOffset >= filterHeight) {
                    if (!headerCollapsed) {
                        openNetworkSettings();
                    }
                    headerCollapsed = true;
                } else {
                    if (headerCollapsed) {
                        hideSmallFilter();
                    }
                    headerCollapsed = false;
                }
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, fakeTitleHeight, 0, 0);
        filterView.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.distance_40));
        lp2.setMargins(0, fakeTitleHeight - filterSlideDistance, 0, 0);
        filterSmallView.setLayoutParams(lp2);

        // The panel stays invisible until a tap on the small bar shows it.
        filterView.setVisibility(View.INVISIBLE);
        filterView.setParamArrayListAndColor(thirdCategories, themeColor);
        filterView.setRunnable(filterRunnable);
        filterSmallView.setVisibility(View.VISIBLE);
        filterSmallView.setOnClickListener(filterClickListener);

        filterInfo = (TextView) filterSmallView.findViewById(R.id.filter_info);
        // Same label rule as restartLoader: the chosen filter text, or the default sort label when
        // there is none.
        if (filterString == null || filterString.equals("")) {
            filterInfo.setText(defaultSortLabel);
        } else {
            filterInfo.setText(filterString);
        }
        filterInfo.setTextColor(themeColor);

        layoutInflater = getLayoutInflater(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void setupActionBar(ActionBar actionBar) {
        // Caches the activity and its network manager, which the adapter's alwaysShowHeaderFooter
        // also reads.
        activity = (BaseActivity) getActivity();
        networkManager = activity.getNetworkManager();
        this.actionBar = activity.getSupportActionBar();
        this.actionBar.removeAllTabs();
        this.actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
        this.actionBar.setDisplayShowTabEnabled(true);
        this.actionBar.setTitle(categoryName);
        this.actionBar.setDisplayShowCustomEnabled(true);
        actionBarBackground = new ColorDrawable(themeColor);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CATEGORY_ID, categoryId);
        outState.putInt(CATEGORY_PAY_STATES, payStates);
        outState.putInt(CATEGORY_END_STATES, endStates);
        outState.putInt(CATEGORY_THIRD_ID, thirdCategoryId);
        outState.putInt(CATEGORY_SUB_CONDITION, subCondition);
        outState.putString(CATEGORY_BACKGROUND_COLOR, backgroundColorName);
        outState.putString(CATEGORY_BACKGROUND_COLOR, backgroundColorName);
        outState.putString(CATEGORY_NAME, categoryName);
        outState.putString(CATEGORY_BACKGROUND_COLOR, backgroundColorName);
    }

    @Override
    public void onDataLoaded(Loader<List<ServerApi.Book>> loader, List<ServerApi.Book> data) {
        setRecyclerViewShown(true, isResumed());
        recyclerView.setAlpha(1);
        this.books = data;
        dataLoaded = true;

        adapter.notifyDataSetChanged();
        hideProgress(true);
        emptyLayout.setVisibility(View.GONE);

        // An empty result moves the empty layout below the title and the filter header. The layout
        // is shown 450 ms later unless the base empty view is already visible by then.
        if (this.books != null && this.books.size() == 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, filterHeight + fakeTitleHeight, 0, 0);
            emptyLayout.setLayoutParams(lp);
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getEmptyView() != null && getEmptyView().getVisibility() != View.VISIBLE) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 450);
        } else if (this.books == null) {
            setRecyclerViewShown(false, false);
            hideProgress(false);
            if (mNetworkType == NetworkManager.NetworkType.NONE) {
                showNoNetworkView();
            } else {
                showNetworkErorView();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page statistics start here and stop in onStop.
        StatsUtils.pageStartCategoryDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopCategoryDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseActivity activity = (BaseActivity) getActivity();
        actionBar.setCustomView(null);
    }

    /**
     * Accepts only a list of exactly four values in the order end status, pay status, third
     * category id, sub condition; any other size or null leaves the fields unchanged. For [1, 0,
     * 12, 2], endStates becomes 1, payStates 0, thirdCategoryId 12 and subCondition 2.
     */
    private void setFilterStates(ArrayList<Integer> params) {
        if (params != null && params.size() == 4) {
            endStates = params.get(0);
            payStates = params.get(1);
            thirdCategoryId = params.get(2);
            subCondition = params.get(3);
        }
    }

    /**
     * Rows come from books, a filter header is shown while dataLoaded is true, and a footer drives
     * paging.
     */
    class CategoryDetailAdapter extends HeaderRecyclerViewAdapter {

        public CategoryDetailAdapter() {
            // Stable ids come from getBasicItemId, which uses the book id.
            setHasStableIds(true);
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindBasicItemView((ViewHolder) holder, position);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            bindFooterView((RecyclerViewFragment.FooterViewHolder) holder, position);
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

        @Override
        public int getBasicItemCount() {
            return books != null ? books.size() : 0;
        }

        @Override
        public long getBasicItemId(int position) {
            // An index past the end of books falls back to the base adapter's id.
            return (books != null && books.size() > position) ? books.get(position).id : super.getBasicItemId(position);
        }

        @Override
        public boolean useHeader() {
            return dataLoaded;
        }

        @Override
        public boolean alwaysShowHeaderFooter() {
            // networkManager is normally set in setupActionBar; if the adapter asks first, it is
            // fetched here. Header and footer are forced only on a network type that is neither
            // NONE nor UNKNOWN.
            if (networkManager == null) {
                if (activity == null) {
                    activity = (BaseActivity) getActivity();
                }
                networkManager = activity.getNetworkManager();
            }
            return networkManager.getNetworkType() != NetworkManager.NetworkType.NONE && networkManager.getNetworkType() != NetworkManager.NetworkType.UNKNOWN;
        }

        @Override
        public boolean useFooter() {
            return true;
        }

        public FooterViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
            View header = layoutInflater.inflate(R.layout.foooter_holder, parent, false);
            return CategoryDetailFragment.this.new FooterViewHolder(header);
        }

        public void bindFooterView(FooterViewHolder holder, int position) {
            // Binding the footer is what requests the next page, so paging follows scrolling to
            // the end. The spinner is skipped while the empty layout is showing.
            if (hasMore()) {
                if (emptyLayout.getVisibility() != View.VISIBLE) {
                    holder.showLoadingView();
                }
                loadMore();

            } else {
                holder.hideLoadingView();
            }
        }

        /**
         * Builds the second filter panel as the list header and keeps it in headerFilterView so
         * the floating panel can update it. Its runnable mirrors the floating one: store the
         * selection, copy it across, reload.
         */
        public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {

            final EBFilterView filterView = new EBFilterView(activity);
            headerFilterView = filterView;
            filterView.setParamArrayListAndColor(thirdCategories, themeColor);
            filterView.setRunnable(new Runnable() {
                @Override
                public void run() {
                    filterString = filterView.getFilterString();
                    setFilterStates(filterView.getParams());
                    CategoryDetailFragment.this.filterView.setParams(filterView.getParams());
                    restartLoader();
                }
            });
            return new HeaderViewHolder(filterView);
        }

        public void bindHeaderView(HeaderViewHolder holder, int position) {
            holder.refreshParams();
        }

        public ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
            View root = layoutInflater.inflate(R.layout.book_item_for_author_detail, parent, false);
            return new ViewHolder(root);
        }

        public void bindBasicItemView(ViewHolder holder, int position) {
            holder.bindBook(books.get(position), position);
            // At offset 0 the first child is the topmost adapter item, which is the filter header
            // once it is shown. Its height becomes filterHeight for the scroll listener.
            if (scrollOffset == 0 && recyclerView.getChildAt(0) != null) {
                filterHeight = recyclerView.getChildAt(0).getHeight();
            }
        }
    }

    /**
     * Packs the four filter fields in the order setFilterStates reads, ready to hand to a filter
     * panel.
     */
    private ArrayList<Integer> onNetworkRecovered() {
        ArrayList<Integer> params = new ArrayList<>();
        params.add(endStates);
        params.add(payStates);
        params.add(thirdCategoryId);
        params.add(subCondition);
        return params;
    }

    private void openNetworkSettings() {
        // Slides the small bar down only from its exact hidden row, fakeTitleHeight -
        // filterSlideDistance; at any other Y, such as mid-animation, nothing happens. With a
        // title of 200 px and a distance of 40 px, the bar moves from 160 to 200.
        if (filterSmallView.getY() == fakeTitleHeight - filterSlideDistance) {
            filterSmallView.animate()
                    .setInterpolator(PathInterpolatorCompat.create(0.1603f, 0.0f, 0.2054f, 1.0f))
                    .translationYBy(filterSlideDistance)
                    .setDuration(200)
                    .start();
        }
    }

    private void hideSmallFilter() {
        // The reverse move runs only when the bar sits exactly at fakeTitleHeight, and lifts it by
        // filterSlideDistance.
        if (filterSmallView.getY() == fakeTitleHeight) {
            filterSmallView.animate()
                    .setInterpolator(PathInterpolatorCompat.create(0.4371f, 0.0f, 0.84f, 1.0f))
                    .translationYBy(-filterSlideDistance)
                    .setDuration(200)
                    .start();
        }
    }

    /**
     * Slides the panel down by its own height. If it still sits at its layout position, as after
     * being set GONE, it is first lifted by its height so it comes in from above; after
     * hideFilterView it is already up there.
     */
    private void showFilterView() {
        filterView.setVisibility(View.VISIBLE);
        if (filterView.getY() == fakeTitleHeight) {
            filterView.setY(filterView.getY() - filterView.getHeight());
        }
        filterView.animate()
                .setInterpolator(PathInterpolatorCompat.create(0.1603f, 0.0f, 0.2054f, 1.0f))
                .translationYBy(filterView.getHeight())
                .setDuration(300)
                .start();
    }

    /**
     * Moves the panel up by its height without changing its visibility.
     */
    private void hideFilterView() {
        filterView.animate()
                .setInterpolator(PathInterpolatorCompat.create(0.4371f, 0.0f, 0.84f, 1.0f))
                .translationYBy(-filterView.getHeight())
                .setDuration(300)
                .start();
    }

    /**
     * Opens the panel: the scroll stops, filterTriggered makes the next scroll close the panel,
     * and the small bar slides away. headerCollapsed is cleared so scrolling past filterHeight
     * brings the bar back. The panel is loaded with the current values before it slides in.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.stopScroll();

            filterTriggered = true;
            hideSmallFilter();
            headerCollapsed = false;

            filterView.setVisibility(View.VISIBLE);
            filterView.setParams(onNetworkRecovered());
            showFilterView();
        }
    };


    protected boolean hasMore() {
        return !loader.isFinished();
    }

    protected void loadMore() {
        // Skips the request while a page is loading or every page is in, so repeated footer binds
        // cause a single request.
        if (!loader.isFinished() && !loader.isLoading()) {
            loader.loadMore();
        }
    }

    /**
     * The loader copies the filter values when it is constructed, so a filter change takes effect
     * only through restartLoader building a new one. 10 is passed as startPoint. When no third
     * categories are known, they are fetched, and the loader restarts when some arrive.
     */
    @Override
    public Loader<List<ServerApi.Book>> onCreateLoader(int id, Bundle args) {
        // The pay value comes before the end value to match the loader's freeType and endStatus
        // parameters.
        loader = new CategoryDetailLoader(
                getActivity(), ((BaseActivity) getActivity()).getHttpClientManager().getDeviceAsyncClient(),
                ServerApi.CategoryDetail.METHOD, 10, categoryId, payStates, endStates, thirdCategoryId, subCondition);
        if (thirdCategories == null || thirdCategories.size() == 0) {
            // The request runs on the io scheduler and reports on the main thread, so the
            // callbacks can touch views; a failure shows the error view.
            mOKHttpClientManager.getHttpsRetrofit().create(StoreApi.class).getThirdCategories(String.valueOf(categoryId))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleHttpObserver() {
                @Override
                public void onSuccess(Object result) {
                    handleThirdCategories((CategoryThird) result);
                }

                public void handleThirdCategories(CategoryThird categoryThirds) {
                    thirdCategories = categoryThirds.categories;
                    // an empty answer restarts nothing: the new loader would fetch it again, endlessly
                    if (thirdCategories != null && thirdCategories.size() != 0) {
                        filterView.setParamArrayListAndColor(thirdCategories, themeColor);
                        restartLoader();
                    }
                }

                @Override
                public void onError(int status, Throwable e) {
                    showNetworkErorView();
                }
            });
        }
        return loader;
    }

    @Override
    public void restartLoader() {
        // Clearing dataLoaded hides the header until the next result, and the shared list is
        // emptied in place so old rows vanish before the new load.
        dataLoaded = false;
        if (books != null && adapter != null) {
            books.clear();
            adapter.notifyDataSetChanged();
        }
        if (filterString == null || filterString.equals("")) {
            filterInfo.setText(defaultSortLabel);
        } else {
            filterInfo.setText(filterString);
        }
        // The new list starts at the top, which lets bindBasicItemView measure the header again.
        scrollOffset = 0;
        emptyLayout.setVisibility(View.GONE);
        showProgress(true);
        super.restartLoader();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.image)
        ImageView mBookImage;
        @BindView(R.id.title)
        TextView mBookName;
        @BindView(R.id.author)
        TextView mAuthorName;
        @BindView(R.id.summary)
        TextView mSummary;
        @BindView(R.id.serialize_info)
        TextView mEndStatus;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            // Fills the annotated fields from rootView; a missing id throws.
            ButterKnife.bind(this, rootView);
        }

        public void bindBook(final ServerApi.Book book, int position) {
            // A show statistic is sent on every bind, so a row scrolled back into view reports
            // again.
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category, new ContextParam(ContextParam.EntryType.CATEGORY, categoryId, ((BaseActivity)getActivity()).getAuthorityManager().getUid(), categoryName));
            EBookUtils.displayImage(book.image, mBookImage);
            EBookUtils.setWaterMark(book, mBookImage);
            mBookName.setText(book.name);
            mAuthorName.setText(book.author);
            String summary = StringUtils.trimSummary(book.summary);
            mSummary.setText(summary);

            // Only endStatus 0 gets the serializing label; any other value leaves it empty.
            if (book.endStatus == 0) {
                mEndStatus.setText(R.string.serializing);
            } else {
                mEndStatus.setText("");
            }
            // Books with rootCategoryId 3 hide the label but keep its space.
            if (book.rootCategoryId == 3) {
                mEndStatus.setVisibility(View.INVISIBLE);
            } else {
                mEndStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds its own copy of the filter values and turns them into request parameters for each
     * page.
     */
    static class CategoryDetailLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.CategoryDetail.Value>, List<ServerApi.Book>> {
        private int categoryIdParam;
        private int freeType;
        private int endStatus;
        private int thirdCategoryIdParam;
        private int subConditionParam;

        public CategoryDetailLoader(Context context, AsyncHttpClient client,
                                    HttpMethod httpMethod, int startPoint,
                                    int categoryId, int freeType, int endStatus, int thirdCategoryId, int subCondition) {
            super(context, client, httpMethod, startPoint);
            this.categoryIdParam = categoryId;
            this.freeType = freeType;
            this.endStatus = endStatus;
            this.thirdCategoryIdParam = thirdCategoryId;
            this.subConditionParam = subCondition;
        }

        @Override
        public List<ServerApi.Book> convertResponseToTarget(HttpResult<ServerApi.CategoryDetail.Value> response) {
            return parseData(response);
        }

        @Override
        public int getCount(HttpResult<ServerApi.CategoryDetail.Value> response) {
            return parseCount(response);
        }

        @Override
        public int getTotal(HttpResult<ServerApi.CategoryDetail.Value> response) {
            return parseTotal(response);
        }

        @Override
        public List<ServerApi.Book> mergeData(List<ServerApi.Book> oldData, List<ServerApi.Book> newData) {
            return mergeBooks((List) oldData, (List) newData);
        }

        @Override
        public String getPaginateUrl(int start, int step) {
            // Every page uses the same URL; paging is carried in the parameters.
            return ServerApi.CategoryDetail.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int start, int step) {
            params.put("id", String.valueOf(categoryIdParam));
            // offset and count come from the paging base class: start 20 with step 10 sends
            // offset=20 and count=10.
            params.put("offset", String.valueOf(start));
            params.put("count", String.valueOf(step));
            params.put("free_type", String.valueOf(freeType));
            params.put("end_status", String.valueOf(endStatus));
            params.put("third_category_id", String.valueOf(thirdCategoryIdParam));
            params.put("sub_condition", String.valueOf(subConditionParam));
        }

        public int parseTotal(HttpResult<ServerApi.CategoryDetail.Value> json) {
            // Returns -1 when the response or its value is missing.
            return json != null && json.value != null ? json.value.total : -1;
        }

        public int parseCount(HttpResult<ServerApi.CategoryDetail.Value> json) {
            return json != null && json.value != null && json.value.books != null ? json.value.books.size() : 0;
        }

        public List<ServerApi.Book> mergeBooks(List<ServerApi.Book> oldList, List<ServerApi.Book> newList) {
            // Builds a new list rather than appending to oldList, and when one side is null the
            // other is returned unchanged. Ten old and ten new books give a new list of twenty.
            if (newList == null){
                return oldList;
            }
            if (oldList == null) {
                return newList;
            }
            List<ServerApi.Book> combinedList = new ArrayList<>(
                    oldList.size() + newList.size());
            combinedList.addAll(oldList);
            combinedList.addAll(newList);
            return combinedList;
        }

        public List<ServerApi.Book> parseData(HttpResult<ServerApi.CategoryDetail.Value> json) {
            // Returns null when the response or its value is missing.
            return json != null && json.value != null ? json.value.books : null;
        }

    }

    static class RowItemDecoration extends RecyclerView.ItemDecoration {

        private RowItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Position 0 is the filter header, so position 1, the first book while the header is
            // shown, gets a top gap from the distance_9 dimension.
            final int position = parent.getChildAdapterPosition(view);
            if (position == 1) {
                outRect.top = (int) Abase.getContext().getResources().getDimension(R.dimen.distance_9);
            }
        }
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private View filterView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            filterView = itemView;
        }

        /**
         * Each bind pushes the current filter values into the header panel, so it matches the
         * selection after a reload.
         */
        public void refreshParams() {
            ((EBFilterView) filterView).setParams(onNetworkRecovered());
        }

    }

}
