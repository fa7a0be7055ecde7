/*
 * Shows hot search words and recent search history in a list, and keeps at most ten past searches
 * in storage. A loader fetches hot words for the configured channel shortly after the activity is
 * created. Each load result and each history deletion runs a rebuild, which reads stored history
 * on a worker thread and posts the result to the main thread. Hot words are drawn in the
 * always-present header, and the history group is the only list item. Tapping a word reports it to
 * the stats helper and hands it to the hosting search activity.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.common.widget.LabelLayout;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.databases.SearchHistory;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchHotWordAndHistoryFragment extends RecyclerViewFragment{

    /**
     * Copied from the fragment arguments in onCreate. The three ids go into hot-word click
     * reports, and channel is sent as the loader's channel parameter.
     */
    private String sessionId = "";
    private String searchId = "";
    private String userId = "";
    private int channel = -1;

    /**
     * Refilled in place on the main thread by the rebuild; the header reads it directly, not
     * through the adapter data.
     */
    private SearchWord hotWordGroup = new SearchWord();
    /**
     * Holds at most the history group; hot words are kept out of it and shown through the header.
     */
    private ArrayList<SearchWord> searchWordGroups = new ArrayList<>();
    private HotWordLoader hotWordLoader;
    /**
     * Last non-null hot-word result; a null load leaves the previous value in place.
     */
    private ServerApi.HotWord.Value hotWord;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onActivityCreated and used by the adapter to inflate header and rows, so it must be
     * set before the adapter creates any holder.
     */
    private LayoutInflater inflater;

    /**
     * Posted with a 100 ms delay from onActivityCreated. The attached check stops a loader restart
     * once the fragment has gone. Loader id 1 is the only one used here.
     */
    private Runnable restartLoaderRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDetached() && isAdded()) {
                getLoaderManager().restartLoader(1, null, loaderCallbacks);
            }
        }
    };

    /**
     * Shared by hot-word labels and history rows. Each clickable view must carry the word as its
     * plain tag and an Integer word_type tag. Hot-word views also need a position_id tag, which is
     * read only for them.
     */
    private final View.OnClickListener wordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String word = (String) v.getTag();
            int wordType = (Integer)v.getTag(R.id.word_type);
            if (wordType == SearchWord.TYPE_HOT_WORD) {
                int position = (Integer) v.getTag(R.id.position_id);
                StatsUtils.clickSearchHot(word, position);
                StatsUtils.reportQuixeyEvent(2,
                        userId,
                        sessionId, searchId, position, word);
            } else {
                StatsUtils.clickSearchHistory(word);
            }
            ((SearchActivity) getActivity()).setSearchWords(word);
        }
    };

    /**
     * Works off the main thread because it reads and deletes stored history. The word comes from
     * the button tag set in SubItemViewHolder.bind. Only the first matching entry is deleted, and
     * then the list is rebuilt.
     */
    private final View.OnClickListener deleteHistoryListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String word = (String) view.getTag();
                    for (SearchHistory history : SearchHistory
                            .loadHistorylist()) {
                        if (history.word.equals(word)) {
                            history.delete();
                            break;
                        }
                    }
                    onNetworkRecovered();
                }
            }).start();
        }
    };


    private LoaderManager.LoaderCallbacks<ServerApi.HotWord.Value> loaderCallbacks
            = new LoaderManager.LoaderCallbacks<ServerApi.HotWord.Value>() {

        @Override
        public Loader<ServerApi.HotWord.Value> onCreateLoader(int id, Bundle args) {
            // Requires the host to be a BaseActivity; the loader uses the channel value read in
            // onCreate.
            hotWordLoader = new HotWordLoader(getActivity(), channel,
                    ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(),
                    ServerApi.HotWord.METHOD);
            return hotWordLoader;
        }

        @Override
        public void onLoadFinished(Loader<ServerApi.HotWord.Value> loader, ServerApi.HotWord.Value data) {
            onHotWordLoaded(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<ServerApi.HotWord.Value> loader) {
        }

        public void onHotWordLoaded(
                Loader<ServerApi.HotWord.Value> loader, ServerApi.HotWord.Value data) {
            // A failed or empty response gives null, which keeps the last hot words instead of
            // blanking them. The rebuild runs either way.
            if (null != data) {
                hotWord = data;
            }
            onNetworkRecovered();
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any scroll state change, including the start of a drag, hides the soft keyboard
            // through the host search activity.
            super.onScrollStateChanged(recyclerView, newState);
            ((SearchActivity)getActivity()).hideKeyboard();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set. A missing string key leaves its id null, and a missing
        // channel reads as 0.
        sessionId = getArguments().getString("session_id");
        searchId = getArguments().getString("search_id");
        userId = getArguments().getString("user_id");
        channel = getArguments().getInt("channel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotword_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list stays hidden until a rebuild finds hot words or history.
        setRecyclerViewShown(false);

        inflater = getLayoutInflater(savedInstanceState);
        // The loader is started 100 ms later through restartLoaderRunnable rather than here.
        getHandler().postDelayed(restartLoaderRunnable, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the add in onViewCreated, so the listener is not left on the discarded list.
        getRecyclerView().removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The adapter only exists from here on, so a rebuild that posts setData has to run after
        // the view is created.
        adapter = new Adapter();
        setAdapter(adapter);
        getRecyclerView().addOnScrollListener(scrollListener);
    }

    /**
     * Tied to the main looper so worker threads can post UI updates, as the rebuild does.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 更新历史搜索
     */
    public void updateHistoryWords(final String keyWrods) {
        // Runs on a worker thread. A word already in history only gets its time refreshed.
        // Otherwise it is added, and when ten entries already exist, the oldest is deleted first.
        // This holds the store at ten, matching the ten row slots.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SearchHistory> historyList = SearchHistory.loadHistorylist();
                for (SearchHistory history : historyList) {
                    if (keyWrods.equals(history.word)) {
                        history.time = System.currentTimeMillis();
                        history.save();
                        return;
                    }
                }
                if (historyList.size() < 10) {
                    //更新时间,保存到数据库
                    SearchHistory sh = new SearchHistory();
                    sh.time = System.currentTimeMillis();
                    sh.word = keyWrods;
                    sh.save();
                } else {
                    //删除数据库中时间最远的
                    SearchHistory sh = historyList.get(0);
                    // Linear scan for the smallest time: with times 40, 12 and 30, the entry at 12
                    // is removed.
                    for (int i = 1; i < historyList.size(); i++) {
                        SearchHistory shh = historyList.get(i);
                        if (shh.time < sh.time) {
                            sh = shh;
                        }
                    }
                    sh.delete();
                    SearchHistory shhh = new SearchHistory();
                    shhh.time = System.currentTimeMillis();
                    shhh.word = keyWrods;
                    shhh.save();
                }
            }
        }).start();
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        return layoutManager;
    }

    /**
     * Fetches hot words over HTTP for one channel. The base loader drives the request, and this
     * class supplies the URL, the channel parameter and the unwrapping of the result value.
     */
    static class HotWordLoader extends AsyncHttpLoader<HttpResult<ServerApi.HotWord.Value>, ServerApi.HotWord.Value> {
        private int channel;

        public HotWordLoader(Context context, int channel, AsyncHttpClient asyncHttpClient,
                             HttpMethod method) {
            super(context, asyncHttpClient, method);
            this.channel = channel;
        }

        @Override
        public String getUrl() {
            return ServerApi.HotWord.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            // The channel is sent as text before the base class adds its own parameters; channel 3
            // goes out as "3".
            params.put("channel",String.valueOf(channel));
            super.getParams(params);
        }

        @Override
        public ServerApi.HotWord.Value convertResponseToTarget(HttpResult<ServerApi.HotWord.Value> response) {
            return extractValue(response);
        }

        public ServerApi.HotWord.Value extractValue(HttpResult<ServerApi.HotWord.Value> data) {
            // A null response maps to null, which onHotWordLoaded treats as keeping the previous
            // hot words.
            return (null == data) ? null : data.value;
        }
    }

    /**
     * One group of words with its kind; the two type values double as the adapter's item view
     * types.
     */
    public static class SearchWord {
        public static final int TYPE_HOT_WORD = 0x0001;
        public static final int TYPE_HISTORY = 0x0002;

        public int mType;
        public List<String> mWords = new ArrayList<String>();
    }

    /**
     * Rebuild path shared by the loader callback and history deletion. History is read on a worker
     * thread, while the shared groups are cleared and refilled only on the main thread, where the
     * adapter reads them.
     */
    private void onNetworkRecovered() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SearchHistory> historyList = SearchHistory.loadHistorylist();
                final SearchWord histroyGroup = new SearchWord();
                histroyGroup.mType = SearchWord.TYPE_HISTORY;
                for (SearchHistory sh : historyList) {
                    histroyGroup.mWords.add(sh.word);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchWordGroups.clear();
                        // The same group object is reused, so the header sees the new words
                        // without a new reference.
                        hotWordGroup.mWords.clear();

                        if (null != hotWord) {
                            hotWordGroup.mType = SearchWord.TYPE_HOT_WORD;
                            hotWordGroup.mWords.addAll(hotWord.words);
                        }
                        if (!histroyGroup.mWords.isEmpty()) {
                            searchWordGroups.add(histroyGroup);
                        }
                        // No history group and no hot words hides the list, and the adapter keeps
                        // its previous data.
                        if ((searchWordGroups == null || searchWordGroups.size() == 0)
                                && (hotWordGroup == null || hotWordGroup.mWords == null || hotWordGroup.mWords.size() == 0)) {
                            setRecyclerViewShown(false, isResumed());
                        } else {
                            setRecyclerViewShown(true, isResumed());
                            // Only the history group goes to the adapter; the header reads
                            // hotWordGroup directly when it is bound.
                            adapter.setData(searchWordGroups);
                        }
                    }
                });
            }

        }).start();
    }

    private Adapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartSearchHot();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopSearchHot();
    }

    /**
     * The header always exists and shows hot words; each basic item is one word group.
     */
    public class Adapter extends HeaderRecyclerViewAdapter<SearchContainerViewHolder, HotWordViewHolder, RecyclerView.ViewHolder> {
        private List<? extends SearchWord> data;

        public void setData(List<? extends SearchWord> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getBasicItemType(int i) {
            // An index past the data, or a group of another type, gives -1.
            if (data != null && data.size() > i) {
                SearchWord word = data.get(i);
                if (word.mType == SearchWord.TYPE_HISTORY) {
                    return SearchWord.TYPE_HISTORY;
                }
                if (word.mType == SearchWord.TYPE_HOT_WORD) {
                    return SearchWord.TYPE_HOT_WORD;
                }
            }
            return -1;
        }

        @Override
        public boolean useHeader() {
            return true;
        }

        @Override
        public HotWordViewHolder onCreateHeaderViewHolder(ViewGroup headerGroup, int headerType) {
            View view = inflater.inflate(R.layout.search_hot_word_item, headerGroup, false);
            return new HotWordViewHolder(view);
        }

        @Override
        public void onBindHeaderView(HotWordViewHolder headerViewHolder, int i) {
            if (hotWordGroup == null || hotWordGroup.mWords == null || hotWordGroup.mWords.size() == 0) {
                return;
            }
            headerViewHolder.bindHotWords();
        }

        @Override
        public SearchContainerViewHolder onCreateBasicItemViewHolder(ViewGroup viewGroup, int viewType) {
            View view = inflater.inflate(R.layout.search_history_item, viewGroup, false);
            return new ListViewHolder(view);
        }

        @Override
        public void onBindBasicItemView(SearchContainerViewHolder viewHolder, int i) {
            // An out-of-range index passes null, which bindWords treats as nothing to draw.
            if (data != null && data.size() > i) {
                viewHolder.bindWords(data.get(i));
            } else {
                viewHolder.bindWords(null);
            }
        }

        @Override
        public int getBasicItemCount() {
            return null != data ? data.size() : 0;
        }

        @Override
        public boolean alwaysShowHeaderFooter() {
            return true;
        }

    }

    class HotWordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_layout)
        LabelLayout mFlowLayout;

        @BindView(R.id.hot_text)
        TextView mHotTextView;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds all labels on every bind and reports a show event for each one.
         */
        public void bindHotWords() {
            mHotTextView.setVisibility(View.VISIBLE);
            mFlowLayout.setVisibility(View.VISIBLE);
            mFlowLayout.removeAllViews();
            if (hotWordGroup != null
                    && hotWordGroup.mWords != null
                    && hotWordGroup.mWords.size() > 0
                    && mFlowLayout != null) {
                for (int i = 0; i < hotWordGroup.mWords.size(); i++) {
                    String word = hotWordGroup.mWords.get(i);
                    // Positions are indexes in the full word list, so words after a skipped null
                    // keep their original index.
                    if (word == null) {
                        continue;
                    }
                    TextView button = mFlowLayout.createButton(word);
                    button.setTag(word);
                    button.setTag(R.id.word_type,SearchWord.TYPE_HOT_WORD);
                    button.setTag(R.id.position_id, i);
                    StatsUtils.showSearchHotWord(word, i);
                    button.setOnClickListener(wordClickListener);
                    if (getActivity() != null) {
                        // The size is 14 scaled by screen density, in pixels; a density of 3 gives
                        // 42 px.
                        button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getDensity(getActivity()) * 14);
                    }
                    mFlowLayout.addLabel(button);
                }
            } else {
                // With no words, both the heading and the label area are hidden.
                mHotTextView.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain holder for one word slot inside a history row, not a list item itself.
     */
    class SubItemViewHolder {
        @BindView(R.id.search_word)
        TextView mSearchWord;

        @Nullable
        @BindView(R.id.delete_history)
        ImageButton mDeleteHistoryButton;

        View itemView;

        public SubItemViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            if (mDeleteHistoryButton != null) {
                mDeleteHistoryButton.setOnClickListener(deleteHistoryListener);
            }
        }

        public void bind(String searchWord,int type, int position) {
            // A null word hides the slot and turns off clicks, so empty slots take no taps.
            if (searchWord == null) {
                itemView.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
                return;
            }
            itemView.setClickable(true);
            itemView.setOnClickListener(wordClickListener);
            itemView.setVisibility(View.VISIBLE);
            mSearchWord.setText(searchWord);
            // These are the tags wordClickListener reads; the delete button carries the same word
            // for deleteHistoryListener.
            itemView.setTag(searchWord);
            itemView.setTag(R.id.word_type,type);
            itemView.setTag(R.id.position_id, position);
            if (mDeleteHistoryButton != null) {
                mDeleteHistoryButton.setTag(searchWord);
            }
        }
    }

    /**
     * Row with a fixed set of word slots. Subclasses supply the slot views and must bind them
     * before calling initSubItems, since that reads getItemViews.
     */
    abstract class SearchContainerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_word)
        TextView historyWord;
        protected List<SubItemViewHolder> subItems = new ArrayList<SubItemViewHolder>();

        public SearchContainerViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract List<View> getItemViews();

        protected void initSubItems() {
            List<View> itemViews = getItemViews();
            if (itemViews == null) {
                return;
            }
            for (View itemView : itemViews) {
                subItems.add(new SubItemViewHolder(itemView));
            }
        }

        public void bindWords(SearchWord searchWords) {
            List<View> itemViews = getItemViews();
            // A null group returns without touching the slots, so they keep what they showed
            // before.
            if (searchWords == null || itemViews == null) {
                return;
            }
            int i = 0;
            // Fills the first min(words, slots) slots and hides the rest. With 3 words in 10
            // slots, slots 0 to 2 are shown and 3 to 9 are hidden. Words beyond the slot count are
            // not shown.
            for (i = 0; i < searchWords.mWords.size() && i < subItems.size(); i++) {
                String word = searchWords.mWords.get(i);
                SubItemViewHolder holder = subItems.get(i);
                holder.bind(word,searchWords.mType,i);
            }

            for (; i < subItems.size(); i++) {
                SubItemViewHolder holder = subItems.get(i);
                holder.bind(null,0,0);
            }
        }
    }


    /**
     * The history row: ten slot views bound by id, in order from one to ten.
     */
    class ListViewHolder extends SearchContainerViewHolder {

        @BindViews({R.id.word_one, R.id.word_two, R.id.word_three, R.id.word_four, R.id.word_five,
                R.id.word_six, R.id.word_seven, R.id.word_eight, R.id.word_nine, R.id.word_ten})
        List<View> items;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, because the slot list is null until binding fills it.
            initSubItems();
        }

        @Override
        protected List<View> getItemViews() {
            return items;
        }

        @Override
        public void bindWords(SearchWord searchWords) {
            super.bindWords(searchWords);

            int historyVisibility = View.GONE;
            if (hotWord != null && !hotWord.words.isEmpty()) {
            }
            // The section heading shows only when the group has words.
            if (searchWords == null || searchWords.mWords.isEmpty()) {
                historyVisibility = View.GONE;
            } else {
                historyVisibility = View.VISIBLE;
                historyWord.setOnClickListener(null);
            }
            historyWord.setVisibility(historyVisibility);
        }
    }
}
