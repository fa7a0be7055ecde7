/*
 * Lists coin transactions page by page in a RecyclerView. A BillsLoader with loader id 12 fetches
 * pages of 50 from ServerApi.CoinsBill and appends each new page after those already loaded.
 * onLoadFinished copies the merged list into bills and refreshes CoinsBillAdapter. The adapter
 * shows a footer while the loader has more data, and binding that footer requests the next page,
 * so scrolling to the end drives paging. Injection in onCreate, the adapter in onViewCreated and
 * the loader start in onActivityCreated must happen in that order.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.DateUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class CoinsBillsFragment extends RecyclerViewFragment implements LoaderManager.LoaderCallbacks<ServerApi.CoinsBill.Value>{

    private ArrayList<ServerApi.CoinsBill.CoinsBillItem> bills = new ArrayList<ServerApi.CoinsBill.CoinsBillItem>();
    private CoinsBillAdapter billAdapter;
    /**
     * The loader most recently built by onCreateLoader, kept so hasMore and loadMore can query its
     * paging state. It is null until the loader is first created, and then hasMore reports false.
     */
    private BillsLoader loader;


    @Inject
    public HttpClientManager mHttpClientManager;

    @Inject
    public AuthorityManager mAuthorityManager ;

    @Inject
    NetworkManager mNetworkManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onActivityCreated starts the loader, because
        // onCreateLoader reads mHttpClientManager and onEmptyViewClick reads mNetworkManager.
        BookStoreInjectUtil.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().setFitsSystemWindows(true);
        initEmptyView();
        billAdapter = new CoinsBillAdapter();
        setAdapter(billAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoader();

    }

    @Override
    public void setupActionBar(ActionBar ab) {
        ab.setDisplayHomeAsUpEnabled(true);
    }

    protected boolean hasMore() {
        return loader != null && !loader.isFinished();
    }

    protected void loadMore() {
        if (loader != null && !loader.isFinished() && !loader.isLoading()) {
            loader.loadMore();
        }
    }

    protected void initLoader() {
        // initLoader reuses a live loader with id 12 and its data if there is one, and otherwise
        // calls onCreateLoader. restartLoader below uses the same id to discard that loader and
        // start over.
        getLoaderManager().<ServerApi.CoinsBill.Value>initLoader(12, null, this);
    }

    public void restartLoader() {
        getLoaderManager().<ServerApi.CoinsBill.Value>restartLoader(12, null, this);
    }

    @Override
    protected void initEmptyView(){
        EBEmptyView emptyView = (EBEmptyView)getEmptyView();
        emptyView.showNormalStyle();
        emptyView.setTitle(getString(R.string.coin_bill_no_record));
    }

    @Override
    public void onEmptyViewClick() {
        // The base class's handling is used only when there is no usable connection. With any
        // known network type the click hides the empty view and reloads.
        if(mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE ||
                mNetworkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN){
            super.onEmptyViewClick();
        }else{
            reloadDataInNeed();
        }
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
    @Override
    protected void reloadDataInNeed() {
        if(getEmptyView()!=null){
            getEmptyView().setVisibility(View.GONE);
        }

        showProgress(true);
        restartLoader();

    }

    @Override
    public Loader<ServerApi.CoinsBill.Value> onCreateLoader(int id, Bundle args) {
        loader = new BillsLoader(getActivity(), mHttpClientManager.getUserAsyncClient(), 50);
        return loader;
    }


    @Override
    public void onLoadFinished(Loader<ServerApi.CoinsBill.Value> loader, ServerApi.CoinsBill.Value data) {

        // A null result switches the empty view to the base class's style and setup. Real data,
        // even an empty list, gets the no-record title from initEmptyView.
        if(data== null) {
            ((EBEmptyView)getEmptyView()).showEBookStyle();
            super.initEmptyView();
        } else {
            initEmptyView();
        }
        hideProgress(true);

        // On a null result the earlier bills stay on screen. Otherwise the list is replaced by the
        // merged list, which already holds every page loaded so far.
        if(null != data) {
            bills.clear();
            bills.addAll(data.bills);
        }

        billAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<ServerApi.CoinsBill.Value> loader) {
        LogUtils.d("onLoaderReset");
    }


    public class CoinsBillHolder extends RecyclerView.ViewHolder{
        TextView contentText;
        TextView dateText;
        TextView amountText;

        public CoinsBillHolder(View view){
            super(view);
            contentText = (TextView)view.findViewById(R.id.coins_bills_content);
            dateText = (TextView)view.findViewById(R.id.coins_bills_date);
            amountText = (TextView)view.findViewById(R.id.coins_bills_amount);

        }

        public void bind(final ServerApi.CoinsBill.CoinsBillItem item){
            contentText.setText(item.content);

            // bill_time is treated as seconds. Multiplying by the long literal 1000l keeps the
            // product in long arithmetic, so 1500000000 becomes 1500000000000 ms instead of
            // overflowing int. Dates in the current year use the first pattern and older ones the
            // second.
            if(DateUtils.isCurrentYear(item.bill_time*1000l)){
                String time = DateUtils.getDateString(item.bill_time*1000l, getString(R.string.coins_bills_date_pattern));
                dateText.setText(time);
            }else{
                String time = DateUtils.getDateString(item.bill_time*1000l, getString(R.string.coins_bills_date_pattern2));
                dateText.setText(time);
            }
            // A negative amount already carries its minus sign and is shown green. Zero and
            // positive amounts get a plus sign and red, so 0 shows as "+0" and 25 as "+25".
            if(item.amount < 0){
                amountText.setText(String.valueOf(item.amount));
                amountText.setTextColor(getResources().getColor(R.color.text_color_green));
            }else{
                amountText.setText("+"+String.valueOf(item.amount));
                amountText.setTextColor(getResources().getColor(R.color.text_color_red));
            }
        }

    }

    public class CoinsBillAdapter extends HeaderRecyclerViewAdapter<CoinsBillHolder, RecyclerView.ViewHolder, FooterViewHolder> {

        @Override
        public CoinsBillHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return new CoinsBillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.coins_bill_item, parent, false));
        }

        @Override
        public void onBindBasicItemView(final CoinsBillHolder holder, final int position) {

            if(bills != null) {
                final ServerApi.CoinsBill.CoinsBillItem item = bills.get(position);

                holder.bind(item);
            }

        }


        /**
         * The footer exists only while a loader exists and reports that it is not finished.
         */
        @Override
        public boolean useFooter() {
            return hasMore();
        }

        @Override
        public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foooter_holder, parent, false);
            return new FooterViewHolder(view);
        }

        /**
         * Binding the footer is what triggers the next page. When the footer comes into view
         * loadMore is called, and its isLoading check keeps repeated binds from starting parallel
         * requests.
         */
        @Override
        public void onBindFooterView(FooterViewHolder holder, int position) {
            if (hasMore()) {
                holder.showLoadingView();
                loadMore();
            } else {
                holder.hideLoadingView();
            }
        }


        @Override
        public int getBasicItemCount() {
            return null == bills ? 0 : bills.size();
        }

    }


    /**
     * Being a static nested class, the loader holds no reference to the fragment, only to the
     * context and client passed in.
     */
    static class BillsLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.CoinsBill.Value>, ServerApi.CoinsBill.Value> {
        public BillsLoader(Context context, AsyncHttpClient client, int pageSize) {
            super(context, client, ServerApi.CoinsBill.METHOD, pageSize);
        }

        /**
         * The URL is the same for every page; the position in the list travels only in the offset
         * and count parameters set below.
         */
        @Override
        public String getPaginateUrl(int offset, int limit) {
            return ServerApi.CoinsBill.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int offset, int limit) {
            params.put("offset", offset);
            params.put("count", limit);
        }

        @Override
        public int getTotal(HttpResult<ServerApi.CoinsBill.Value> result) {
            if (result == null || result.value == null) {
                return -1;
            }

            return result.value.total;
        }

        @Override
        public int getCount(HttpResult<ServerApi.CoinsBill.Value> result) {
            if (result == null || result.value == null || result.value.bills == null) {
                return 0;
            }

            return result.value.bills.size();

        }

        /**
         * Prepends the earlier pages to the new page's list and returns the new page object, so
         * other fields such as total come from the latest response. 50 old bills plus a 20-bill
         * page give one list of 70 with the old bills first. If either side or its list is null,
         * newData is returned unchanged, possibly null.
         */
        @Override
        public ServerApi.CoinsBill.Value mergeData(ServerApi.CoinsBill.Value oldData, ServerApi.CoinsBill.Value newData) {
            if (oldData == null || oldData.bills == null || newData == null || newData.bills == null) {
                return newData;
            }

            newData.bills.addAll(0, oldData.bills);

            return newData;

        }

        @Override
        public ServerApi.CoinsBill.Value convertResponseToTarget(HttpResult<ServerApi.CoinsBill.Value> result) {
            // A missing response or value yields null, which onLoadFinished treats as a failed
            // load and keeps the earlier bills.
            if (result == null || result.value == null) {
                LogUtils.e("result is null");
                return null;
            }

            return result.value;

        }

    }
}
