/*
 * Shows a list of limited-time free book sections loaded from the server, drawing each section
 * with a holder chosen from its type and template. FreeLimitLoader fetches the groups and
 * onDataLoaded passes them to FreeLimitAdapter. Its setItems records serverTimeOffset, the gap
 * between the device's elapsed-time clock and the server clock, and getServerTime uses that offset
 * for every countdown and wish deadline. Each row holder wraps its cells in BookItemView objects,
 * which bind books and route taps to bookClickListener or wishClickListener. Wishes are kept in
 * wishedBooks, loaded lazily from shared preferences by isWished and written back by
 * saveWishedBooks when the view is destroyed.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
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
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;
import com.meizu.media.ebook.common.base.widget.EBRemainTimeView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StringUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeLimitFragment extends LoaderRecyclerViewFragment<List<ServerApi.FreeLimitList.FreeLimit>> {
    public static final String HAS_GET_TIME = "has_get_time";
    public static final String DIFF_TIME = "diff_time";
    public static final String HEAD_BACKGROUND_IMAGE = "head_background_image";
    public static final String HEAD_BACKGROUND_COLOR = "head_background_color";
    // View tag keys for the entry id and entry name of a book item
    private static final int entryIdTagKey = "ENTRY_ID".hashCode();
    private static final int entryNameTagKey = "ENTRY_NAME".hashCode();
    /**
     * Handles a tap on a wish toggle whose tag is the WantedBook set by BookItemView.bind. Once
     * the wish window has passed, it unchecks the toggle and shows a dialog. With no network it
     * shows a message and unchecks. Otherwise it records the wish locally and sends the request in
     * the background.
     */
    private final View.OnClickListener wishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null || !(v.getTag() instanceof ServerApi.FreeLimitList.WantedBook)) {
                return;
            }

            // The deadline is compared in server seconds: getServerTime is elapsed seconds minus
            // serverTimeOffset.
            if (getServerTime() > ((ServerApi.FreeLimitList.WantedBook) v.getTag()).limitTimeEnd) {
                ((ToggleButton) v).setChecked(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 5);
                builder.setMessage("本期许愿活动已结束");
                builder.setNegativeButton(R.string.mc_yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                final View view = v;
                // Disabling and refreshing wait until the dialog is dismissed. The refresh re-runs
                // BookItemView.bind, which then shows the ended state for this window.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        view.setEnabled(false);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else if (((BaseActivity) getActivity()).getNetworkManager().getNetworkType()
                    == NetworkManager.NetworkType.NONE) {
                EBookUtils.showNetworkNotAvailable(getActivity());
                ((ToggleButton) v).setChecked(false);
                return;
            } else {
                final ServerApi.FreeLimitList.WantedBook tag = (ServerApi.FreeLimitList.WantedBook) v.getTag();
                // The count and the wishedBooks entry change before the request is sent, and the
                // callbacks below only call super. The cell therefore shows as wished whatever the
                // server replies.
                tag.wishCount++;
                // The stored value is the section's end time in server seconds. isWished only
                // checks whether the key is present.
                wishedBooks.put(String.valueOf(tag.id), (long) tag.limitTimeEnd);
                v.setEnabled(false);
                adapter.notifyDataSetChanged();
                // The request runs inside doInBackground, off the UI thread. It uses the
                // activity's client from getSyncClient.
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        new HttpRequestHelper<HttpResult<ServerApi.FreeLimitWishBook>>(
                                ServerApi.FreeLimitWishBook.METHOD, true) {

                            @Override
                            public void onSuccess(int statusCode, HttpResult<ServerApi.FreeLimitWishBook> result) {
                                super.onSuccess(statusCode, result);
                            }

                            @Override
                            public void onFailure(int statusCode, HttpResult<ServerApi.FreeLimitWishBook> result,
                                    Throwable throwable) {

                                super.onFailure(statusCode, result, throwable);
                            }

                            @Override
                            public AsyncHttpClient getAsyncHttpClient() {
                                return ((BaseActivity) FreeLimitFragment.this.getActivity()).getHttpClientManager()
                                        .getSyncClient();
                            }

                            @Override
                            public String getUrl() {
                                return ServerApi.FreeLimitWishBook.getUrl();
                            }

                            @Override
                            public void getParams(RequestParams params) {
                                // subjectId comes from the first wish section that bind handled.
                                // Until then it is still 0.
                                params.put("book_id", String.valueOf(tag.id));
                                params.put("subject_id", String.valueOf(subjectId));
                            }
                        }.doRequest();
                        return null;
                    }
                }.execute();
            }
        }
    };
    /**
     * Device elapsed seconds minus server seconds; zero means not yet set. For example, with
     * elapsed 5000 and server_time 1700000000 the offset is -1699995000, and 100 s later
     * getServerTime gives 5100 + 1699995000 = 1700000100.
     */
    private long serverTimeOffset = 0L;
    /**
     * Maps a book id, as a string, to the end time of the window in which it was wished.
     */
    Map<String, Long> wishedBooks = new HashMap<>();
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    /**
     * -1 when the fragment arguments carry no channel; the loader then omits the parameter.
     */
    private int channel;
    /**
     * Stays 0 until a wish section is bound. saveWishedBooks writes nothing while it is 0.
     */
    private long subjectId = 0L;
    private FreeLimitAdapter adapter;
    /**
     * When the tag is a Book, this opens its detail page, reading the entry id and name from the
     * extra tags. Those default to 0 and null if the tags are missing or of another type. When the
     * tag is a whole section, as on banner cells, a section with exactly one book opens that book.
     * Any other section opens the free-books list with the offset and the time window.
     */
    private View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            BaseActivity activity = (BaseActivity) getActivity();
            if (v.getTag() instanceof ServerApi.Book) {
                ServerApi.Book tag = (ServerApi.Book) v.getTag();
                Object entryId = v.getTag(entryIdTagKey);
                Object entryName = v.getTag(entryNameTagKey);
                ContextParam contextParam = new ContextParam(
                        ContextParam.EntryType.FREES,
                        entryId instanceof Long ? (Long) entryId : 0L,
                        ((BaseActivity) getActivity()).getAuthorityManager().getUid(),
                        entryName instanceof String ? (String) entryName : null);
                activity.startBookDetailActivity(tag, contextParam, false);
            } else if (v.getTag() instanceof ServerApi.FreeLimitList.FreeLimit) {
                ServerApi.FreeLimitList.FreeLimit tag = (ServerApi.FreeLimitList.FreeLimit) v.getTag();
                ContextParam contextParam = new ContextParam(
                        ContextParam.EntryType.FREES,
                        tag.subject_id,
                        ((BaseActivity) getActivity()).getAuthorityManager().getUid(),
                        tag.title);
                if (tag.limit_books != null
                        && tag.limit_books.size() == 1) {
                    activity.startBookDetailActivity(tag.limit_books.get(0), contextParam, false);
                } else {
                    ((BaseActivity) getActivity()).
                            startFreeBooksActivity(tag.subject_id, tag.title,
                                    serverTimeOffset, tag.time_begin, tag.time_end);
                }
            }
        }
    };
    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here. A missing channel falls back to -1.
        channel = getArguments().getInt("channel", -1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume re-runs every bind, so countdowns and wish buttons are recomputed
        // from the current server time.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created before inflater is set. That works only because holders are not
        // created until the list first lays out.
        adapter = new FreeLimitAdapter(getApplicationContext());
        setAdapter(adapter);
        inflater = getLayoutInflater(savedInstanceState);

        int fakeTitleHeight = EBookUtils.getFakeTitleHeight(getActivity());
        getRecyclerView().setClipToPadding(false);
        // Top padding equal to the title height, with clipping to padding off, lets rows scroll
        // under the title bar while the first row starts below it.
        getRecyclerView().setPadding(0, fakeTitleHeight, 0, 0);
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only adapter position 0 gets an extra 16 dp of top spacing.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.top += ScreenUtils.dp2Px(getContext(), 16.0f);
                }
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom);
            }
        });
        // The empty view stays hidden until the first load finishes, so it does not flash while
        // loading. onDataLoaded turns it back on.
        if (getRecyclerView() instanceof EBRecyclerView) {
            ((EBRecyclerView) getRecyclerView()).setShowEmpty(false);
        }
    }

    @Override
    public void onDataLoaded(Loader<List<ServerApi.FreeLimitList.FreeLimit>> loader,
            List<ServerApi.FreeLimitList.FreeLimit> data) {
        if (getRecyclerView() instanceof EBRecyclerView) {
            ((EBRecyclerView) getRecyclerView()).setShowEmpty(true);
        }
        EBEmptyView emptyView = (EBEmptyView) getEmptyView();
        TextView emptyTitle = (TextView) getEmptyView().findViewById(R.id.empty_title);
        emptyTitle.setVisibility(View.VISIBLE);
        // No network, or null data (the loader returns null when the response, its value or its
        // groups are missing), gets the EBook-style empty view with darker 16-size text. A loaded
        // but empty list gets the normal style with the no_free_book title in lighter 14-size
        // text.
        if (((BaseActivity) getActivity()).getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE
                || data == null) {
            emptyView.showEBookStyle();
            emptyTitle.setTextColor(getResources().getColor(R.color.text_color_black_70));
            emptyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_16));
        } else {
            emptyView.showNormalStyle();
            emptyView.setTitle(getResources().getString(R.string.no_free_book));
            emptyTitle.setTextColor(getResources().getColor(R.color.text_color_black_50));
            emptyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_14));
        }
        emptyTitle.setVisibility(View.VISIBLE);
        // setItems also recomputes serverTimeOffset from the first group's server_time when the
        // list is non-empty.
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext());
        return layoutManager;
    }

    @Override
    protected void reloadDataInNeed() {
        // Restarting the loader sends a new list request.
        restartLoader();
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTabEnabled(true);
        actionBar.setTitle(R.string.book_for_free_limit);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page-stats start and stop calls are paired across onStart and onStop.
        StatsUtils.pageStartFrees();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopFrees();
    }

    @Override
    public Loader<List<ServerApi.FreeLimitList.FreeLimit>> onCreateLoader(
            int id, Bundle args) {
        return new FreeLimitLoader(getApplicationContext(), channel,
                ((BaseActivity) getActivity()).getHttpClientManager().getAsyncHttpClient(),
                ServerApi.FreeLimitList.METHOD);
    }

    /**
     * Holder for a wish section, adapter type 4, with nine cells. bindBookItems must run after
     * mViews is bound, because it reads that list through getItemViews.
     */
    class WantedItemView extends FreeLimitViewHolder {
        @BindViews({R.id.subitem_one, R.id.subitem_two, R.id.subitem_three, R.id.subitem_four, R.id.subitem_five, R.id.subitem_six, R.id.subitem_seven, R.id.subitem_eight, R.id.subitem_nine})
        List<View> mViews;

        public WantedItemView(View view) {
            super(view);
            ButterKnife.bind(this, view);
            bindBookItems();
        }

        @Override
        protected List<View> getItemViews() {
            return mViews;
        }
    }

    /**
     * Holder with a single cell that shows the section's own image and subtitle, not a book. Its
     * cell's tag is the whole section.
     */
    class BannerItemView extends FreeLimitViewHolder {
        @BindViews({R.id.banner})
        public List<View> items;

        public BannerItemView(View view) {
            super(view);
            ButterKnife.bind(view);
            bindBookItems();
        }

        @Override
        protected List<View> getItemViews() {
            return items;
        }
    }

    /**
     * Holder for GRID sections, adapter type 1, with six cells.
     */
    class GridItemView extends FreeLimitViewHolder {
        @BindViews({R.id.subitem_one, R.id.subitem_two, R.id.subitem_three, R.id.subitem_four, R.id.subitem_five, R.id.subitem_six})
        public List<View> items;

        public GridItemView(View view) {
            super(view);
            ButterKnife.bind(view);
            bindBookItems();
        }

        @Override
        protected List<View> getItemViews() {
            return items;
        }
    }

    /**
     * Reuses ListItemView's three-cell binding for ROW sections, adapter type 5, with the
     * free_limit_item_row layout.
     */
    class RowItemView extends ListItemView {
        public RowItemView(View view) {
            super(view);
        }
    }

    class ListItemView extends FreeLimitViewHolder {
        @BindViews({R.id.subitem_one, R.id.subitem_two, R.id.subitem_three})
        public List<View> items;

        public ListItemView(View view) {
            super(view);
            ButterKnife.bind(view);
            bindBookItems();
        }

        @Override
        protected List<View> getItemViews() {
            return items;
        }
    }

    /**
     * One row per FreeLimit section, served through HeaderRecyclerViewAdapter's basic-item
     * callbacks. getBasicItemType picks a number, createItemViewHolder maps it to a layout and
     * holder, and bindItem hands the section to that holder.
     */
    class FreeLimitAdapter<HVH extends RecyclerView.ViewHolder, FVH extends RecyclerView.ViewHolder> extends HeaderRecyclerViewAdapter {
        List<ServerApi.FreeLimitList.FreeLimit> items;
        Context context;

        public FreeLimitAdapter(Context context) {
            this.context = context;
        }

        @Override
        public FreeLimitViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Type 1 is grid, 2 list, 3 banner, 4 wanted and 5 row. Any other value, including 0,
         * falls back to the list layout.
         */
        public FreeLimitViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            FreeLimitViewHolder holder = null;
            switch (viewType) {
                case 1: {
                    View itemView = inflater.inflate(R.layout.free_limit_item_grid, parent, false);
                    holder = new GridItemView(itemView);
                    return holder;

                }
                case 2: {

                    View itemView = inflater.inflate(R.layout.free_limit_item_list, parent, false);
                    holder = new ListItemView(itemView);
                    return holder;
                }
                case 3: {
                    View itemView = inflater.inflate(R.layout.free_limit_item_banner, parent, false);
                    holder = new BannerItemView(itemView);
                    return holder;
                }
                case 4: {
                    View itemView = inflater.inflate(R.layout.free_limit_item_wanted, parent, false);
                    holder = new WantedItemView(itemView);
                    return holder;
                }
                case 5: {
                    View itemView = inflater.inflate(R.layout.free_limit_item_row, parent, false);
                    holder = new RowItemView(itemView);
                    return holder;
                }
                default: {
                    View itemView = inflater.inflate(R.layout.free_limit_item_list, parent, false);
                    holder = new ListItemView(itemView);
                    return holder;
                }
            }
        }

        public void bindItem(FreeLimitViewHolder holder, int position) {
            holder.bind(getFreeLimit(position), position);
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindItem((FreeLimitViewHolder) holder, position);
        }

        @Override
        public boolean isBasicItemEnabled(int position) {
            return false;
        }

        @Override
        public int getBasicItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        /**
         * Type 2 sections choose by template: LIST gives 2, BANNER 3, ROW 5 and GRID 1. Type 3
         * sections are wish sections and give 4. Anything else gives 0, which is drawn as a list.
         * For example, type 2 with template GRID gives 1, which creates a GridItemView.
         */
        @Override
        public int getBasicItemType(int position) {
            ServerApi.FreeLimitList.FreeLimit freeLimit = getFreeLimit(position);
            if (freeLimit != null) {
                switch (freeLimit.type) {
                    case 2:
                        if (freeLimit.template.equals("LIST")) {
                            return 2;
                        } else if (freeLimit.template.equals("BANNER")) {
                            return 3;
                        } else if (freeLimit.template.equals("ROW")) {
                            return 5;
                        } else if (freeLimit.template.equals("GRID")) {
                            return 1;
                        }

                        break;
                    case 3:
                        return 4;
                    default:
                        break;
                }
            }
            return 0;
        }

        private ServerApi.FreeLimitList.FreeLimit getFreeLimit(int position) {
            // Returns null when no list is set or position is beyond its size. Callers pass
            // positions below getBasicItemCount.
            if (items == null || items.size() < position) {
                return null;
            }
            return items.get(position);
        }

        public void setItems(List<ServerApi.FreeLimitList.FreeLimit> items) {
            this.items = items;
            if (this.items != null && this.items.size() > 0) {
                // The offset is taken from the first group's server_time, in whole seconds.
                // Elapsed time is integer-divided by 1000, so sub-second precision is dropped.
                serverTimeOffset = SystemClock.elapsedRealtime() / 1000 - this.items.get(0).server_time;
            }
        }
    }

    /**
     * Static, so it holds no reference to the fragment. It requests the free-limit list, adds the
     * channel, and unwraps the groups from the response.
     */
    static class FreeLimitLoader extends AsyncHttpLoader<HttpResult<ServerApi.FreeLimitList.Value>, List<ServerApi.FreeLimitList.FreeLimit>> {
        private int channel;

        public FreeLimitLoader(
                Context context,
                int channel, AsyncHttpClient client, HttpMethod method) {
            super(context, client, method);
            this.channel = channel;
        }

        @Override
        public String getUrl() {
            return ServerApi.FreeLimitList.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            // -1 marks "no channel", and then the parameter is not sent.
            if (channel != -1) {
                params.put("channel", channel);
            }
            super.getParams(params);
        }

        @Override
        public List<ServerApi.FreeLimitList.FreeLimit> convertResponseToTarget(HttpResult<ServerApi.FreeLimitList.Value> response) {
            return parseGroups(response);
        }

        /**
         * Null at any level gives null, which onDataLoaded treats the same as having no network.
         */
        public List<ServerApi.FreeLimitList.FreeLimit> parseGroups(HttpResult<ServerApi.FreeLimitList.Value> response) {
            return (response == null
                    || response.value == null
                    || response.value.groups == null
                    ? null
                    : response.value.groups);
        }
    }

    /**
     * Base row holder; every section view is optional because the layouts differ. Subclasses
     * supply their cells through getItemViews and call bindBookItems once those are bound. It also
     * acts as the countdown callback for its own timer.
     */
    abstract class FreeLimitViewHolder extends RecyclerView.ViewHolder implements EBRemainTimeView.Callback {
        @Nullable
        @BindView(R.id.free_limit_item_title)
        TextView title;
        @Nullable
        @BindView(R.id.free_limit_item_title_block)
        View titleBlock;
        @Nullable
        @BindView(R.id.time_limit_remain_time)
        EBRemainTimeView remainTime;
        @Nullable
        @BindView(R.id.time_limit_remain_time_hint)
        TextView remainTimeHint;
        @Nullable
        @BindView(R.id.free_limit_item_see_more)
        TextView seeMore;
        @Nullable
        @BindView(R.id.free_limit_item_divider)
        View divider;
        /**
         * One wrapper per cell, in getItemViews order. A wrapper's index in this list selects its
         * book.
         */
        private List<BookItemView> bookItems;

        public FreeLimitViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        protected void bindBookItems() {
            // The list is replaced on every call. A null views list leaves it empty, so bind then
            // draws no cells.
            bookItems = new ArrayList<>();
            List<View> views = getItemViews();
            if (views == null) {
                return;
            }
            for (View view : views) {
                BookItemView bookItemView = new BookItemView(view);
                bookItems.add(bookItemView);
            }
        }

        protected abstract List<View> getItemViews();

        @Optional
        @OnClick(R.id.free_limit_item_see_more)
        void freeLimitOnClick(View v) {
            // The see-more tag is set by bind to the section, so a tap before the first bind does
            // nothing.
            if (v.getTag() == null ||
                    !(v.getTag() instanceof ServerApi.FreeLimitList.FreeLimit)) {
                return;
            }
            final ServerApi.FreeLimitList.FreeLimit tag = (ServerApi.FreeLimitList.FreeLimit) v.getTag();

            ((BaseActivity) getActivity()).
                    startFreeBooksActivity(tag.subject_id, tag.title,
                            serverTimeOffset, tag.time_begin, tag.time_end);
        }

        /**
         * Fills the header, hides the divider on the last row, shows see-more only when has_more
         * is set, and sets the countdown. It then binds the cells in one of three ways: wish
         * books, banner, or limited books. A null section leaves the row as it was.
         */
        public void bind(ServerApi.FreeLimitList.FreeLimit data, int position) {
            if (data == null) {
                return;
            }
            if (title != null) {
                title.setText(data.title);
            }
            if (divider != null) {
                if (position == adapter.getBasicItemCount() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
            if (seeMore != null) {
                seeMore.setTag(data);
                if (data.has_more) {
                    seeMore.setVisibility(View.VISIBLE);
                } else {
                    seeMore.setVisibility(View.GONE);
                }
            }
            if (titleBlock != null) {
                titleBlock.setBackgroundColor(getResources().getColor(R.color.free_limit_bg_color));
            }
            bindRemainTime(data);
            // True only when getItemViewType returns 6. The banner check below likewise tests for
            // 5.
            boolean isWantedItem = (getItemViewType() - 2 == 4);
            if (isWantedItem) {
                // Show whole rows of three, at most nine books
                int count = data.wish_books.size();
                if (count % 3 != 0) {
                    count = (count / 3) * 3;
                }
                if (count > 9) {
                    count = 9;
                }
                // The trimmed sublist is written back into the section, so later binds of the same
                // data see the trimmed list. For example, 8 books gives 6, 12 gives 9, and 2 gives
                // 0, which hides every cell.
                List<ServerApi.FreeLimitList.WantedBook> wantedBooks = data.wish_books.subList(0, count);
                data.wish_books = wantedBooks;
            }
            for (BookItemView bookItem : bookItems) {
                int itemIndex = bookItems.indexOf(bookItem);
                if (isWantedItem) {//期待活动
                    // Keeps the subject id of the first wish section bound. The wish request and
                    // the stored preferences use it, and it is set before the first isWished call
                    // in the loop below.
                    if (FreeLimitFragment.this.subjectId == 0) {
                        FreeLimitFragment.this.subjectId = data.subject_id;
                    }
                    // Cells past the trimmed count are hidden.
                    if (data.wish_books == null || data.wish_books.size() <= itemIndex) {
                        bookItem.itemView.setVisibility(View.GONE);
                        continue;
                    }
                    ServerApi.FreeLimitList.WantedBook wantedBook =
                            data.wish_books.get(itemIndex);
                    // The window is copied onto each book so wishClickListener and
                    // BookItemView.bind can check deadlines from the tag alone.
                    wantedBook.limitTimeBegin = data.time_begin;
                    wantedBook.limitTimeEnd = data.time_end;
                    bookItem.bind(wantedBook, data.subject_id, data.title);
                    continue;
                }
                boolean isBannerItem = (getItemViewType() - 2 == 3);
                if (isBannerItem) {
                    // The cover is reloaded only when its tag differs from the section image, so
                    // rebinding the same banner does not reset the image to the placeholder.
                    if ((bookItem.cover.getTag() == null) || (!bookItem.cover.getTag().equals(data.image))) {
                        bookItem.cover.setImageResource(R.drawable.default_drawable);
                        EBookUtils.displayImage(data.image, bookItem.cover);
                        bookItem.cover.setTag(data.image);
                    }
                    if (TextUtils.isEmpty(data.sub_title)) {
                        bookItem.summary_layout.setVisibility(View.GONE);
                    } else {
                        bookItem.summary_layout.setVisibility(View.VISIBLE);
                        bookItem.summary.setText(data.sub_title);
                    }
                    // With the section as the cell's tag, bookClickListener takes its section
                    // branch.
                    bookItem.itemView.setTag(data);
                    continue;
                }
                // Cells beyond the book count are hidden. BookItemView.bind sets a cell visible
                // again once it is given a book.
                if (data.limit_books == null || data.limit_books.size() <= itemIndex) {
                    bookItem.itemView.setVisibility(View.GONE);
                    continue;
                }
                bookItem.bind(data.limit_books.get(itemIndex), data.subject_id, data.title);
            }
        }

        /**
         * Fills the offset only if it is still zero. Wish sections hide the timer. Other sections
         * show a not-started hint before time_begin, an ended hint after time_end, and otherwise a
         * countdown. These sections need both remainTime and remainTimeHint in their layout.
         */
        private void bindRemainTime(ServerApi.FreeLimitList.FreeLimit freeLimit) {
            if (serverTimeOffset == 0) {
                serverTimeOffset = SystemClock.elapsedRealtime() / 1000 - freeLimit.server_time;
            }
            if (freeLimit.type == 3) {//期待
                if (remainTime != null) {
                    remainTime.setVisibility(View.GONE);
                }
                return;
            }
            // Server time in seconds, narrowed to int to compare with the section's window.
            int now = (int) getServerTime();
            remainTime.setColor(getResources().getColor(R.color.free_limit_bg_color));
            if (now < freeLimit.time_begin) {
                remainTimeHint.setVisibility(View.VISIBLE);
                remainTime.setVisibility(View.GONE);
                remainTimeHint.setText("限免未开始");
                return;
            } else if (now > freeLimit.time_end) {
                remainTimeHint.setVisibility(View.VISIBLE);
                remainTime.setVisibility(View.GONE);
                remainTimeHint.setText("限免已结束");
                return;
            }
            remainTimeHint.setVisibility(View.GONE);
            remainTime.setVisibility(View.VISIBLE);
            remainTime.setMode(EBRemainTimeView.MODE_REMAIN);
            // The countdown is the number of seconds to time_end. For example, time_end 3600 s
            // ahead of now gives a one-hour countdown.
            remainTime.setRemainTime(freeLimit.time_end - now);
            // Registers this holder so onTimeComplete switches the row to the ended hint when the
            // countdown reaches zero.
            remainTime.setCallBack(this);
            remainTime.start();
        }

        @Override
        public void onTimeComplete() {
            remainTimeHint.setVisibility(View.VISIBLE);
            remainTime.setVisibility(View.GONE);
            remainTimeHint.setText("限免已结束");
        }
    }

    /**
     * Wraps one book cell. Every cell tap goes to bookClickListener and the optional wish toggle
     * goes to wishClickListener. bind fills the cell and stores the tags both listeners read.
     */
    class BookItemView {
        @BindView(R.id.image)
        ImageView cover;
        @BindView(R.id.title)
        TextView title;
        @Nullable
        @BindView(R.id.author)
        TextView author;
        @Nullable
        @BindView(R.id.button)
        ToggleButton button;
        @Nullable
        @BindView(R.id.summary)
        TextView summary;
        @Nullable
        @BindView(R.id.summary_layout)
        View summary_layout;
        @Nullable
        @BindView(R.id.original)
        TextView origin;
        @Nullable
        @BindView(R.id.price)
        TextView price;
        View itemView;

        public BookItemView(View v) {
            this.itemView = v;
            ButterKnife.bind(this, v);
            itemView.setOnClickListener(bookClickListener);
            if (button != null) {
                button.setOnClickListener(wishClickListener);
            }
        }

        /**
         * A null book leaves the cell invisible but still taking space, and unclickable.
         */
        public void bind(ServerApi.Book book, long entryId, String entryName) {
            if (book == null) {
                itemView.setVisibility(View.INVISIBLE);
                itemView.setClickable(false);
                return;
            }
            itemView.setClickable(true);
            itemView.setVisibility(View.VISIBLE);
            cover.setImageResource(R.drawable.default_drawable);
            EBookUtils.displayImage(book.image, cover);
            title.setText(book.name);
            // A book-shown stat is sent on every bind, so each refresh reports the visible books
            // again.
            StatsUtils.showBook(
                    book.id,
                    book.rootCategoryId,
                    book.category,
                    new ContextParam(ContextParam.EntryType.FREES, entryId,
                            ((BaseActivity) getActivity()).getAuthorityManager().getUid(), entryName));
            // freeType 3 counts as limited free: the cell then shows the free price label and the
            // struck-through original price. For example, originalTotalPrice 1990 gives 19.9, and
            // 2000 gives 20.0.
            boolean isLimited = book.freeType == 3;
            EBookUtils.setWaterMark(book, cover);
            if (price != null && isLimited) {
                price.setText("免费");
                price.setVisibility(View.VISIBLE);
            } else if (price != null) {
                price.setVisibility(View.GONE);
            }
            if (origin != null) {
                origin.setBackgroundResource(R.drawable.strike_through);
                float priceF = book.originalTotalPrice / 100.0f;
                if (isLimited) {
                    origin.setText("￥" + priceF);
                    origin.setVisibility(View.VISIBLE);
                } else {
                    origin.setVisibility(View.GONE);
                }
            }
            if (author != null) {
                author.setText(book.author);
            }
            if (summary != null) {
                // A cell is a wish cell when its book is a WantedBook and it has a toggle. Outside
                // the window the toggle is disabled and shows ended. An already wished book is
                // checked and disabled, and any other book is enabled.
                if (book instanceof ServerApi.FreeLimitList.WantedBook
                        && button != null) {
                    summary.setText(((ServerApi.FreeLimitList.WantedBook) book).wishCount + " 人已许愿");
                    if (getServerTime() > book.limitTimeEnd
                            || getServerTime() < book.limitTimeBegin) {
                        button.setEnabled(false);
                        button.setText("已结束");
                    } else {
                        if (isWished(book)) {
                            button.setChecked(true);
                            button.setEnabled(false);
                            button.setText("已许愿");
                        } else {
                            button.setChecked(false);
                            button.setEnabled(true);
                            button.setText("许愿");
                        }
                    }
                } else {
                    String trim = StringUtils.trim(book.summary, 3);
                    summary.setText(trim);
                }
            }
            // The entry id is stored boxed as a Long, which matches the instanceof Long check in
            // bookClickListener.
            itemView.setTag(book);
            itemView.setTag(entryIdTagKey, entryId);
            itemView.setTag(entryNameTagKey, entryName);
            if (button != null) {
                button.setTag(book);
            }
        }
    }

    /**
     * On the first call it opens the wanted_books preferences. If the stored subject id equals
     * subjectId, it replaces wishedBooks with every Long entry in the file. Otherwise it empties
     * the file. After that it only checks the map for the book id.
     */
    private boolean isWished(ServerApi.Book book) {
        if (prefs == null) {
            prefs = FreeLimitFragment.this.getActivity().getSharedPreferences("wanted_books", Context.MODE_PRIVATE);
            if (prefs.getLong("wanted_books_subject_id", -1) == subjectId) {
                wishedBooks.clear();
                Map<String, ?> all = prefs.getAll();
                for (Map.Entry entry : all.entrySet()) {
                    if (entry.getValue() instanceof Long) {
                        wishedBooks.put((String) entry.getKey(), (Long) entry.getValue());
                    }
                }
            } else {
                prefs.edit().clear().commit();
            }
        }
        return wishedBooks.containsKey(String.valueOf(book.id));
    }

    private void saveWishedBooks() {
        // Nothing is written before a wish section has been bound or while no wish is recorded.
        if (subjectId == 0 || wishedBooks.size() == 0) {
            return;
        }
        if (prefs == null) {
            prefs = FreeLimitFragment.this.getActivity().getSharedPreferences("wanted_books", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The file is cleared first, so it only ever holds the current subject's wishes plus that
        // subject's id.
        editor.clear();
        for (Map.Entry<String, Long> entry : wishedBooks.entrySet()) {
            editor.putLong(entry.getKey(), entry.getValue());
        }
        editor.putLong("wanted_books_subject_id", subjectId);
        editor.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Wishes are persisted when the view is destroyed, after the base teardown.
        saveWishedBooks();
    }

    /**
     * Current server time in seconds, derived from the device's elapsed clock, so changing the
     * wall clock does not shift it.
     */
    private long getServerTime() {
        return SystemClock.elapsedRealtime() / 1000 - serverTimeOffset;
    }
}
