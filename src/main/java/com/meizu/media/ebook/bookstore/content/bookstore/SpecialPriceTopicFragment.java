/*
 * Shows the book list of one special-price topic, with a countdown in the action bar. onCreateView
 * reads the topic id, title and three times from the fragment arguments. onCreateLoader builds a
 * loader that requests that topic's books, and onDataLoaded hands the list to the adapter, whose
 * holders fill each row's price texts from specialType and payType. The countdown Runnable reposts
 * itself every second on the fragment handler: setupActionBar starts it at once, onResume starts
 * it one second later, and onPause removes it. The adapter depends on the inflater set in
 * onViewCreated, and the timer depends on timerView, which is set in setupActionBar.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StringUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.List;

public class SpecialPriceTopicFragment extends LoaderRecyclerViewFragment<ServerApi.SpecialPriceListBooks.Value> {

    /**
     * Bundle keys read in onCreateView. The title is read as a String and the rest as long, so a
     * missing long key reads as 0.
     */
    public static final String ARGUMENT_TOPIC_TITLE = "topic_tile";
    public static final String ARGUMENT_TOPIC_JET = "topic_jet";
    public static final String ARGUMENT_TOPIC_BEGIN = "topic_time_begin";
    public static final String ARGUMENT_TOPIC_END = "topic_time_end";
    public static final String ARGUMENT_TOPIC_ID = "topic_id";
    private String title = "";
    /**
     * Subtracted from elapsed seconds to place the current time on the same scale as beginTime and
     * endTime.
     */
    private long baseTime;
    private long beginTime;
    private long endTime;
    private View customView;
    /**
     * Stays null until setupActionBar runs, so run() skips the text update until then but still
     * reposts.
     */
    private TextView timerView;
    private LayoutInflater inflater;
    private FreeLimitTopicAdapter topicAdapter;
    /**
     * Stays 0 when the fragment has no arguments, and is sent as the id request parameter.
     */
    private long topicId = 0;

    // Updates the timer text once per second relative to the special price period.
    private Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            if (timerView != null) {
                // For example, with 10,000,000 ms elapsed and baseTime 9000, curTime is 1000. With
                // beginTime 500 and endTime 4600, this takes the last branch and shows
                // changeTimeToStr(3600). A curTime exactly equal to beginTime or endTime also
                // counts down, so the end instant shows 0.
                long curTime = SystemClock.elapsedRealtime() / 1000 - baseTime;
                if (curTime < beginTime) {
                    timerView.setText("\u7279\u4ef7\u672a\u5f00\u59cb");
                } else if (curTime > endTime) {
                    timerView.setText("\u7279\u4ef7\u5df2\u7ed3\u675f");
                } else {
                    long tempTime = endTime - curTime;
                    timerView.setText(EBookUtils.changeTimeToStr(tempTime));
                }
            }
            // Reposting happens on every tick whatever the branch, so the loop only stops through
            // removeCallbacks.
            getHandler().postDelayed(countdownTask, 1000);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the per-second loop while the fragment is not in the foreground.
        getHandler().removeCallbacks(countdownTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the visible rows when the fragment comes back, because bind reads state from the
        // activity.
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }
        getHandler().postDelayed(countdownTask, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Without arguments the defaults remain: an empty title and 0 for the id and all three
        // times.
        if (getArguments() != null) {
            title = getArguments().getString(ARGUMENT_TOPIC_TITLE);
            topicId = getArguments().getLong(ARGUMENT_TOPIC_ID);

            baseTime = getArguments().getLong(ARGUMENT_TOPIC_JET);
            beginTime = getArguments().getLong(ARGUMENT_TOPIC_BEGIN);
            endTime = getArguments().getLong(ARGUMENT_TOPIC_END);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // inflater must be set before the first row is created, because inflateViewHolder uses it.
        topicAdapter=new FreeLimitTopicAdapter();
        inflater = getLayoutInflater(savedInstanceState);

        getRecyclerView().setAdapter(topicAdapter);
        // Pads the list top by the height from getFakeTitleHeight, so the first row starts below
        // that height.
        int height = EBookUtils.getFakeTitleHeight(getActivity());
        getRecyclerView().setPadding(0, height, 0, 0);
        getRecyclerView().setEnableHoldPress(true);
        getRecyclerView().setLongClickable(false);
        getRecyclerView().addItemDecoration(new RowItemDecoration());
        // A row tagged with a Book (bind sets the tag) opens its detail page with a
        // SPECIALS_DETAIL context for this topic. Untagged rows and rows tagged with anything else
        // do nothing.
        getRecyclerView().setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                if (view.getTag() != null) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (view.getTag() instanceof ServerApi.Book) {
                        ContextParam contextParam = new ContextParam(ContextParam.EntryType.SPECIALS_DETAIL, topicId);
                        activity.startBookDetailActivity((ServerApi.Book) view.getTag(), contextParam, false);
                    }
                }
            }
        });

        // The empty state stays hidden until the first result arrives, so it does not show while
        // loading. onDataLoaded turns it back on.
        if (getRecyclerView() instanceof EBRecyclerView) {
            ((EBRecyclerView) getRecyclerView()).setShowEmpty(false);
        }

    }

    @Override
    public void onDataLoaded(Loader<ServerApi.SpecialPriceListBooks.Value> loader, ServerApi.SpecialPriceListBooks.Value data) {
        if (getRecyclerView() instanceof EBRecyclerView) {
            ((EBRecyclerView) getRecyclerView()).setShowEmpty(true);
        }
        // A null result sets a null list, which getItemCount reports as 0 rows.
        topicAdapter.setBooks(data != null ? data.books : null);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getApplicationContext());
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTabEnabled(true);
        actionBar.setTitle(title);

        actionBar.setDisplayShowCustomEnabled(true);
        // Inflated without a parent; the layout params passed to setCustomView place it at the
        // right edge.
        customView = LayoutInflater.from(getActivity()).inflate(R.layout.free_limit_books_custom_layout, null);
        timerView = (TextView) customView.findViewById(R.id.free_limit_timer);
        timerView.setTextColor(getResources().getColor(R.color.special_limit_bg_color));
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        actionBar.setCustomView(customView, layoutParams);

        // Removing before posting keeps a single copy of the loop when the action bar is set up
        // again, and the first tick runs at once instead of one second later.
        getHandler().removeCallbacks(countdownTask);
        getHandler().post(countdownTask);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the page statistics, which onStop closes.
        StatsUtils.pageStartSpecialsDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopSpecialsDetail();
    }

    @Override
    public Loader<ServerApi.SpecialPriceListBooks.Value> onCreateLoader(int id, Bundle args) {
        // Needs the host activity to be a BaseActivity, because the HTTP client comes from its
        // client manager.
        return new FreeLimitTopicLoader(
                getApplicationContext(),
                ((BaseActivity) getActivity()).getHttpClientManager().getAsyncHttpClient(),
                ServerApi.SpecialPriceListBooks.METHOD,
                topicId
        );
    }

    class FreeLimitTopicViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.image)ImageView cover;
        @BindView(R.id.title)TextView title;
        @Nullable @BindView(R.id.author)TextView author;
        @Nullable @BindView(R.id.button)ToggleButton button;
        @Nullable @BindView(R.id.summary)TextView summary;
        @Nullable @BindView(R.id.price)TextView newPrice;
        @Nullable @BindView(R.id.original)TextView oldPrice;
        View rootView;

        public FreeLimitTopicViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }

        /**
         * A null book hides the row with INVISIBLE, which keeps its space in the list, and skips
         * all binding.
         */
        public void bind(ServerApi.Book book) {
            if (book == null) {
                rootView.setVisibility(View.INVISIBLE);
                return;
            }
            String price;
            // Each bind records a show event for this book, carrying the topic id and the current
            // user id.
            ContextParam contextParam = new ContextParam(ContextParam.EntryType.SPECIALS_DETAIL, topicId, ((BaseActivity)getActivity()).getAuthorityManager().getUid());
            StatsUtils.showBook(book.id,book.rootCategoryId, book.category, contextParam);
            rootView.setVisibility(View.VISIBLE);
            EBookUtils.displayImage(book.image, cover);
            title.setText(book.name);
            EBookUtils.setWaterMark(book, cover);

            // Both price views are made visible first, because a recycled row may have been hidden
            // by an earlier bind.
            newPrice.setVisibility(View.VISIBLE);
            oldPrice.setVisibility(View.VISIBLE);

            // For specialType 2 and 3, the price is specialOffer formatted with the yuan sign. For
            // type 1 with payType 0, specialOffer is divided by 10 for the discount text; for
            // example 85 becomes "8.5" before subZeroAndDot. For type 1 with any other payType,
            // the price is currentTotalPrice. For any other type, the price is the book-coin word
            // price or the current total, and newPrice is hidden.
            if (book.specialType == 2) {
                price = "¥" + EBookUtils.formatPrice(book.specialOffer);
            } else if (book.specialType == 3) {
                price ="¥" + EBookUtils.formatPrice(book.specialOffer);
            } else if (book.specialType == 1) {
                if (book.payType == 0) {
                    price = getResources().getString(R.string.discount_tip_in,EBookUtils.subZeroAndDot(getActivity(),(book.specialOffer/10f) + ""));
                } else {
                    price = "¥" + EBookUtils.formatPrice(book.currentTotalPrice);
                }
            } else {
                if (book.payType == 0) {
                    price = getResources().getString(R.string.book_price_bookcoin, book.wordPrice);
                } else {
                    price = "¥" + EBookUtils.formatPrice(book.currentTotalPrice);
                }
                newPrice.setVisibility(View.GONE);
            }

            if (newPrice != null) {
                newPrice.setTextColor(getResources().getColor(R.color.special_limit_bg_color));
                newPrice.setText(price);
            }

            // The old price is always struck through. For type 1 with payType 0 it shows the word
            // price in book coins. In all other cases it shows originalTotalPrice divided by 100
            // as a float; for example 1250 shows as "¥12.5".
            if (oldPrice != null) {
                String oldPriceText = "";
                if (book.specialType == 1) {
                    if (book.payType == 0) {
                        oldPriceText = getResources().getString(R.string.book_price_bookcoin, book.wordPrice);
                        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        oldPriceText = "¥" + book.originalTotalPrice/100.0f;
                        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                } else {
                    oldPriceText = "¥" + book.originalTotalPrice/100.0f;
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                oldPrice.setText(oldPriceText);
            }

            // specialType 0 hides both price views, overriding the visibility set above.
            if(book.specialType == 0) {
                newPrice.setVisibility(View.GONE);
                oldPrice.setVisibility(View.GONE);
            }

            if (author != null) {
                author.setText(book.author);
            }

            if (summary != null) {
                summary.setText(StringUtils.trim(book.summary, 3));
            }

            // The row's tag is the value that both this click listener and the list's item click
            // listener read back.
            rootView.setTag(book);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() != null) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        if (view.getTag() instanceof ServerApi.Book) {
                            ContextParam contextParam = new ContextParam(ContextParam.EntryType.SPECIALS_DETAIL, topicId);
                            activity.startBookDetailActivity((ServerApi.Book) view.getTag(), contextParam, false);
                        }
                    }
                }
            });

            if (button != null) {
                // Gives the toggle button the same book as its tag, so anything handling the
                // button can find the row's book.
                button.setTag(book);
            }
        }
    }

    /**
     * Keeps the list passed to setBooks as is. The caller must call notifyDataSetChanged
     * afterwards, as onDataLoaded does.
     */
    class FreeLimitTopicAdapter extends RecyclerView.Adapter{
        private List<ServerApi.Book> books;

        public FreeLimitTopicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches row views itself.
            View view = inflater.inflate(R.layout.free_limit_item_book, parent, false);
            return new FreeLimitTopicViewHolder(view);
        }

        public void bindViewHolder(FreeLimitTopicViewHolder holder, int position) {
            holder.bind(books.get(position));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates FreeLimitTopicViewHolder
            // instances.
            bindViewHolder((FreeLimitTopicViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return books != null ? books.size() : 0;
        }

        public void setBooks(List<ServerApi.Book> books) {
            this.books = books;
        }
    }

    /**
     * Loads one topic's book list over HTTP and unwraps the value from the result envelope.
     */
    static class FreeLimitTopicLoader extends AsyncHttpLoader<HttpResult<ServerApi.SpecialPriceListBooks.Value>, ServerApi.SpecialPriceListBooks.Value> {
        long topicId;

        public FreeLimitTopicLoader(Context context, AsyncHttpClient httpClient, HttpMethod method, long topicId) {
            super(context, httpClient, method);
            this.topicId = topicId;
        }

        @Override
        public String getUrl() {
            return ServerApi.SpecialPriceListBooks.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            super.getParams(params);
            // Adds the topic id and a fixed type of 2 to the parameters supplied by the base
            // loader.
            params.add("id", String.valueOf(topicId));
            params.add("type", String.valueOf(2));
        }

        @Override
        public ServerApi.SpecialPriceListBooks.Value convertResponseToTarget(HttpResult<ServerApi.SpecialPriceListBooks.Value> response) {
            return unwrapResult(response);
        }

        public ServerApi.SpecialPriceListBooks.Value unwrapResult(HttpResult<ServerApi.SpecialPriceListBooks.Value> response) {
            // A null response yields null, which onDataLoaded turns into an empty list.
            return response != null ? response.value : null;
        }
    }

    static class RowItemDecoration extends RecyclerView.ItemDecoration {

        private RowItemDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds distance_7 above and below every row, so two adjacent rows are separated by
            // twice that value. The dimension is read from the application context on each call.
            outRect.top =  (int) Abase.getContext().getResources().getDimension(R.dimen.distance_7);
            outRect.bottom = (int) Abase.getContext().getResources().getDimension(R.dimen.distance_7);
        }
    }

}
