/*
 * Shows the signed-in user's coin grants as a list, each row with its amount and an expiry label
 * measured against the server's clock. onViewCreated wires the list, adapter and empty-view click,
 * then starts a fetch, and reloadDataInNeed fetches again. A fetch runs only when the account is
 * Flyme-authenticated. Its success or failure callback refills the shared items list and
 * serverTime, hides the spinner, refreshes the adapter and styles the empty view from network
 * state and hasData. onDestroy cancels the last request.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.meizu.media.ebook.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.DateUtils;
import com.meizu.media.ebook.common.utils.EBookUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class CoinsDetailFragment extends BaseFragment {
    /**
     * Filled by the view binding during ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.coins_detail_list)
    EBRecyclerView mList;
    @BindView(R.id.progress_container)
    View mLoadingView;
    @BindView(R.id.coins_detail_empty)
    EBEmptyView mEmptyView;

    /**
     * Filled by the component in onCreateView, which must happen before openNetworkSettings reads
     * it in onViewCreated.
     */
    @Inject
    public AuthorityManager mAuthorityManager;
    @Inject
    public HttpClientManager mHttpClientManager;


    CoinsDetailAdapter adapter;
    /**
     * Shared by the adapter and the request callbacks. It is cleared and refilled in place, so the
     * adapter keeps reading the same list instance.
     */
    volatile ArrayList<ServerApi.CoinsDetail.CoinsDetailItem> items = new ArrayList<>();
    private HttpRequestHelper<HttpResult<ServerApi.CoinsDetail.Value>> request;
    /**
     * Server time in milliseconds from the last successful response, 0 otherwise. Rows use it as
     * the current time for expiry days and hide the date while it is 0.
     */
    private long serverTime = 0;
    /**
     * True only after a response carrying a value. It decides whether the empty view shows the
     * no-coins title or the network-error message, and whether tapping it retries.
     */
    private boolean hasData = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.activity_coins_detail,container,false);
        ButterKnife.bind(this,rootView);
        BookStoreInjectUtil.getComponent().inject(this);

        rootView.setFitsSystemWindows(true);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Sets up the list and empty view, then starts the first fetch.
        onNetworkRecovered();
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void initEmptyView() {
        // Callbacks can arrive after the fragment is detached, when getString and getResources
        // would throw.
        if(!isAdded()){
            return;
        }
        View emptyView = getEmptyView();
        if(emptyView instanceof EBEmptyView){
            EBEmptyView view = (EBEmptyView)emptyView;
            view.showEBookStyle();
            if (mNetworkType == NetworkManager.NetworkType.NONE) {
                view.setInfoPic(getResources().getDrawable(R.drawable.no_network));
                view.showLine(true, null);
                view.setMessage(getString(R.string.click_to_set_net), null);
            } else {
                // With a network, hasData separates a successful but empty result from a failed
                // request.
                if(hasData){
                    view.showNormalStyle();
                    view.setTitle( getString(R.string.coins_detail_empty));
                }else{
                    view.setInfoPic(getResources().getDrawable(R.drawable.network_exception));
                    view.showLine(true, null);
                    view.setMessage(getString(R.string.network_exception), null);
                }
            }
        }
    }

    private void onNetworkRecovered(){
        // When offline, tapping opens system settings. After a failure it retries the fetch. Once
        // data has loaded it does nothing.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNetworkType == NetworkManager.NetworkType.NONE) {
                    EBookUtils.startSetting(getActivity());
                }else if(!hasData) {
                    openNetworkSettings();
                }
            }
        });
        adapter = new CoinsDetailAdapter();
        mList.setEmptyView(mEmptyView);
        mList.setShowEmpty(true);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(adapter);

        // Starts the first fetch only after the adapter is attached, so the callbacks can notify
        // it.
        openNetworkSettings();
    }

    @Override
    protected void reloadDataInNeed() {
        openNetworkSettings();
    }

    private void openNetworkSettings(){
        // Without authentication nothing is requested, and the spinner and empty view keep their
        // current state.
        if(mAuthorityManager.isFlymeAuthenticated()){
            mLoadingView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            hasData = false;

            // Each call builds a new request and overwrites this field, so onDestroy can cancel
            // only the most recent one.
            request = new HttpRequestHelper<HttpResult<ServerApi.CoinsDetail.Value>>(ServerApi.CoinsDetail.METHOD, false) {

                @Override
                public void onFailure(int statusCode, HttpResult<ServerApi.CoinsDetail.Value> result, Throwable throwable) {
                    handleFailure(statusCode, result, throwable);

                }

                @Override
                public void onSuccess(int statusCode, HttpResult<ServerApi.CoinsDetail.Value> result) {
                    handleSuccess(statusCode, result);
                }

                public void handleSuccess(int statusCode, HttpResult<ServerApi.CoinsDetail.Value> result) {
                    if(!isAdded()){
                        return;
                    }
                    // Cleared before the null check so a response without a value leaves an empty
                    // list rather than stale rows.
                    items.clear();
                    if (result == null || result.value == null) {
                        hasData = false;
                        serverTime = 0;
                    } else {
                        hasData = true;
                        items.addAll(result.value.details);
                        // serverDate is in seconds, for example 86,400 becomes 86,400,000 ms. The
                        // long literal keeps the product in long arithmetic.
                        serverTime = result.value.serverDate*1000L;
                    }
                    mLoadingView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    // Runs after hasData is set, because the empty-view style is chosen from it.
                    initEmptyView();
                }
                public void handleFailure(int statusCode, HttpResult<ServerApi.CoinsDetail.Value> result, Throwable throwable) {
                    if(!isAdded()){
                        return;
                    }
                    // A failure resets the same state as an empty response, so the empty view
                    // shows the error style or the no-network style.
                    hasData = false;
                    serverTime = 0;
                    items.clear();
                    mLoadingView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    initEmptyView();
                }

                @Override
                public String getUrl() {
                    return ServerApi.CoinsDetail.getUrl();
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return mHttpClientManager.getUserAsyncClient();
                }

            };
            request.doRequest();
        }

    }

    public class CoinsDetailAdapter extends RecyclerView.Adapter<CoinsDetailHolder>{

        @Override
        public CoinsDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coins_detail_item,parent,false);
            return new CoinsDetailHolder(rootView);
        }

        @Override
        public void onBindViewHolder(CoinsDetailHolder holder, int position) {
            // Both callbacks call notifyDataSetChanged after changing items, so position stays
            // within the list the count was taken from.
            if(items != null){
                holder.bind(items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public class CoinsDetailHolder extends RecyclerView.ViewHolder{

        TextView contentView;
        TextView validDateView;
        public CoinsDetailHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.coins_detail_item_content);
            validDateView = (TextView) itemView.findViewById(R.id.coins_detail_valid_date_infor);
        }

        public void bind(ServerApi.CoinsDetail.CoinsDetailItem item){
            contentView.setText(getString(R.string.coins_detail_content, item.amount));
            String dateString = null;
            if(serverTime != 0){
                // days is computed for every item, even a never-expiring one, but the MAX_VALUE
                // test below runs first.
                int days = DateUtils.differentDays(serverTime,item.valid_date*1000L);

                // A valid_date of Integer.MAX_VALUE marks a grant with no expiry and bypasses the
                // day bands.
                if(item.valid_date == Integer.MAX_VALUE){
                    validDateView.setText(R.string.coins_detail_date_forever);
                    validDateView.setTextColor(getResources().getColor(R.color.text_color_black_40));
                }else
                if(days == 0){
                    validDateView.setText(R.string.coins_detail_date_today);
                    validDateView.setTextColor(getResources().getColor(R.color.text_color_danger));
                }else
                if(days <= 7){
                    validDateView.setText(getString(R.string.coins_detail_date,days));
                    validDateView.setTextColor(getResources().getColor(R.color.text_color_danger));
                }else
                if(days > 7 && days <= 30){
                    validDateView.setText(getString(R.string.coins_detail_date,days));
                    validDateView.setTextColor(getResources().getColor(R.color.text_color_black_40));
                }else{
                    // Beyond 30 days the expiry date is formatted, using a different pattern when
                    // it falls in the current year, and the expiry suffix is appended.
                    if(DateUtils.isCurrentYear(item.valid_date*1000L)){
                        dateString = DateUtils.getDateString(item.valid_date*1000L,getString(R.string.coins_detail_date_pattern));
                        dateString += getString(R.string.coin_expires);
                        validDateView.setText(dateString);
                    }else{
                        dateString = DateUtils.getDateString(item.valid_date*1000L,getString(R.string.coins_bills_date_pattern3));
                        dateString += getString(R.string.coin_expires);
                        validDateView.setText(dateString);
                    }
                    validDateView.setTextColor(getResources().getColor(R.color.text_color_black_40));
                }
                validDateView.setVisibility(View.VISIBLE);
            }else{
                validDateView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * initEmptyView styles whatever view this method returns.
     */
    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // request stays null if no authenticated fetch ever ran.
        if(request != null){
            request.cancel(true);
        }
    }
}
