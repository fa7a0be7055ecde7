/*
 * Shows search suggestions for the words typed in SearchActivity. startHint stores the words and
 * restarts loader LOADER_ID_SEARCH_HINT. That loader's SearchHintLoader requests page 0 with a
 * limit of 10, and onDataLoaded passes the items together with the words to SearchHintAdapter. The
 * adapter colors the first case-insensitive match of the words inside each hint. Tapping a hint
 * reports statistics and sends its text back to SearchActivity through setSearchWords. parseResult
 * also sets a static flag from the response's rules.cp value, and onClick reads that flag to
 * decide whether to send an extra report.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchHintFragment extends LoaderRecyclerViewFragment<ServerApi.SearchHintResult.Value> implements View.OnClickListener {
    private static final String TAG = SearchHintFragment.class.getName();

    protected static final int LOADER_ID_SEARCH_HINT = 7;
    private String searchWords = "";
    private String sessionId = "";
    private String searchId = "";
    private String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The fragment needs arguments: if none were set, getArguments() returns null and these
        // reads throw.
        super.onCreate(savedInstanceState);
        searchWords = getArguments().getString("search_words");
        sessionId = getArguments().getString("session_id");
        searchId = getArguments().getString("search_id");
        userId = getArguments().getString("user_id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hintAdapter =new SearchHintAdapter();
        RecyclerView recyclerView=getRecyclerView();
        recyclerView.setAdapter(hintAdapter);
        recyclerView.setOnScrollListener(scrollListener);
        if (recyclerView instanceof EBRecyclerView) {
            ((EBRecyclerView) recyclerView).setShowEmpty(false);
        }

    }

    @Override
    public void onDestroyView() {
        RecyclerView recyclerView= getRecyclerView();
        // Unregisters the same listener field that onViewCreated registered.
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {

    }

    /**
     * Static, so every instance shares it. Each SearchHintLoader constructor overwrites it, and
     * onClick reads it as the keyword passed to setClickRemind.
     */
    private static String searchKeyword;
    private RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any change of scroll state, including the start of a drag, hides the keyboard; the
            // cast means the host activity must be a SearchActivity.
            super.onScrollStateChanged(recyclerView, newState);
            ((SearchActivity)getActivity()).hideKeyboard();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public void startHint(String searchWords) {
        this.searchWords =searchWords;
        // The loader is destroyed before it is restarted so that onCreateLoader builds a new one
        // from the updated searchWords field. The bundle passed here is not read by
        // onCreateLoader.
        getLoaderManager().destroyLoader(LOADER_ID_SEARCH_HINT);

        getLoaderManager().restartLoader(LOADER_ID_SEARCH_HINT,getArguments(),this);
    }
    private SearchHintAdapter hintAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Static; parseResult writes it from the server response, and onClick reads it.
     */
    private static boolean quixeyEnabled=false;
    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager= new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    public class SearchHintAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<ServerApi.SearchHintResult.HintEntity> hints;
        private String keyword;
        private int keywordColor = Color.rgb(7, 182, 180);

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.search_hint_item, viewGroup, false);
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i){
            if (hints == null || hints.size() < i)
                return;
            ServerApi.SearchHintResult.HintEntity entity = hints.get(i);
            // Example: tip "Harry Potter" with keyword "pot" gives start 6, and 6 <= 12 - 3, so
            // characters 6 to 9 ("Pot") are colored. The upper bound keeps the span inside the
            // tip, because lowercasing can change a string's length.
            int start = entity.tip.toLowerCase().indexOf(keyword.toLowerCase());
            if (start >= 0 && start <= entity.tip.length() - keyword.length()) {
                SpannableString string = new SpannableString(entity.tip);
                string.setSpan(new ForegroundColorSpan(keywordColor)
                        , start, start + keyword.length()
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tipView.setText(string);
            } else {
                viewHolder.tipView.setText(entity.tip);
            }
            // The plain tip text and its adapter position are stored on the view so that onClick
            // can read them back.
            viewHolder.tipView.setTag(entity.tip);
            viewHolder.tipView.setTag(R.id.position_id,i);
            viewHolder.tipView.setOnClickListener(SearchHintFragment.this);
        }

        @Override
        public int getItemCount(){
            return hints != null ? hints.size() : 0;
        }

        public void setData(List<ServerApi.SearchHintResult.HintEntity> hints, String keyword) {
            this.keyword = keyword;
            this.hints = hints;

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tipView;

        public ViewHolder(View v) {
            super(v);
            tipView = (TextView) v.findViewById(R.id.search_hint_item_text);
        }
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        // Takes every request value from fields, not from the bundle: the current sessionId,
        // searchWords and searchId, page 0 and at most 10 hints.
        return new SearchHintLoader(getActivity(),
                ((BaseActivity)getActivity()).getHttpClientManager().getDeviceAsyncClient(),
                ServerApi.SearchHintResult.METHOD,sessionId,searchWords,0,10,searchId);
    }

    @Override
    public void onDataLoaded(Loader<ServerApi.SearchHintResult.Value> loader, ServerApi.SearchHintResult.Value value) {
        // A null value, or one with null or empty items, ends with the adapter holding an empty
        // list, so the previous hints are cleared instead of left on screen.
        if (value != null) {
            hintAdapter.setData(value.items, searchWords);
            hintAdapter.notifyDataSetChanged();
        }
        if (value == null || value.items == null || value.items.size() == 0) {
            hintAdapter.setData(new ArrayList<ServerApi.SearchHintResult.HintEntity>(), searchWords);
            hintAdapter.notifyDataSetChanged();
        }
    }

    static class SearchHintLoader extends AsyncHttpLoader<HttpResult<ServerApi.SearchHintResult.Value>, ServerApi.SearchHintResult.Value> {
        private int page;
        private int limit;
        private String category;
        private String subCategory;
        private String sessionId;
        private String searchId;
        private String keyword;

        @Override
        public ServerApi.SearchHintResult.Value convertResponseToTarget(HttpResult<ServerApi.SearchHintResult.Value> response) {
            return parseResult(response);
        }

        public SearchHintLoader(Context context, AsyncHttpClient client,
                                HttpMethod method,String sessionId,String keyword,int page,int limit,String searchId) {
            super(context, client, method);
            this.page = page;
            this.limit =limit;
            this.sessionId = sessionId;
            this.searchId = searchId;
            this.keyword = keyword;
            searchKeyword = keyword;
        }
        @Override
        public String getUrl() {
            return ServerApi.SearchHintResult.getUrl();
        }

        /**
         * Returns result.value unchanged, which may be null. The static flag changes only when
         * rules.cp is present, so a response without it keeps the previous setting.
         */
        public ServerApi.SearchHintResult.Value parseResult(HttpResult<ServerApi.SearchHintResult.Value> result) {
            if (result != null) {
                if(null != result.value&&null!= result.value.rules&&null!= result.value.rules.cp) {
                    if(result.value.rules.cp.equals("quixey")){
                        quixeyEnabled = true;
                    }else {
                        quixeyEnabled = false;

                    }
                 }
                return result.value;
            }
            return null;
        }

        @Override
        public void getParams(RequestParams param) {
            // keyword, session_id, search_id, page and limit are always sent; category and
            // sub_category are sent only when they are non-null.
            param.put("keyword", keyword);
            param.put("session_id",sessionId);
            param.put("search_id",searchId);
            if (null != category) {
                param.put("category", category);
            }

            if (null != subCategory) {
                param.put("sub_category", subCategory);
            }
            param.put("page", page);
            param.put("limit",limit);
        }
    }
    @Override
    public void onClick(View view) {
        // The view's tags hold the tip text and its position, as set in onBindViewHolder. The
        // extra stats report is sent only when the flag was set by the last parsed response.
        if(R.id.search_hint_item_text == view.getId()) {
            if(view.getTag()!=null){
                String name=(String)view.getTag();
                int index=(int)view.getTag(R.id.position_id);
                if(quixeyEnabled) {
                    StatsUtils.reportQuixeyEvent(3, userId, sessionId, searchId, index,searchWords);
                }
                StatsUtils.setClickRemind(searchKeyword, name);
                ((SearchActivity)getActivity()).setSearchWords(name);
            }
        }

    }

    @Override public void onStart() {
        // Start and stop of the suggestion page are reported together with the fragment's visible
        // lifetime.
        super.onStart();
        StatsUtils.pageStartSearchSuggest();
    }

    @Override public void onStop() {
        super.onStop();
        StatsUtils.pageStopSearchSuggest();
    }
}
