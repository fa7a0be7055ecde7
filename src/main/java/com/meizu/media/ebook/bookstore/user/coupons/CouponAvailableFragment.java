/*
 * Shows the user's available coupons in a paged list and loads more pages as the user scrolls to
 * the end. The nested loader requests pages of coupon codes, merges each page into the earlier
 * ones and hands the merged value to onDataLoaded. onDataLoaded stores it in coupons, which the
 * adapter reads directly to build rows. The static pageIndex is shared by the fragment and the
 * static loader: each merge sets it to the index of the last coupon, the next request sends it,
 * and view creation and network recovery reset it to 0. Page statistics start and stop as the
 * fragment becomes started and menu-visible or stops being so.
 */
package com.meizu.media.ebook.bookstore.user.coupons;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CouponAvailableFragment extends LoaderRecyclerViewFragment<ServerApi.FlymeCoupon.Value> {
    /**
     * Id passed to restartLoader, so a restart replaces the same loader and does not add a second
     * one.
     */
    public static final int LOADER_ID = 8001;
    private UserAvailableCouponLoader loader;
    private ServerApi.FlymeCoupon.Value coupons;
    private UserAvailableCouponAdapter adapter;
    /**
     * Static so the static nested loader can read and update it. As a result it is shared by every
     * instance of this fragment.
     */
    private static long pageIndex;
    private LinearLayoutManager layoutManager;
    private LayoutInflater layoutInflater;
    /**
     * True between a page-start and a page-stop stats call, so that the two calls always
     * alternate.
     */
    private boolean pageStatsStarted;
    /**
     * True only while the empty view shows the "no available coupon" message. Taps are then
     * ignored, since retrying would not help.
     */
    private boolean emptyViewShown;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    @Override
    public void onDataLoaded(Loader<ServerApi.FlymeCoupon.Value> loader, ServerApi.FlymeCoupon.Value data) {
        setRecyclerViewShown(true, isResumed());

        // The adapter reads coupons directly, so it must be assigned before notifyDataSetChanged.
        coupons = data;
        adapter.notifyDataSetChanged();

        // With null data the list simply goes empty, because getItemCount returns 0 for null
        // coupons.
        if (data == null) {
            return;
        } else if (coupons != null && coupons.codes != null){
            // Both conditions are needed. For example, a total of 3 with an empty codes list still
            // falls through to the no-coupon message.
            if (coupons.total > 0 && !coupons.codes.isEmpty()) {
                emptyViewShown = false;
                return;
            }
            emptyViewShown = true;
            EBEmptyView emptyView = (EBEmptyView)getEmptyView();
            emptyView.setMessage(getResources().getString(R.string.no_available_coupon), getResources().getColor
                    (R.color.text_color_black_40));
            emptyView.setInfoPic(null);
            emptyView.setMessageTextSize(getResources().getDimension(R.dimen.text_size_16));
            emptyView.showLine(false,getResources().getColor(R.color.text_color_black_40));
        } else {
            // A value whose codes list is null is treated as a failed request. emptyViewShown
            // stays false, so tapping the error view reaches the retry in super.onEmptyViewClick.
            showNetworkErorView();
            emptyViewShown = false;
        }
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        // Kept in a field so the scroll listener can ask for the last visible row.
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the first request after the view is (re)created start from index 0, not from where
        // a previous instance stopped.
        pageIndex = 0;
        adapter = new UserAvailableCouponAdapter();
        setAdapter(adapter);
        emptyViewShown = false;

        MzRecyclerView mzRecyclerView = getRecyclerView();
        // Top padding equals the title plus stacked bar height, so the first row is not hidden
        // under the bars.
        final int sysHeightFaked = EBookUtils.getTitleWithStackedBarHeightFaked(getActivity());
        mzRecyclerView.setPadding(mzRecyclerView.getPaddingLeft(),
                sysHeightFaked,
                mzRecyclerView.getPaddingRight(),
                mzRecyclerView.getPaddingBottom());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter's onCreateViewHolder uses this inflater, so it must be set before the first
        // rows are created.
        layoutInflater = getLayoutInflater(savedInstanceState);

        MzRecyclerView mzRecyclerView = getRecyclerView();
        mzRecyclerView.setLongClickable(false);
        mzRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                final int adapterPos = layoutManager.findLastVisibleItemPosition();
                //开始加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE&& adapterPos == adapter.getItemCount()-1) {
                    // Skips the request when there are no more pages or a page is already in
                    // flight, so repeated scroll stops don't send duplicate requests.
                    if (loader.isFinished() || loader.isLoading()) {
                        return;
                    }
                    loader.loadMore();
                }
            }
        });
    }

    @Override
    public void onEmptyViewClick() {
        if (emptyViewShown) {
            return;
        }

        super.onEmptyViewClick();
    }

    @Override
    protected void onNetworkChanged(NetworkManager.NetworkType networkType) {
        super.onNetworkChanged(networkType);
        if (isNetworkAvailable(networkType)) {
            // When the network comes back, paging restarts from index 0 and the whole list is
            // reloaded.
            pageIndex = 0;
            emptyViewShown = false;
            restartLoader();
        }
    }


    @Override
    public void restartLoader() {
        // getLoaderManager needs the fragment to be attached, so restarts that arrive while it is
        // detached are dropped.
        if (!isAdded()) {
            return;
        }

        getLoaderManager().restartLoader(LOADER_ID, null, this);
    }


    @Override
    public Loader<ServerApi.FlymeCoupon.Value> onCreateLoader(int id, Bundle args) {
        // Pages hold 20 items and use the user HTTP client from the host activity, which must be a
        // BaseActivity.
        loader = new UserAvailableCouponLoader(getActivity(),((BaseActivity)getActivity()).getHttpClientManager().getUserAsyncClient(),
                ServerApi.UserPurchased.METHOD, 20);
        return loader;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Menu visibility toggles as the fragment is shown or hidden, for example inside a pager,
        // so stats are re-evaluated here as well as in onStart and onStop.
        trackPageVisibility(isStarted(), isMenuVisible());
    }

    @Override
    public void onStart() {
        super.onStart();
        trackPageVisibility(true, isMenuVisible());
    }

    @Override
    public void onStop() {
        super.onStop();
        trackPageVisibility(false, isMenuVisible());
    }


    /**
     * The page counts as visible only when it is both started and menu-visible. The flag stops
     * repeated signals from sending extra stats calls: if onStop and then setMenuVisibility(false)
     * both arrive, only one stop is sent.
     */
    private void trackPageVisibility(boolean started, boolean menuVisible) {
        if (!started || !menuVisible) {
            if (pageStatsStarted) {
                StatsUtils.pageStopUserAvailableCoupon();
                pageStatsStarted = false;
            }

            return;
        }

        if (!pageStatsStarted) {
            StatsUtils.pageStartUserAvailableCoupon();
            pageStatsStarted = true;
        }
    }


    static class UserAvailableCouponLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.FlymeCoupon.Value>, ServerApi.FlymeCoupon.Value> {

        @Override
        public ServerApi.FlymeCoupon.Value convertResponseToTarget(HttpResult<ServerApi.FlymeCoupon.Value> response) {
            return extractValue(response);
        }

        @Override
        public int getCount(HttpResult<ServerApi.FlymeCoupon.Value> response) {
            return extractCount(response);
        }

        @Override
        public int getTotal(HttpResult<ServerApi.FlymeCoupon.Value> response) {
            return extractTotal(response);
        }

        public UserAvailableCouponLoader(Context context, AsyncHttpClient client, HttpMethod httpMethod, int itemsPerPage) {
            super(context, client, httpMethod, itemsPerPage);
        }

        @Override
        public String getPaginateUrl(int startIndex, int size) {
            // The URL is the same for every page. Paging is carried entirely by the request
            // parameters.
            return ServerApi.FlymeCoupon.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int startIndex, int size) {
            params.put("query_type",1);
            // Sends the shared pageIndex, the index of the last coupon already loaded, not the
            // loader's startIndex.
            params.put("index",pageIndex);
            params.put("size",size);
        }

        public int extractTotal(HttpResult<ServerApi.FlymeCoupon.Value> data) {
            if (data == null || data.value == null) {
                // Returns -1 when there is no value, unlike extractCount, which returns 0.
                return -1;
            }

            return data.value.total;
        }

        public int extractCount(HttpResult<ServerApi.FlymeCoupon.Value> data) {
            if (data == null || data.value == null || data.value.codes == null) {
                return 0;
            }

            return data.value.codes.size();
        }

        /**
         * Appends the new page to the cached pages in a fresh list. For example, a cache with 20
         * codes and total 20, plus a page with 20 codes and total 20, gives 40 codes and total 40.
         * Null new data, or new data without codes, leaves the cache unchanged. Afterwards
         * pageIndex becomes the index of the last coupon, and the next request continues from
         * there.
         */
        public ServerApi.FlymeCoupon.Value mergeData(ServerApi.FlymeCoupon.Value cacheData, ServerApi.FlymeCoupon.Value newData) {
            if (cacheData == null) {
                cacheData = newData;
            } else if (newData != null && newData.codes != null) {
                ServerApi.FlymeCoupon.Value mergedData = new ServerApi.FlymeCoupon.Value();
                mergedData.codes = new ArrayList<>(cacheData.codes.size() + newData.codes.size());
                mergedData.codes.addAll(cacheData.codes);
                mergedData.codes.addAll(newData.codes);
                mergedData.total = cacheData.total + newData.total;

                cacheData = mergedData;
            }
            if (cacheData != null&&cacheData.codes != null && !cacheData.codes.isEmpty()) {
                final int count = cacheData.codes.size();
                ServerApi.FlymeCoupon.CouponInfo lastBook = cacheData.codes.get(count - 1);
                if (lastBook != null) {
                    pageIndex = lastBook.index;
                }
            }

            return cacheData;
        }

        public ServerApi.FlymeCoupon.Value extractValue(HttpResult<ServerApi.FlymeCoupon.Value> data) {
            if (data != null) {
                return data.value;
            }

            return null;
        }
    }

    class UserAvailableCouponAdapter extends RecyclerView.Adapter<ViewHolder> {
        private UserAvailableCouponAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = layoutInflater.inflate(R.layout.coupon_available_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Relies on coupons holding codes whenever getItemCount reported rows.
            holder.bindCoupon(coupons.codes.get(position), position);
        }

        @Override
        public int getItemCount() {
            if (coupons != null && coupons.codes != null) {
                return coupons.codes.size();
            }

            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // Reports every row as disabled, so coupons cannot be clicked or selected.
            return false;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_item_container)
        RelativeLayout mContainer;
        @BindView(R.id.coupon_fee_container)
        RelativeLayout mCouponFeeContainer;
        @BindView(R.id.coupon_message_container)
        LinearLayout mCouponMessageContainer;
        @BindView(R.id.coupon_item_fee)
        TextView mCouponFee;
        @BindView(R.id.coupon_item_discount)
        TextView mCouponDiscountTip;
        @BindView(R.id.coupon_item_title)
        TextView mCouponTitle;
        @BindView(R.id.coupon_item_scope)
        TextView mCouponScope;
        @BindView(R.id.coupon_item_time)
        TextView mCouponTime;
        @BindView(R.id.coupon_top_divider)
        View mTopDivider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindCoupon(ServerApi.FlymeCoupon.CouponInfo couponInfo, int position) {
            // Both branches are needed because holders are recycled: a holder moved away from
            // position 0 must hide its divider again.
            if (position == 0) {
                mTopDivider.setVisibility(View.VISIBLE);
            } else {
                mTopDivider.setVisibility(View.GONE);
            }
            // Fee type 1 shows a currency mark with reduce_cost. Any other type is shown as a
            // discount, with discount divided by 10. For example, 80 shows "8", and 85 shows "8.5"
            // through the "0.0" pattern.
            if (couponInfo.coupon_fee_info.coupon_fee_type == 1) {
                mCouponFeeContainer.setBackgroundResource(R.drawable.ic_coupon_dixian_bg_left);
                mCouponMessageContainer.setBackgroundResource(R.drawable.ic_coupon_bg_right);
                mCouponDiscountTip.setText(R.string.mark_cny);
                mCouponFee.setText(""+couponInfo.coupon_fee_info.reduce_cost);
            } else {
                mCouponFeeContainer.setBackgroundResource(R.drawable.ic_coupon_discount_bg_left);
                mCouponMessageContainer.setBackgroundResource(R.drawable.ic_coupon_bg_right);
                mCouponDiscountTip.setText("折");
                if (couponInfo.coupon_fee_info.discount % 10 == 0) {
                    int discount = couponInfo.coupon_fee_info.discount / 10;
                    mCouponFee.setText("" + discount);
                } else {
                    float discount  = (float)couponInfo.coupon_fee_info.discount / 10;
                    DecimalFormat formater  = new DecimalFormat("0.0");
                    mCouponFee.setText("" + formater.format(discount));
                }
            }
            mCouponTitle.setText(couponInfo.title);
            mCouponScope.setText(couponInfo.description);
            // Dates are built with new Date, so begin_time and end_time are read as milliseconds.
            // The text reads start date, a dash, end date and then the coupon_available_time
            // string, each date in yyyy/MM/dd.
            String time = dateFormat.format(new Date(couponInfo.begin_time)) + "-"+dateFormat.format(new Date(couponInfo.end_time))+getString
                    (R.string.coupon_available_time);
            mCouponTime.setText(time);
        }
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
    }
}
