/*
 * Shows the special-price store page. A loader fetches groups of discounted books over HTTP, the
 * adapter picks a grid, list, row or banner holder for each group, and each holder fills its book
 * slots and a countdown. onViewCreated sets the adapter and the inflater that holders are created
 * with; onDataLoaded then hands the loaded list to the adapter and styles the empty view. All
 * holders share the fragment's timeOffset, taken from the first bound group's server_time, to turn
 * elapsed device time into server time. The same offset is passed along when the special books
 * page is opened. Book slots share one click listener, which reads the tag that bindBook or
 * bindPrice left on the clicked view.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;
import com.meizu.media.ebook.common.base.widget.EBRemainTimeView;
import com.meizu.media.ebook.common.serverapi.ServerApi.Book;
import com.meizu.media.ebook.common.serverapi.ServerApi.FreeLimitList;
import com.meizu.media.ebook.common.serverapi.ServerApi.SpecialPriceList;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StringUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpecialPriceFragment extends LoaderRecyclerViewFragment<List<SpecialPriceList.SpecialPrice>> {
    /**
     * Channel sent with the list request. The value -1, also the default when the argument is
     * missing, means the parameter is left out.
     */
    private int channel;
    /**
     * Seconds of device elapsed time minus server time. 0 means not yet computed, so
     * updateRemainTime fills it from the first group it sees; after that, every holder and click
     * handler reads the same value.
     */
    private long timeOffset = 0;
    /**
     * Set in onViewCreated and used by the adapter to inflate every holder layout, so no holder
     * can be created before that.
     */
    private LayoutInflater layoutInflater;
    private LinearLayoutManager layoutManager;
    private SpecialPriceAdapter adapter;
    /**
     * Shared by every book slot, since BookItemView's constructor attaches it. It acts only on
     * views carrying a tag: bindBook sets that tag to a Book, and the banner branch of bindPrice
     * sets it to a SpecialPrice.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                BaseActivity activity = (BaseActivity)getActivity();
                String uid = activity.getAuthorityManager().getUid();
                if (v.getTag() instanceof Book) {
                    Book book = (Book)v.getTag();
                    // bindBook stores the subject id as a boxed Long under store_content_id and
                    // the group title under store_content_name. If either tag is missing or of
                    // another type, the context falls back to 0 or null.
                    Object contentTag = v.getTag(R.id.store_content_id);
                    Object contentIdTag = v.getTag(R.id.store_content_name);
                    ContextParam contextParam = new ContextParam(ContextParam.EntryType.SPECIALS, (contentTag instanceof Long) ? (long)contentTag : 0, uid, (contentIdTag instanceof String) ? (String)contentIdTag : null);
                    activity.startBookDetailActivity(book, contextParam, false);
                }
                else if (v.getTag() instanceof SpecialPriceList.SpecialPrice) {
                    SpecialPriceList.SpecialPrice group = (SpecialPriceList.SpecialPrice) v.getTag();
                    // A group with exactly one book opens that book directly, using the group's id
                    // and title as the stats context. Any other case, including a null book list,
                    // opens the group's full list, passing timeOffset and the group's begin and
                    // end times.
                    if (group.special_books != null && group.special_books.size() == 1) {
                        activity.startBookDetailActivity(group.special_books.get(0), new ContextParam(ContextParam.EntryType.SPECIALS, group.id, uid, group.title), false);
                    } else {
                        ((BaseActivity) getActivity()).startSpecialBooksActivity(group.subject_id, group.title, timeOffset, group.time_begin, group.time_end);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires fragment arguments. A missing "channel" key yields -1, which SpecialPriceLoader
        // treats as no channel filter.
        this.channel = this.getArguments().getInt("channel", -1);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // adapter is null until onViewCreated. Rebinding on resume recomputes each shown group's
        // remaining time from the elapsed clock, so countdowns catch up after a pause.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation builds a new adapter. layoutInflater is assigned after setAdapter, so
        // the adapter must not create holders before this method returns.
        adapter = new SpecialPriceAdapter(getApplicationContext());
        this.setAdapter(adapter);
        layoutInflater = getLayoutInflater(savedInstanceState);
        final MzRecyclerView recyclerView = this.getRecyclerView();
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 16dp above adapter position 0 only, giving the first group a top gap
                // without padding the RecyclerView itself.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += ScreenUtils.dp2Px(getContext(), 16);
                }
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom);
            }
        });

        // Moves the list below the fake title area by setting the RecyclerView's top margin to
        // that height. This needs the layout params to be MarginLayoutParams.
        int paddingTop = EBookUtils.getFakeTitleHeight(getActivity());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)recyclerView.getLayoutParams();
        layoutParams.topMargin = paddingTop;
        recyclerView.setLayoutParams(layoutParams);

        // The empty view stays off until the first load finishes, and onDataLoaded turns it back
        // on. Without this, the list would show as empty while data is still loading.
        if (recyclerView instanceof EBRecyclerView) {
            ((EBRecyclerView) recyclerView).setShowEmpty(false);
        }
    }

    @Override
    public void onDataLoaded(Loader<List<SpecialPriceList.SpecialPrice>> loader, List<SpecialPriceList.SpecialPrice> list)
    {
        if (getRecyclerView() instanceof EBRecyclerView) {
            ((EBRecyclerView) getRecyclerView()).setShowEmpty(true);
        }

        EBEmptyView emptyView = (EBEmptyView) getEmptyView();
        TextView titleView = (TextView)getEmptyView().findViewById(R.id.empty_title);
        titleView.setVisibility(View.VISIBLE);

        // A null list comes from SpecialPriceLoader when the result, its value or its groups are
        // missing. That case and no network both get the e-book empty style with a 16-size darker
        // title. Otherwise the normal style shows the no-special-price title at size 14.
        if (((BaseActivity) getActivity()).getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE || list == null) {
            emptyView.showEBookStyle();
            titleView.setTextColor(getResources().getColor(R.color.text_color_black_70));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_16));
        }
        else {
            emptyView.showNormalStyle();
            emptyView.setTitle(getResources().getString(R.string.no_special_price_book));
            titleView.setTextColor(getResources().getColor(R.color.text_color_black_50));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_14));
        }

        titleView.setVisibility(View.VISIBLE);

        // The list may be null here; getBasicItemCount treats null as zero items.
        adapter.setPrices(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void reloadDataInNeed()
    {
        // Restarting builds a new SpecialPriceLoader through onCreateLoader, which sends a new
        // request.
        restartLoader();
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext());
        return layoutManager;
    }

    @Override
    public void setupActionBar(final ActionBar actionBar)
    {
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTabEnabled(true);
        actionBar.setTitle(R.string.book_for_special_price);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page stats are reported as a start and stop pair tied to onStart and onStop.
        StatsUtils.pageStartSpecials();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopSpecials();
    }

    @Override
    public Loader<List<SpecialPriceList.SpecialPrice>> onCreateLoader(int id, Bundle args) {
        // The loader gets the channel and the activity's async HTTP client, so the hosting
        // activity must be a BaseActivity.
        return new SpecialPriceLoader(getApplicationContext(), channel, ((BaseActivity)getActivity()).getHttpClientManager().getAsyncHttpClient(), FreeLimitList.METHOD);
    }

    /**
     * Fetches the special-price groups for one channel and reduces the HTTP result to the bare
     * group list. getUrl, getParams and convertResponseToTarget supply AsyncHttpLoader's request
     * details and result conversion.
     */
    static class SpecialPriceLoader extends AsyncHttpLoader<HttpResult<SpecialPriceList.Value>, List<SpecialPriceList.SpecialPrice>> {
        private int channel;

        @Override
        public List<SpecialPriceList.SpecialPrice> convertResponseToTarget(HttpResult<SpecialPriceList.Value> response) {
            return extractGroups(response);
        }

        public SpecialPriceLoader(Context context, int channels, AsyncHttpClient crawler, HttpMethod method) {
            super(context, crawler, method);
            channel = channels;
        }

        @Override
        public String getUrl() {
            return SpecialPriceList.getUrl();
        }

        public void getParams(RequestParams paramsMap) {
            // Only a real channel is sent; -1 leaves the parameter out, and then the base class
            // adds its own parameters.
            if (channel != -1) {
                paramsMap.put("channel", channel);
            }
            super.getParams(paramsMap);
        }

        public List<SpecialPriceList.SpecialPrice> extractGroups(HttpResult<SpecialPriceList.Value> resultConfig) {
            // Returns null as soon as any level is missing, for example a result with no value.
            // onDataLoaded then shows the no-network empty style.
            return resultConfig == null || resultConfig.value == null || resultConfig.value.groups == null? null : resultConfig.value.groups;
        }
    }

    // Current server time in seconds, derived from the offset taken from the last response.
    private long onNetworkRecovered() {
        // Example: if the first bound group reported server_time 10000 at elapsed time 500 s, the
        // offset is 500 - 10000 = -9500. At elapsed 560 s this returns 560 + 9500 = 10060.
        return SystemClock.elapsedRealtime() / 1000 - timeOffset;
    }

    /**
     * Supplies the basic items (one row per SpecialPrice group) to HeaderRecyclerViewAdapter,
     * which drives the RecyclerView through these overrides.
     */
    class SpecialPriceAdapter<HVH extends RecyclerView.ViewHolder, FVH extends RecyclerView.ViewHolder> extends HeaderRecyclerViewAdapter {
        List<SpecialPriceList.SpecialPrice> prices;
        Context context;

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createSpecialViewHolder(parent, viewType);
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((SpecialPriceViewHolder)holder, position);
        }

        @Override
        public boolean isBasicItemEnabled(int viewType) {
            return false;
        }
        public SpecialPriceAdapter(Context context) {
            this.context = context;
        }

        public SpecialPriceViewHolder createSpecialViewHolder(ViewGroup parent, int viewType) {
            // These local constants must match the numbers returned by getBasicItemType. Type 0
            // and any unknown type fall to the default list layout.
            final int TYPE_GRID = 1;
            final int TYPE_LIST = 2;
            final int TYPE_BANNER = 3;
            final int TYPE_ROW = 5;
            switch (viewType) {
                case TYPE_GRID: {
                    View view = layoutInflater.inflate(R.layout.free_limit_item_grid, parent, false);
                    return new GridItemView(view);
                }
                case TYPE_BANNER: {
                    View view = layoutInflater.inflate(R.layout.free_limit_item_banner, parent, false);
                    return new BannerItemView(view);
                }
                case TYPE_ROW: {
                    View view = layoutInflater.inflate(R.layout.free_limit_item_row, parent, false);
                    // ROW groups use their own layout but are handled as a three-slot list holder.
                    return new RowItemView(view);
                }
                case TYPE_LIST: {
                    View view = layoutInflater.inflate(R.layout.free_limit_item_list, parent, false);
                    return new ListItemView(view);
                }
                default: {
                    View view = layoutInflater.inflate(R.layout.free_limit_item_list, parent, false);
                    return new ListItemView(view);
                }
            }
        }

        public void bindViewHolder(SpecialPriceViewHolder holder, int position) {
            // getPrice may return null, and bindPrice then returns early, leaving the holder
            // showing whatever it showed before.
            holder.bindPrice(getPrice(position), position);
        }

        @Override
        public int getBasicItemCount() {
            return prices == null ? 0 : prices.size();
        }

        @Override
        public int getBasicItemType(int position) {
            SpecialPriceList.SpecialPrice price = getPrice(position);
            // Only groups of type 2 get a template-specific layout; for example, type 2 with
            // template "GRID" gives 1. Any other group, or an unmatched template, gets 0 and is
            // shown as a list.
            if (price != null && price.type == 2) {
                if (price.template.equals("LIST")) {
                    return 2;
                } else if (price.template.equals("BANNER")) {
                    return 3;
                } else if (price.template.equals("ROW")) {
                    return 5;
                } else if (price.template.equals("GRID")) {
                    return 1;
                }
            }
            return 0;
        }

        private SpecialPriceList.SpecialPrice getPrice(int position) {
            // Returns null for a null list or a position greater than the list size.
            if (prices == null || prices.size() < position) {
                return null;
            }
            return prices.get(position);
        }

        public void setPrices(List<SpecialPriceList.SpecialPrice> prices) {
            this.prices = prices;
        }
    }

    /**
     * Base for all group rows. It holds the shared title, countdown, see-more and divider views,
     * which are optional because each layout has a different subset. It wraps the subclass's slot
     * views into BookItemViews and acts as the countdown callback.
     */
    abstract class SpecialPriceViewHolder extends RecyclerView.ViewHolder implements EBRemainTimeView.Callback
    {
        @Nullable @BindView(R.id.free_limit_item_title) TextView title;
        @Nullable @BindView(R.id.free_limit_item_title_block) View titleBlock;
        @Nullable @BindView(R.id.time_limit_remain_time) EBRemainTimeView remainTime;
        @Nullable @BindView(R.id.time_limit_remain_time_hint) TextView remainTimeHint;
        @Nullable @BindView(R.id.free_limit_item_see_more) TextView seeMore;
        @Nullable @BindView(R.id.free_limit_item_divider) View divider;
        @Nullable @BindView(R.id.free_limit_item_footer) LinearLayout footer;
        @Nullable @BindView(R.id.large_divider) View largeDivider;

        @Optional @OnClick(R.id.free_limit_item_see_more)
        void seeMoreOnClick(View v)
        {
            // The tag is the group that bindPrice stored on this view. Tapping see-more always
            // opens the full list, even for a single-book group.
            if (v.getTag() != null && v.getTag() instanceof SpecialPriceList.SpecialPrice) {
                SpecialPriceList.SpecialPrice group = (SpecialPriceList.SpecialPrice) v.getTag();
                ((BaseActivity) getActivity()).startSpecialBooksActivity(group.subject_id, group.title, timeOffset, group.time_begin, group.time_end);
            }

        }

        /**
         * One BookItemView per slot view, in the order the subclass's binding lists them, so index
         * i shows special_books[i]. The field is null until createBookItemViews runs.
         */
        private List<BookItemView> bookItemViews;

        public SpecialPriceViewHolder(View view)
        {
            super(view);
            // ButterKnife binds using the generated binding for the runtime class (or its nearest
            // bound superclass), so a subclass's items list is already set when this returns. The
            // subclass items fields have no initializer, so that value survives the rest of
            // construction.
            ButterKnife.bind(this, view);
        }

        protected void createBookItemViews() {
            // Always replaces the list. A null items list therefore leaves an empty slot list
            // rather than null, and bindPrice's loop then does nothing.
            bookItemViews = new ArrayList<>();
            List<View> items = getItemViews();
            if (items == null) {
                return;
            }
            for(View item: items) {
                // Each wrapper binds its own child views and attaches the shared
                // itemClickListener.
                BookItemView bookItemView = new BookItemView(item);
                bookItemViews.add(bookItemView);
            }
        }

        protected abstract List<View> getItemViews();

        public void bindPrice(SpecialPriceList.SpecialPrice group, int position)
        {
            if (group == null) {
                return;
            }

            if (largeDivider != null) {
                // The large divider separates groups, so it is hidden only above the first group.
                if (position == 0) {
                    largeDivider.setVisibility(View.GONE);
                } else {
                    largeDivider.setVisibility(View.VISIBLE);
                }
            }

            if (divider != null) {
                // The thin divider is hidden only for the last basic item; for example, with 4
                // groups, only position 3 loses it.
                if (position == adapter.getBasicItemCount() - 1) {
                    divider.setVisibility(View.GONE);
                }
                else {
                    divider.setVisibility(View.VISIBLE);
                }
            }

            if (seeMore != null) {
                seeMore.setTextColor(getResources().getColor(R.color.special_limit_bg_color));
            }

            title.setText(group.title);

            if (seeMore != null) {
                // The group tag tells seeMoreOnClick which group to open.
                seeMore.setTag(group);
                if (group.has_more) {
                    seeMore.setVisibility(View.VISIBLE);
                } else {
                    seeMore.setVisibility(View.GONE);
                    // This check uses getItemCount rather than getBasicItemCount. At that position
                    // the hidden see-more view also gets the smaller see_more_height_2 height.
                    if (position == adapter.getItemCount() - 1) {
                        seeMore.setVisibility(View.GONE);
                        ViewGroup.LayoutParams params = seeMore.getLayoutParams();
                        params.height = (int)getResources().getDimension(R.dimen.free_limit_see_more_height_2);
                    }
                }
            }
            if (titleBlock != null) {
                titleBlock.setBackgroundColor(getResources().getColor(R.color.special_limit_bg_color));
            }
            updateRemainTime(group);

            for (BookItemView view : bookItemViews) {
                // indexOf returns the first equal wrapper. The wrappers are distinct objects that
                // don't override equals, so this equals the loop position.
                int pos = bookItemViews.indexOf(view);

                // Banner rows show the group's own image and subtitle instead of a book.
                if ((getItemViewType() - 2) == 3) {
                    // Resets to the default drawable before displayImage asks for group.image, so
                    // a recycled holder does not keep an earlier picture meanwhile.
                    view.cover.setImageResource(R.drawable.default_drawable);
                    EBookUtils.displayImage(group.image, view.cover);

                    if (TextUtils.isEmpty(group.sub_title)) {
                        view.summary_layout.setVisibility(View.GONE);
                    } else {
                        view.summary_layout.setVisibility(View.VISIBLE);
                        view.summary.setText(group.sub_title);
                    }
                    // Tagging the slot with the group sends clicks to the SpecialPrice branch of
                    // itemClickListener.
                    view.itemView.setTag(group);

                } else {
                    // Slots beyond the group's books are hidden; for example, a 6-slot grid with 4
                    // books hides slots 4 and 5. bindBook makes a slot visible again when a later
                    // bind gives it a book.
                    if (group.special_books != null && group.special_books.size() > pos) {
                        view.bindBook(group.special_books.get(pos), group.subject_id, group.title);
                    } else {
                        view.itemView.setVisibility(View.GONE);
                    }
                }
            }
        }

        private void updateRemainTime(SpecialPriceList.SpecialPrice group)
        {
            // Computed once, from the first group bound while the offset is still 0, then shared
            // by every holder and click handler.
            if (timeOffset == 0) {
                timeOffset = SystemClock.elapsedRealtime() / 1000 - group.server_time;
            }

            final int COMING = 3;
            // Groups of type 3 hide the countdown and stop here, leaving the hint as it was.
            if (group.type == COMING) {
                if (remainTime != null) {
                    remainTime.setVisibility(View.GONE);
                }
                return;
            }

            // Current server time, cut to int for comparison with the group's begin and end times.
            int currentTime = (int)onNetworkRecovered();
            remainTime.setColor(getResources().getColor(R.color.special_limit_bg_color));

            // Before the start and after the end both show the same ended hint, with the countdown
            // hidden.
            if (currentTime < group.time_begin) {
                remainTimeHint.setVisibility(View.VISIBLE);
                remainTime.setVisibility(View.GONE);
                remainTimeHint.setText("特价已结束");
                return;
            }
            else if (currentTime > group.time_end) {
                remainTimeHint.setVisibility(View.VISIBLE);
                remainTime.setVisibility(View.GONE);
                remainTimeHint.setText("特价已结束");
                return;
            }

            remainTimeHint.setVisibility(View.GONE);
            remainTime.setVisibility(View.VISIBLE);
            remainTime.setMode(EBRemainTimeView.MODE_REMAIN);
            // Counts down the seconds left; for example, time_end 10300 with current time 10060
            // starts at 240. This holder is the callback, so onTimeComplete switches to the hint
            // when the countdown finishes.
            remainTime.setRemainTime(group.time_end - currentTime);
            remainTime.setCallBack(this);
            remainTime.start();
        }

        @Override
        public void onTimeComplete() {
            // Shows the same display as the ended branches of updateRemainTime.
            remainTimeHint.setVisibility(View.VISIBLE);
            remainTime.setVisibility(View.GONE);
            remainTimeHint.setText("特价已结束");
        }

    }

    class ListItemView extends SpecialPriceViewHolder
    {
        /**
         * These three slot views, in this order, become book slots 0 to 2.
         */
        @BindViews({R.id.subitem_one, R.id.subitem_two, R.id.subitem_three}) public List<View> items;
        public ListItemView(View view)
        {
            super(view);
            ButterKnife.bind(view);
            // Runs after super, whose ButterKnife.bind call has already filled items.
            createBookItemViews();
        }

        @Override
        protected List<View> getItemViews() {
            return items;
        }
    }

    class RowItemView extends ListItemView
    {
        /**
         * Reuses ListItemView's three slots and slot setup; only the inflated layout differs.
         */
        public RowItemView(View view)
        {
            super(view);
        }
    }

    class GridItemView extends SpecialPriceViewHolder
    {
        /**
         * Six slot views, in this order, become book slots 0 to 5.
         */
        @BindViews({R.id.subitem_one, R.id.subitem_two, R.id.subitem_three, R.id.subitem_four, R.id.subitem_five, R.id.subitem_six}) public List<View> items;
        public GridItemView(View view)
        {
            super(view);
            ButterKnife.bind(view);
            createBookItemViews();
        }

        @Override
        protected List<View> getItemViews() {
            return items;
        }
    }

    class BannerItemView extends SpecialPriceViewHolder
    {
        /**
         * A single slot; the group's own image and subtitle are drawn in it.
         */
        @BindViews({R.id.banner}) public List<View> items;
        public BannerItemView(View view)
        {
            super(view);
            ButterKnife.bind(view);
            createBookItemViews();
        }

        @Override
        protected List<View> getItemViews() {
            return items;
        }
    }

    /**
     * Wraps one slot view. Cover and title must exist in the slot layout, and the rest may be
     * missing.
     */
    class BookItemView {
        @BindView(R.id.image) ImageView cover;
        @BindView(R.id.title) TextView title;
        @Nullable @BindView(R.id.author) TextView author;
        @Nullable @BindView(R.id.button) ToggleButton button;
        @Nullable @BindView(R.id.summary) TextView summary;
        @Nullable @BindView(R.id.summary_layout) View summary_layout;
        @Nullable @BindView(R.id.price) TextView newPrice;
        @Nullable @BindView(R.id.original) TextView oldPrice;
        View itemView;
        public BookItemView(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(itemClickListener);
        }

        public void bindBook(Book book, long id, String name) {
            if (book == null) {
                // INVISIBLE keeps the slot's space in the row, unlike the GONE that bindPrice uses
                // for slots without a book. Clicks are disabled as well.
                itemView.setVisibility(View.INVISIBLE);
                itemView.setClickable(false);
                return;
            }
            ContextParam contextParam = new ContextParam(ContextParam.EntryType.SPECIALS, id, ((BaseActivity)getActivity()).getAuthorityManager().getUid(), name);
            // A show event is logged for the book on every bind, including rebinds on resume.
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category, contextParam);

            itemView.setClickable(true);
            itemView.setVisibility(View.VISIBLE);
            cover.setImageResource(R.drawable.default_drawable);
            EBookUtils.displayImage(book.image, cover);

            title.setText(book.name);

            String nPrice = "";
            String nOldPrice = "";
            final int SPECIAL_TYPE_FREE = 2;
            final int SPECIAL_TYPE_LIMIT_FREE = 3;
            final int SPECIAL_TYPE_LIMIT = 1;
            final int PAY_TYPE_BOOKCOIN = 0;
            EBookUtils.setWaterMark(book, cover);
            newPrice.setVisibility(View.VISIBLE);
            oldPrice.setVisibility(View.VISIBLE);

            // Special types 2 and 3 both show the special offer as a yuan amount.
            if (book.specialType == SPECIAL_TYPE_FREE) {
                nPrice = "\u00a5" + EBookUtils.formatPrice(book.specialOffer);
            } else if (book.specialType == SPECIAL_TYPE_LIMIT_FREE) {
                nPrice = "\u00a5" + EBookUtils.formatPrice(book.specialOffer);
            } else if (book.specialType == SPECIAL_TYPE_LIMIT) {
                if (book.payType == PAY_TYPE_BOOKCOIN) {
                    // Special type 1 with book-coin pay shows a discount; for example,
                    // specialOffer 75 gives 7.5f, whose text is passed through subZeroAndDot into
                    // discount_tip_in.
                    float discount = book.specialOffer / 10.0f;
                    nPrice = getResources().getString(com.meizu.media.ebook.bookstore.R.string.discount_tip_in, EBookUtils.subZeroAndDot(
                            getActivity(), discount + ""));
                } else {
                    nPrice = "\u00a5" + EBookUtils.formatPrice(book.currentTotalPrice);
                }
            } else {
                if (book.payType == PAY_TYPE_BOOKCOIN) {
                    nPrice = getResources().getString(
                            com.meizu.media.ebook.bookstore.R.string.book_price_bookcoin, book.wordPrice);
                } else {
                    nPrice = "\u00a5" + EBookUtils.formatPrice(book.currentTotalPrice);
                }
                // Books with no special type handled here show only the current price, with the
                // old price hidden.
                oldPrice.setVisibility(View.GONE);
            }
            if (newPrice != null) {
                newPrice.setText(nPrice);
                newPrice.setTextColor(getResources().getColor(R.color.special_limit_bg_color));
            }

            if (oldPrice != null) {
                if (book.specialType == SPECIAL_TYPE_LIMIT) {
                    if (book.payType == PAY_TYPE_BOOKCOIN) {
                        nOldPrice = getResources().getString(
                                com.meizu.media.ebook.bookstore.R.string.book_price_bookcoin, book.wordPrice);
                        oldPrice.setBackgroundResource(com.meizu.media.ebook.bookstore.R.drawable.strike_through);
                    } else {
                        // The original price is in hundredths; for example, 1990 gives "¥19.9",
                        // drawn with a strike-through.
                        nOldPrice = "\u00a5" + book.originalTotalPrice / 100.0f;
                        oldPrice.setBackgroundResource(com.meizu.media.ebook.bookstore.R.drawable.strike_through);
                    }
                } else {
                    nOldPrice = "\u00a5" + book.originalTotalPrice / 100.0f;
                    oldPrice.setBackgroundResource(com.meizu.media.ebook.bookstore.R.drawable.strike_through);
                }
                oldPrice.setText(nOldPrice);
            }

            final int SPECIAL_TYPE_BOOK = 0;
            // Special type 0 hides both prices, even though they were filled above.
            if (book.specialType == SPECIAL_TYPE_BOOK) {
                newPrice.setVisibility(View.GONE);
                oldPrice.setVisibility(View.GONE);
            }

            if (author != null) {
                author.setText(book.author);
            }

            if (summary != null) {
                summary.setText(StringUtils.trimSummary(book.summary));
            }

            // These three tags are what itemClickListener reads. The long id is boxed to a Long
            // here, which matches that listener's instanceof check.
            itemView.setTag(book);
            itemView.setTag(R.id.store_content_id, id);
            itemView.setTag(R.id.store_content_name, name);

            if (button != null) {
                // The toggle button carries the book so its own handlers can find which book it
                // belongs to.
                button.setTag(book);
            }
        }
    }
}
