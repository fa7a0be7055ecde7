/*
 * Shows the ranked books of a chart group one chart at a time, in a paged list, with a row of
 * radio buttons for switching charts when the group has more than one. The current chartId picks
 * which ChartDetailLoader pages books from the server. Each chart's loader, its merged book list
 * and its saved scroll position are cached by chart id, so switching back reuses them instead of
 * reloading. Loading waits until the fragment's menu first becomes visible. After that,
 * onDataLoaded feeds ChartDetailAdapter, restores scroll state and builds the header once, and
 * binding the footer row requests the next page.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StringUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartDetailFragment extends LoaderRecyclerViewFragment<List<ServerApi.RankListBook>> {

    /**
     * Key under which onSaveInstanceState stores the current chart id.
     */
    public static final String ARGUMENT_CHART_ID = "chart_id";

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    private long chartGroupId;                          //榜单列表ID
    private String chartGroupName;                      //榜单列表名称，用于统计信息
    private long chartId;                               //榜单ID
    private ArrayList<ServerApi.ChartGroup.Chart> chartList = new ArrayList<>();      //榜单列表
    private LayoutInflater inflater;
    private ChartDetailAdapter adapter;
    private ChartDetailLoader loader;
    private RadioGroup headerGroup;
    /**
     * Reset to false whenever a new view is created, and set to true once the header has been
     * built from the first data of the current chart.
     */
    private boolean headerInitialized;
    /**
     * Gates loading: initLoader does nothing until setMenuVisibility(true) has set this, and it is
     * never cleared afterwards.
     */
    private boolean menuShown;

    /**
     * Pairs one saveLayoutManagerState with the next setLayoutManagerState: a save is skipped
     * while this is true, and a restore applies only while it is true, then clears it.
     */
    private boolean layoutStateSaved;

    /**
     * All three maps are keyed by chart id and are filled as charts are loaded or left.
     */
    private Map<Long,ChartDetailLoader> loaderMap = new HashMap<>(3);
    private Map<Long,List<ServerApi.RankListBook>> booksMap = new HashMap<>(3);
    private Map<Long,Parcelable> layoutStateMap = new HashMap<>(3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved bundle carries the same keys as the arguments (see
        // onSaveInstanceState), so it is read in their place.
        Bundle argumentBundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (argumentBundle != null) {
            chartGroupName = argumentBundle.getString("chart_group_name");
            chartGroupId = argumentBundle.getLong("chart_group_id");
            chartList = argumentBundle.getParcelableArrayList("chart_list");
            // The start chart is always the first in the list, for example 7 for charts with ids
            // [7, 9]. It is -1 when the list is reported empty, and it is not read back from
            // ARGUMENT_CHART_ID.
            chartId = EBookUtils.isListEmpty(chartList)?-1L: chartList.get(0).id;
        }
        adapter = new ChartDetailAdapter();

        setLoaderDelay(500);
    }

    /**
     * Switching to another chart saves the scroll state under the old chartId before chartId
     * changes. It then shows that chart's cached books and scroll state, or restarts the loader
     * when its books or its loader are not cached yet.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            View radioButton = group.findViewById(checkedId);
            Object tag = radioButton.getTag();
            // Tags are boxed Longs, so equals against the boxed chartId ignores a re-check of the
            // chart already shown.
            if (tag != null && !tag.equals(chartId)) {
                saveLayoutManagerState();

                if(tag instanceof Long){
                    chartId = (Long)tag;
                }

                // The Object tag works as the map key because the keys are also Long.
                ChartDetailLoader loader = loaderMap.get(tag);
                List<ServerApi.RankListBook> books = booksMap.get(tag);
                getRecyclerView().stopScroll();
                if(books == null || loader == null){
                    restartLoader();
                }else{
                    ChartDetailFragment.this.loader = loader;
                    // The footer stays visible while the cached loader still reports more pages
                    // for that chart.
                    adapter.updateBooks(books,!loader.isFinished());
                    setLayoutManagerState();
                }
            }
        }
    };

    /**
     * Builds one equally weighted button per chart, but only when there are at least two; with one
     * chart the header is hidden. Button ids are list positions and tags are chart ids, so
     * check(0) selects the first chart, which matches the chartId chosen in onCreate.
     */
    public void initHeader(){
        if(chartList == null || headerInitialized){
            return;
        }
        if (chartList.size() > 1) {
            headerGroup.setVisibility(View.VISIBLE);
            // A width of 0 with weight 1 splits the row evenly between the buttons; each is 24dp
            // high, with 16dp side margins.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ScreenUtils.dp2Px(getContext(),24.0F));
            params.weight = 1;
            params.leftMargin = params.rightMargin = ScreenUtils.dp2Px(getContext(),16.0F);
            headerGroup.removeAllViews();
            int i = 0;
            for (ServerApi.ChartGroup.Chart chart : chartList) {
                RadioButton button = new RadioButton(getContext());
                button.setText(chart.name);
                button.setLayoutParams(params);
                // Ids run 0..n-1 in list order; the listener relies only on the tag, not on this
                // id.
                button.setId(i++);
                button.setTag(Long.valueOf(chart.id));
                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart_detail_heaeder_button));
                button.setTextColor(getResources().getColorStateList(R.color.chart_detail_header_text));
                button.setButtonDrawable(null);
                button.setEllipsize(TextUtils.TruncateAt.END);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                button.setGravity(Gravity.CENTER);
                headerGroup.addView(button);
            }
            headerGroup.check(0);
            // The listener is attached only after check(0), so the initial selection does not
            // trigger a chart switch or reload.
            headerGroup.setOnCheckedChangeListener(checkedListener);
        } else if (headerGroup != null){
            headerGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the list's LinearLayoutManager state under the current chartId. While an earlier save
     * has not yet been consumed by setLayoutManagerState, new saves are ignored, so the first one
     * is kept.
     */
    public void saveLayoutManagerState(){
        if(layoutStateSaved){
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        Parcelable top = layoutManager.onSaveInstanceState();
        layoutStateMap.put(chartId,top);
        layoutStateSaved = true;
    }

    /**
     * Acts only when a save is pending; it consumes the flag, then restores the state stored for
     * the now-current chartId. If that chart has none, it restores a fresh default SavedState.
     */
    public void setLayoutManagerState(){
        if(getRecyclerView() == null){
            return;
        }
        if(!layoutStateSaved){
            layoutStateSaved = false;
            return;
        }else{
            layoutStateSaved = false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if(layoutManager != null){
            Parcelable top = layoutStateMap.get(chartId);
            if(top == null){
                top = new LinearLayoutManager.SavedState();
            }
            layoutManager.onRestoreInstanceState(top);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The new view's header group starts empty, so the flag is cleared and the header is
        // rebuilt on the next data delivery.
        View view = inflater.inflate(R.layout.chart_detail_layout,container,false);
        headerGroup = (RadioGroup) view.findViewById(R.id.chart_detail_header);
        headerInitialized = false;
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys mirror the ones read in onCreate when the saved bundle replaces the
        // arguments.
        outState.putLong(ARGUMENT_CHART_ID,chartId);
        outState.putString("chart_group_name", chartGroupName);
        outState.putLong("chart_group_id", chartGroupId);
        outState.putParcelableArrayList("chart_list", chartList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter(adapter);
        getRecyclerView().setItemAnimator(null);/*禁用默认动画事件*/
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartChartDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopChartDetail();
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter's create methods inflate rows with this field, so it must be set before the
        // list asks for any holder.
        inflater = getLayoutInflater(savedInstanceState);
        MzRecyclerView recyclerView = getRecyclerView();
        recyclerView.setEnableHoldPress(true);
        recyclerView.setLongClickable(false);
        // The adapter itself opens the book detail on a row click.
        recyclerView.setOnItemClickListener(adapter);
    }

    /**
     * Uses this.loader, the loader of the chart currently shown; it must have been created by
     * onCreateLoader before the footer is bound.
     */
    protected boolean hasMore() {
        return !loader.isFinished();
    }

    protected void loadMore() {
        // Skipping while a request is in flight keeps repeated footer binds from stacking page
        // requests.
        if(!loader.isFinished() && !loader.isLoading()){
            loader.loadMore();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Only the first time the menu becomes visible schedules a restart 500ms later. If the
        // view does not exist yet, menuShown is still set but nothing is posted.
        if(menuVisible && !menuShown){
            menuShown = true;
            if(getView() != null){
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restartLoader();
                    }
                },500L);
            }
        }
    }

    @Override
    protected void initLoader() {
        if(!menuShown){
            return;
        }
        // The loader id is chartId narrowed to int, so each chart gets its own loader in the
        // LoaderManager.
        getLoaderManager().initLoader((int)chartId,onInitLoaderArgs(),this);
    }

    /**
     * 以当前榜单ID重启加载器
     */
    @Override
    public void restartLoader() {
        if (isAdded()) {
            try {
                // Any exception from restarting is logged and swallowed, so a failed restart
                // simply leaves the list unchanged.
                getLoaderManager().restartLoader((int)chartId,null,this);
            } catch (Exception e) {
                LogUtils.e("", e);
            }
        }
    }

    @Override
    public Bundle onInitLoaderArgs() {
        return null;
    }

    @Override
    public Loader<List<ServerApi.RankListBook>> onCreateLoader(int id, Bundle args) {
        BaseActivity baseActivity = ((BaseActivity) getActivity());
        // Each new loader pages 10 books per request for the current chartId, becomes the current
        // loader and replaces any cached loader for that chart.
        loader = new ChartDetailLoader(getActivity(),baseActivity.getHttpClientManager().getDeviceAsyncClient()
                ,ServerApi.ChartDetail.METHOD, 10,chartId);
        loaderMap.put(chartId,loader);
        return loader;
    }

    @Override
    public void onDataLoaded(Loader<List<ServerApi.RankListBook>> loader, List<ServerApi.RankListBook> data) {
        setRecyclerViewShown(true,isResumed());
        // Results from a loader whose id is not the current chart, such as a late reply for a
        // chart switched away from, are dropped.
        if(this.loader != null && loader.getId() == chartId){
            List<ServerApi.RankListBook> oldBooks = booksMap.get(this.loader.chartId);
            // Identity check: a new list object means a page was merged, so the cache and adapter
            // are refreshed. The same object means nothing was added, so only the footer may
            // change, for example once the last page is reached.
            if(oldBooks != data){
                booksMap.put(this.loader.chartId,data);
                if(this.loader.chartId == chartId){
                    if(adapter != null){
                        adapter.updateBooks(data,!this.loader.isFinished());
                    }
                    // Save then restore: after a switch to uncached chart 9, chart 7's state is
                    // already pending, so this save is skipped. The restore then consumes the flag
                    // and applies 9's state, or the default state if 9 has none. Without a pending
                    // save, the current position is saved and restored in place.
                    saveLayoutManagerState();
                    setLayoutManagerState();
                }
            }else{
                if(adapter != null){
                    adapter.setFooterVisible(!this.loader.isFinished());
                }
            }
            // The header is built only after the current chart's first results arrive.
            if(!headerInitialized){
                initHeader();
                headerInitialized = true;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ServerApi.RankListBook>> loader) {

    }

    /**
     * Butter Knife fills the annotated fields from the row view in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        @BindView(R.id.image)
        ImageView mBookImage;
        @BindView(R.id.title)
        TextView mBookName;
        @BindView(R.id.trade)
        TextView mTrade;
        @BindView(R.id.author)
        TextView mAuthorName;
        @BindView(R.id.summary)
        TextView mSummary;
        @BindView(R.id.serialize_info)
        TextView mEndStatus;
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this,itemView);
        }

        /**
         * Records a book-shown statistic carrying the chart group id and name, then fills the row.
         * The holder is recycled, so every view property set in one branch is reset in the other.
         */
        public void bindBook(ServerApi.RankListBook book, int index){
            StatsUtils.showBook(book.id,book.rootCategoryId,book.category
                    , new ContextParam(ContextParam.EntryType.CHART,chartGroupId, ((BaseActivity)getActivity())
                            .getAuthorityManager().getUid(),chartGroupName));
            EBookUtils.displayImage(book.image, mBookImage);
            EBookUtils.setWaterMark(book, mBookImage);
            mBookName.setText(book.name);
            mAuthorName.setText(book.author);
            mSummary.setText(StringUtils.trim(book.summary,3));
            // An endStatus of 0 shows the serializing label; any other value clears the text.
            if(book.endStatus == 0){
                mEndStatus.setText(R.string.serializing);
            }else{
                mEndStatus.setText("");
            }

            // Category 3 hides the status and moves the 24dp right padding onto the author. Other
            // categories cap the author at 139dp and the status at 200dp, with the padding on the
            // status.
            if(book.rootCategoryId == 3){
                mEndStatus.setVisibility(View.GONE);
                mAuthorName.setPadding(0,0, ScreenUtils.dp2Px(getContext(),24),0);
            }else{
                mEndStatus.setVisibility(View.VISIBLE);
                mAuthorName.setMaxWidth(ScreenUtils.dp2Px(getContext(),139.0F));
                mEndStatus.setMaxWidth(ScreenUtils.dp2Px(getContext(),200.0F));
                mAuthorName.setPadding(0,0,0,0);
                mEndStatus.setPadding(0,0,ScreenUtils.dp2Px(getContext(),24),0);
            }
            // Here 0 means no arrow: a positive trend picks the up drawable, a negative one the
            // down drawable, and 0 leaves the rank without an arrow.
            int trendVisible = 0;
            if(book.trend > 0){
                trendVisible = R.drawable.rank_list_trend_up;
            } else if(book.trend < 0){
                trendVisible = R.drawable.rank_list_trend_down;
            }
            if(trendVisible == 0){
                mTrade.setCompoundDrawables(null, null, null, null);
            }else{
                Drawable d = getResources().getDrawable(trendVisible);
                // setCompoundDrawables does not size the drawable, so its intrinsic bounds are set
                // first; the arrow is drawn below the rank text.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                mTrade.setCompoundDrawables(null, null, null, d);
            }
            EBookUtils.setSFDinTestStyle(mTrade, EBookUtils.SFDinType.BOLD);
            if(mTrade.getVisibility() == View.GONE){
                mTrade.setVisibility(View.VISIBLE);
            }
            // Ranks are 1-based and padded to two digits: index 0 gives "01", 8 gives "09", 9
            // gives "10".
            mTrade.setText((index <= 8?"0":"")+(index+1));
        }
    }

    /**
     * 排行榜下级页面adapter
     */
    class ChartDetailAdapter extends HeaderRecyclerViewAdapter implements MzRecyclerView.OnItemClickListener {

        /**
         * The same list object that booksMap holds for the shown chart.
         */
        private List<ServerApi.RankListBook> books;
        private boolean showFooter;
        public ChartDetailAdapter(){
            // Item ids come from book ids (see getBasicItemId).
            setHasStableIds(true);
        }

        /**
         * Always redraws the whole list, since the list object itself may have changed.
         */
        public void updateBooks(List<ServerApi.RankListBook> books, boolean showFooter){
            this.books = books;
            if(this.showFooter ^ showFooter){
                this.showFooter = showFooter;
            }
            notifyDataSetChanged();
        }

        /**
         * Redraws only when the footer visibility actually flips.
         */
        public void setFooterVisible(boolean visible){
            if(showFooter ^ visible){
                showFooter = visible;
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean useFooter() {
            return showFooter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return inflateFooterHolder(parent,viewType);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            bindFooterHolder((RecyclerViewFragment.FooterViewHolder) holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createBookViewHolder(parent,viewType);
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindBookView((ViewHolder) holder,position);
        }

        public RecyclerViewFragment.FooterViewHolder inflateFooterHolder(ViewGroup parent, int viewType){
            View itemView = inflater.inflate(R.layout.foooter_holder, parent, false);
            return ChartDetailFragment.this.new FooterViewHolder(itemView);
        }

        /**
         * Binding the footer is what drives paging: while more pages remain it shows the spinner
         * and asks the current loader for the next one.
         */
        public void bindFooterHolder(RecyclerViewFragment.FooterViewHolder holder,int position){
            if(ChartDetailFragment.this.hasMore()){
                holder.showLoadingView();
                ChartDetailFragment.this.loadMore();
            }else{
                holder.hideLoadingView();
            }
        }

        public ViewHolder createBookViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.book_item_for_author_detail,parent,false);
            return new ViewHolder(view);
        }

        /**
         * Margins are set on every bind because holders are recycled. The first row gets a 10dp
         * top margin only when the header is hidden, and the last row gets a 9dp bottom margin;
         * all others get 0.
         */
        public void bindBookView(ViewHolder holder, int position) {
            holder.bindBook(books.get(position),position);

            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                params.topMargin = (position == 0 && headerGroup.getVisibility() == View.GONE) ?
                        ScreenUtils.dp2Px(ChartDetailFragment.this.getContext(), 10) : 0;
                params.bottomMargin = position == (getBasicItemCount() - 1) ? ScreenUtils.dp2Px(ChartDetailFragment.this
                        .getContext(), 9) : 0;
            }
        }

        @Override
        public int getBasicItemCount() {
            return books!=null?books.size():0;
        }

        @Override
        public long getBasicItemId(int position) {
            // Positions past the end of the list fall back to the base adapter's id.
            if(books != null && books.size() > position){
                return books.get(position).id;
            }
            return super.getItemId(position);
        }

        @Override
        public void onItemClick(RecyclerView parent, View view, int position, long id) {
            BaseActivity activity = (BaseActivity)ChartDetailFragment.this.getActivity();
            // Rows outside the list or holding null are ignored; others open the book with the
            // chart group as entry context.
            if(activity != null && books != null && books.size() > position && books.get(position) != null){
                //需要知道ChartGroup的ID和名称
                activity.startBookDetailActivity(books.get(position),
                        new ContextParam(ContextParam.EntryType.CHART,chartGroupId,
                                activity.getAuthorityManager().getUid(),chartGroupName)
                        ,false);
            }
        }
    }

    /**
     * Fetches one chart's books page by page over HTTP, using offset and count parameters. It
     * gives the base loader the URL, the request parameters, each page's count and the total, and
     * a merge that appends pages.
     */
    static class ChartDetailLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.ChartDetail.Value>, List<ServerApi.RankListBook>>{

        private long chartId;

        public ChartDetailLoader(Context context, AsyncHttpClient client, HttpMethod method, int loadSize, long chartId) {
            super(context, client, method, loadSize);
            this.chartId = chartId;
        }

        @Override
        public String getPaginateUrl(int offset, int pageSize) {
            // Every page uses the same URL; the page is chosen only by the parameters.
            return ServerApi.ChartDetail.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int offset, int pageSize) {
            params.put("id", String.valueOf(chartId));
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(pageSize));
        }

        @Override
        public List<ServerApi.RankListBook> convertResponseToTarget(HttpResult<ServerApi.ChartDetail.Value> response) {
            return extractBooks(response);
        }

        @Override
        public int getCount(HttpResult<ServerApi.ChartDetail.Value> target) {
            return extractCount(target);
        }

        @Override
        public int getTotal(HttpResult<ServerApi.ChartDetail.Value> target) {
            return extractTotal(target);
        }

        @Override
        public List<ServerApi.RankListBook> mergeData(List<ServerApi.RankListBook> old, List<ServerApi.RankListBook> newData) {
            return concatBooks(old,newData);
        }

        public int extractTotal(HttpResult<ServerApi.ChartDetail.Value> httpResult){
            if(httpResult == null || httpResult.value == null){
                // A missing response or value gives a total of -1.
                return -1;
            }else{
                return httpResult.value.total;
            }
        }

        public int extractCount(HttpResult<ServerApi.ChartDetail.Value> httpResult){
            if (httpResult == null || httpResult.value == null || httpResult.value.books == null){
                // A missing response, value or book list counts as 0 books on the page.
                return 0;
            }else{
                return httpResult.value.books.size();
            }
        }

        /**
         * With both lists present, a new list is built, for example 10 old plus 10 new books
         * giving 20, so the previous object stays unchanged. With no new data, old itself is
         * returned, and onDataLoaded's identity check then only updates the footer.
         */
        public List<ServerApi.RankListBook> concatBooks(List<ServerApi.RankListBook> old, List<ServerApi.RankListBook> newData){
            if(newData == null){
                return old;
            }else if(old == null){
                return newData;
            }
            List<ServerApi.RankListBook> data = new ArrayList<>(old.size()+newData.size());
            data.addAll(old);
            data.addAll(newData);
            return data;
        }

        public List<ServerApi.RankListBook> extractBooks(HttpResult<ServerApi.ChartDetail.Value> httpResult){
            if(httpResult == null || httpResult.value == null){
                // A missing response or value yields null rather than an empty list.
                return null;
            }else{
                return httpResult.value.books;
            }
        }
    }
}
