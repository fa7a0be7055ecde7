/*
 * Shows the books of one limited-time-free topic in a vertical list, with a countdown in the
 * action bar. Fragment arguments supply the topic title, the topic id and the timing values.
 * `onCreateLoader` builds a loader that requests the topic's books, and `onDataLoaded` hands that
 * list to the adapter. Each view holder fills one row and opens book detail when tapped.
 * `timerTask` posts itself again every second once started: `setupActionBar` and `onResume` start
 * it, and `onPause` removes it.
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
import flyme.support.v7.widget.RecyclerView;

import java.util.List;

public class FreeLimitTopicFragment extends LoaderRecyclerViewFragment<ServerApi.FreeLimitListBooks.Value> {
    private FreeLimitTopicAdapter adapter;
    private long timeEnd;
    private long timeBegin;
    private LayoutInflater layoutInflater;
    private long startElapsed;
    private TextView timerView;
    private View actionBarView;
    private String title = "";
    private long topicId = 0;
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // `timerView` is null until `setupActionBar` inflates it. Until then the task only
            // reschedules itself.
            if (FreeLimitTopicFragment.this.timerView != null) {
                // Converts the clock to whole seconds and subtracts the start offset taken from
                // the arguments, so `timeBegin` and `timeEnd` are read as seconds after that
                // offset. Example: `startElapsed` is 1000 and `elapsedRealtime` is 1,060,000 ms,
                // so `elapsedSeconds` is 60. With `timeBegin` 0 and `timeEnd` 3600, the text shows
                // 3540 seconds left.
                long elapsedSeconds = (SystemClock.elapsedRealtime() / 1000 - startElapsed);
                if (elapsedSeconds < timeBegin) {
                    timerView.setText("限免未开始");
                } else {
                    if (elapsedSeconds > timeEnd) {
                        timerView.setText("限免已结束");
                    } else {
                        long leftTime = timeEnd - elapsedSeconds;
                        timerView.setText(EBookUtils.changeTimeToStr(leftTime));
                    }
                }
            }
            // Reposts whether or not text was set, so the chain keeps running until
            // `removeCallbacks` is called.
            getHandler().postDelayed(timerTask, 1000);
        }
    };

    public FreeLimitTopicFragment() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown chain while the fragment is not visible.
        getHandler().removeCallbacks(timerTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds every visible row when the fragment comes back.
            adapter.notifyDataSetChanged();
        }
        getHandler().postDelayed(timerTask, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before `super.onCreateView`, so `topicId` is already set when the loader is
        // created. Without arguments the id and the timing values stay 0, and the title stays
        // empty.
        if (getArguments() != null) {
            title = getArguments().getString("topic_tile");
            topicId = getArguments().getLong("topic_id");
            startElapsed = getArguments().getLong("topic_jet");
            timeBegin = getArguments().getLong("topic_time_begin");
            timeEnd = getArguments().getLong("topic_time_end");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `onDataLoaded` uses `adapter` without a null check, so it depends on this having run
        // before data arrives.
        adapter = new FreeLimitTopicAdapter();
        getRecyclerView().setAdapter(adapter);
        // `newViewHolder` inflates rows with this inflater.
        layoutInflater = getLayoutInflater(savedInstanceState);
        int top = EBookUtils.getFakeTitleHeight(getActivity());
        getRecyclerView().setPadding(0, top, 0, 0);
        getRecyclerView().setEnableHoldPress(true);
        getRecyclerView().setLongClickable(false);
        getRecyclerView().addItemDecoration(new RowItemDecoration());

        // Hides the empty-state display until the first load finishes. `onDataLoaded` turns it
        // back on, so an empty list shows the empty state only after data was actually fetched.
        if (getRecyclerView() instanceof EBRecyclerView) {
            ((EBRecyclerView) getRecyclerView()).setShowEmpty(false);
        }
    }


    @Override
    public void onDataLoaded(Loader<ServerApi.FreeLimitListBooks.Value> loader, ServerApi.FreeLimitListBooks.Value data) {
        if (getRecyclerView() instanceof EBRecyclerView) {
            ((EBRecyclerView) getRecyclerView()).setShowEmpty(true);
        }
        // Null data leaves `books` null, which `getItemCount` reports as 0 rows.
        List<ServerApi.Book> books = null;
        if (data != null) {
            books = data.books;
        }
        adapter.setBooks(books);
        adapter.notifyDataSetChanged();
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
        // A new custom view is inflated each time this runs, and `timerView` is repointed to the
        // timer inside it.
        actionBarView = LayoutInflater.from(getActivity())
                .inflate(R.layout.free_limit_books_custom_layout, null);
        timerView = (TextView) actionBarView.findViewById(R.id.free_limit_timer);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        actionBar.setCustomView(actionBarView, params);

        // Removes any pending run before posting an immediate one, so only one chain of reposts
        // ticks the timer.
        this.getHandler().removeCallbacks(timerTask);
        this.getHandler().post(timerTask);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartFreesDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopFreesDetail();
    }

    @Override
    public Loader<ServerApi.FreeLimitListBooks.Value> onCreateLoader(int id, Bundle args) {
        // The cast requires the host activity to be a `BaseActivity`, which supplies the HTTP
        // client.
        return new FreeLimitTopicLoader(getApplicationContext(),
                ((BaseActivity) getActivity()).getHttpClientManager().getAsyncHttpClient(),
                ServerApi.FreeLimitListBooks.METHOD, topicId);
    }

    /**
     * Holds the list by reference. `setBooks` must be followed by `notifyDataSetChanged`, as
     * `onDataLoaded` does.
     */
    class FreeLimitTopicAdapter extends RecyclerView.Adapter {
        private List<ServerApi.Book> books;

        @Override
        public FreeLimitTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FreeLimitTopicViewHolder) holder, position);
        }

        public FreeLimitTopicViewHolder newViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.free_limit_item_book, parent, false);
            return new FreeLimitTopicViewHolder(view);
        }

        public void bindItem(FreeLimitTopicViewHolder holder, int position) {
            // `position` is always below `getItemCount`, so `books` is non-null here.
            ServerApi.Book book = books.get(position);
            holder.bindBook(book);
        }

        @Override
        public int getItemCount() {
            return books != null ? books.size() : 0;
        }

        public void setBooks(List<ServerApi.Book> books) {
            this.books = books;
        }
    }

    class FreeLimitTopicViewHolder extends RecyclerView.ViewHolder {
        View itemView;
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
        @BindView(R.id.price)
        TextView offerType;
        @Nullable
        @BindView(R.id.original)
        TextView price;

        public FreeLimitTopicViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null entry keeps its slot but hides the row.
         */
        public void bindBook(ServerApi.Book book) {
            if (book == null) {
                itemView.setVisibility(View.INVISIBLE);
                return;
            }

            // An impression stat, carrying the user id, is sent every time a row is bound,
            // including when a recycled row is bound again.
            ContextParam param = new ContextParam(ContextParam.EntryType.FREES_DETAIL, topicId,
                    ((BaseActivity)getActivity()).getAuthorityManager().getUid());
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category, param);
            itemView.setVisibility(View.VISIBLE);
            EBookUtils.displayImage(book.image, cover);
            title.setText(book.name);
            // Only `freeType` equal to 3 counts as free. That case shows the "免费" (free) label and
            // the struck-through original price.
            boolean isFree = book.freeType == 3;
            EBookUtils.setWaterMark(book, cover);
            if (offerType != null && isFree) {
                offerType.setText("免费");
                offerType.setVisibility(View.VISIBLE);
            } else if (offerType != null) {
                offerType.setVisibility(View.GONE);
            }
            // Only `offerType` is checked before `price` is used, so both optional views are
            // expected together in the row layout.
            if (offerType != null) {
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
                // The price is stored in cents: an `originalTotalPrice` of 1999 becomes 19.99 and
                // shows as "￥19.99".
                float originPrice = book.originalTotalPrice / 100.0f;
                if (isFree) {
                    price.setText("￥" + originPrice);
                    price.setVisibility(View.VISIBLE);
                } else {
                    price.setVisibility(View.GONE);
                }
            }

            if (author != null) {
                author.setText(book.author);
            }
            if (summary != null) {
                summary.setText(StringUtils.trim(book.summary, 3));
            }

            // The click listener reads the book from the tag at click time, so a recycled row
            // opens whichever book was bound to it last.
            itemView.setTag(book);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemView.getTag() == null) {
                        return;
                    }
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (itemView.getTag() instanceof ServerApi.Book) {
                        ServerApi.Book book = (ServerApi.Book) itemView.getTag();
                        // Unlike the impression stat, the click stat is built without the user id.
                        ContextParam param = new ContextParam(ContextParam.EntryType.FREES_DETAIL, topicId);
                        StatsUtils.clickBook(book.id, book.rootCategoryId, book.category, param);
                        activity.startBookDetailActivity(book, null, false);
                    }
                    return;
                }
            });
            if (button != null) {
                button.setTag(book);
            }
        }
    }

    /**
     * Fetches one topic's book list. A null `HttpResult` becomes null data, which the fragment
     * shows as an empty list.
     */
    static class FreeLimitTopicLoader extends AsyncHttpLoader<HttpResult<ServerApi.FreeLimitListBooks.Value>, ServerApi.FreeLimitListBooks.Value> {
        long topicId;

        @Override
        public ServerApi.FreeLimitListBooks.Value convertResponseToTarget(HttpResult<ServerApi.FreeLimitListBooks.Value> response) {
            return parseResult(response);
        }

        public FreeLimitTopicLoader(Context context, AsyncHttpClient httpManager,
                                    HttpMethod httpMethod, long topicId) {
            super(context, httpManager, httpMethod);
            this.topicId = topicId;
        }

        @Override
        public String getUrl() {
            return ServerApi.FreeLimitListBooks.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            super.getParams(params);
            // Sends the topic id, with `type` fixed at 2.
            params.add("id", String.valueOf(topicId));
            params.add("type", String.valueOf(2));
        }

        public ServerApi.FreeLimitListBooks.Value parseResult(HttpResult<ServerApi.FreeLimitListBooks.Value> result) {
            if (result == null) {
                return null;
            } else {
                return result.value;
            }
        }
    }

    /**
     * Gives every row a top and a bottom offset of `distance_7`, so adjacent rows are separated by
     * twice that dimension. The dimension is read from resources on every call.
     */
    static class RowItemDecoration extends RecyclerView.ItemDecoration {
        private RowItemDecoration() {

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = (int) Abase.getContext().getResources()
                    .getDimension(R.dimen.distance_7);
            outRect.bottom = (int) Abase.getContext().getResources()
                    .getDimension(R.dimen.distance_7);

        }
    }

}
