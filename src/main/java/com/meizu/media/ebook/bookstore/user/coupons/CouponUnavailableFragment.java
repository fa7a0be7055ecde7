/*
 * Shows a paged list of the user's unavailable coupons. The loader fetches a page, appends it to
 * the pages before it and stores the last coupon's own index in the static nextIndex.
 * getPaginateParams sends that value as the next page's start, instead of the loader's index
 * argument. onDataLoaded stores the merged value in couponData, which the adapter reads for its
 * rows. It then shows either the rows, an empty message or a network error view. Stopping the
 * scroll on the last row asks for the next page, and network recovery resets nextIndex and
 * restarts the loader. Statistics page start and stop are reported only while the fragment is both
 * started and menu-visible.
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
import com.meizu.media.ebook.common.serverapi.ServerApi.FlymeCoupon;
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

public class CouponUnavailableFragment extends LoaderRecyclerViewFragment<FlymeCoupon.Value> {
    /**
     * Reusing this id in restartLoader replaces the earlier loader and its merged data.
     */
    public static final int LOADER_ID = 8000;
    /**
     * Merged result of every page loaded so far. It is shared between the loader callback and the
     * adapter, and stays null until the first load.
     */
    private FlymeCoupon.Value couponData;
    private LayoutInflater layoutInflater;
    private UserUnAvailableCouponAdapter adapter;
    private LinearLayoutManager layoutManager;
    private UserUnAvailableCouponLoader loader;
    /**
     * Formats the begin and end of each row's validity range as year/month/day separated by
     * slashes.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * True only while the empty view shows the no-coupons message. onEmptyViewClick then ignores
     * taps.
     */
    private boolean showingEmpty;
    /**
     * Keeps statistics from reporting a page start twice, or a stop without a start.
     */
    private boolean statsPageStarted;

    /**
     * Static, so it is shared by every instance of this fragment and by the static loader class.
     * It is reset to 0 in onViewCreated and on network recovery.
     */
    private static long nextIndex;

    @Override
    public void onDataLoaded(Loader<FlymeCoupon.Value> loader, FlymeCoupon.Value data) {
        setRecyclerViewShown(true, isResumed());
        couponData = data;
        adapter.notifyDataSetChanged();

        if (couponData != null && couponData.codes != null) {
            // Both conditions must hold: a total of 3 with an empty codes list still shows the
            // empty message.
            if (couponData.total > 0 && !couponData.codes.isEmpty()) {
                showingEmpty = false;
            } else {
                final EBEmptyView view = (EBEmptyView) getEmptyView();
                String message;
                message = getResources().getString(R.string.no_unavailable_coupon);
                view.setMessage(message, getResources().getColor(R.color.text_color_black_40));
                // The empty view shows text only, with the picture removed and the line hidden.
                view.setInfoPic(null);
                view.setMessageTextSize(getResources().getDimension(R.dimen.text_size_16));
                view.showLine(false, getResources().getColor(R.color.text_color_black_40));
                showingEmpty = true;
            }
        } else {
            showNetworkErorView();
            // Kept false so a tap on the error view reaches the superclass handling.
            showingEmpty = false;
        }
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        // Kept in a field because the scroll listener asks it for the last visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // nextIndex is static and may still hold a value from an earlier instance, so each new
        // view starts paging from 0.
        nextIndex = 0;
        adapter = new UserUnAvailableCouponAdapter();
        setAdapter(adapter);
        showingEmpty = false;
        MzRecyclerView listView = getRecyclerView();
        // Top padding equals the title bar height, so the first row starts below the bar.
        int top = EBookUtils.getTitleWithStackedBarHeightFaked(this.getActivity());
        listView.setPadding(listView.getPaddingLeft(), top, listView.getPaddingRight(),
                listView.getPaddingBottom());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // inflateHolder uses this inflater, so no rows can be created before this point.
        layoutInflater = getLayoutInflater(savedInstanceState);
        MzRecyclerView recyclerView = getRecyclerView();
        recyclerView.setLongClickable(false);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                int lastVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition();
                // 当不滚动的时候
                if (scrollState == MzRecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (lastVisibleItemPosition == adapter.getItemCount() - 1) {
                        // loader is set in onCreateLoader. These checks prevent a second request
                        // while one is in flight, or any request after the last page.
                        if(!loader.isFinished() && !loader.isLoading()) {
                            loader.loadMore();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onEmptyViewClick() {
        // The no-coupons message is final; only the error view's tap is passed on.
        if(showingEmpty) {
            return;
        }
        super.onEmptyViewClick();
    }
    @Override
    protected void onNetworkChanged(NetworkManager.NetworkType networkType) {
        super.onNetworkChanged(networkType);
        // Only the arrival of a network reloads; losing the network keeps the current rows.
        if (isNetworkAvailable(networkType)) {
            // Reset before the restart so the first request asks from index 0 again.
            nextIndex = 0;
            showingEmpty = false;
            restartLoader();
        }
    }
    @Override
    public void restartLoader() {
        // getLoaderManager needs an attached fragment; when the fragment is not added this does
        // nothing.
        if (isAdded()) {
            getLoaderManager().restartLoader(LOADER_ID,
                    null, this);
        }
    }

    @Override
    public Loader<FlymeCoupon.Value> onCreateLoader(int i, Bundle bundle) {
        // Pages of 20. The host activity must be a BaseActivity, or the cast throws.
        loader = new UserUnAvailableCouponLoader(getActivity(), ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(),
                ServerApi.UserPurchased.METHOD,20);
        return loader ;
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
    }

    /**
     * Static, so it holds no reference to the fragment. It still writes nextIndex in mergeCoupons
     * and reads it in getPaginateParams.
     */
    static class UserUnAvailableCouponLoader extends PaginateAsyncHttpLoader<HttpResult<FlymeCoupon.Value>, FlymeCoupon.Value> {
        @Override
        public FlymeCoupon.Value convertResponseToTarget(HttpResult<FlymeCoupon.Value> response) {
            return extractValue(response);
        }

        @Override
        public int getCount(HttpResult<FlymeCoupon.Value> response) {
            return extractCount(response);
        }

        @Override
        public int getTotal(HttpResult<FlymeCoupon.Value> response) {
            return extractTotal(response);
        }

        @Override
        public FlymeCoupon.Value mergeData(FlymeCoupon.Value oldData, FlymeCoupon.Value newData) {
            return mergeCoupons(oldData, newData);
        }

        @Override
        public String getPaginateUrl(int index, int pageSize) {
            // The URL is the same for every page; paging is carried only by the request
            // parameters.
            return FlymeCoupon.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams requestParams, int index, int pageSize) {
            requestParams.put("query_type", 0);
            // The start is taken from the last loaded coupon's index field, not from the index
            // argument.
            requestParams.put("index", nextIndex);
            requestParams.put("size", pageSize);
        }

        /**
         * Returns -1 when the response or its value is missing.
         */
        public int extractTotal(HttpResult<FlymeCoupon.Value> data) {
            if (data != null && data.value != null) {
                return data.value.total;
            }
            return -1;
        }

        /**
         * Returns 0 when no codes list is present.
         */
        public int extractCount(HttpResult<FlymeCoupon.Value> data) {
            if (data != null && data.value != null && data.value.codes != null) {
                return data.value.codes.size();
            }
            return 0;
        }

        /**
         * The first page is returned as is. A later page builds a new value holding the old codes
         * then the new ones, with the two totals added: totals 5 and 3 give 8. A null page, or one
         * without codes, leaves the old data unchanged.
         */
        public FlymeCoupon.Value mergeCoupons(FlymeCoupon.Value oldData, FlymeCoupon.Value newData) {
            if (oldData == null) {
                oldData = newData;
            } else if (newData != null && newData.codes != null) {
                FlymeCoupon.Value mergeData = new FlymeCoupon.Value();
                // Sized to hold both lists; oldData.codes must be non-null here.
                mergeData.codes = new ArrayList<>(oldData.codes.size() + newData.codes.size());
                mergeData.codes.addAll(oldData.codes);
                mergeData.codes.addAll(newData.codes);
                mergeData.total = oldData.total + newData.total;
                oldData = mergeData;
            }

            // An empty or missing result leaves nextIndex at its previous value, as does a null
            // last entry.
            if(oldData != null && oldData.codes != null && !oldData.codes.isEmpty()) {
                int oldSize = oldData.codes.size();
                FlymeCoupon.CouponInfo couponInfo = oldData.codes.get(oldSize - 1);
                if(couponInfo != null) {
                    nextIndex = couponInfo.index;
                }
            }
            return oldData;
        }

        /**
         * A null result reaches onDataLoaded and is shown as the network error view.
         */
        public FlymeCoupon.Value extractValue(HttpResult<FlymeCoupon.Value> data) {
            if (data != null && data.value != null) {
                return data.value;
            }
            return null;
        }

        public UserUnAvailableCouponLoader(Context context,
                                         AsyncHttpClient client, HttpMethod method, int pageSize) {
            super(context, client, method, pageSize);
        }
    }

    /**
     * Inner class, so it reads the fragment's couponData and layoutInflater at each call.
     */
    class UserUnAvailableCouponAdapter extends RecyclerView.Adapter {

        private UserUnAvailableCouponAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            fillHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
            // Rows reuse the layout named for available coupons. The holder binds to it, so the
            // layout must contain all nine ids.
            final View view = layoutInflater.inflate(R.layout.coupon_available_item, parent, false);
            return new ViewHolder(view);
        }

        public void fillHolder(ViewHolder holder, int position) {
            // Safe in range because getItemCount counts the same couponData.codes list.
            holder.bindCoupon(couponData.codes.get(position), position);
        }

        @Override
        public int getItemCount() {
            if (couponData != null && couponData.codes != null) {
                return couponData.codes.size();
            }
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row reports itself as not enabled.
            return false;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_top_divider)
        View mTopDivider;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindCoupon(FlymeCoupon.CouponInfo couponInfo, int position) {
            // Only the first row shows the top divider.
            if (position == 0) {
                mTopDivider.setVisibility(View.VISIBLE);
            } else {
                mTopDivider.setVisibility(View.GONE);
            }
            // Status 4 gets the right-side background named for used coupons, and every other
            // status gets the unavailable one. The left side is the same in both branches.
            if(couponInfo.status == 4) {
                mCouponFeeContainer.setBackgroundResource(R.drawable.ic_coupon_unavailable_bg_left);
                mCouponMessageContainer.setBackgroundResource(R.drawable.ic_coupon_used_bg_right);
            } else {
                mCouponFeeContainer.setBackgroundResource(R.drawable.ic_coupon_unavailable_bg_left);
                mCouponMessageContainer.setBackgroundResource(R.drawable.ic_coupon_unavailable_bg_right);
            }

            // Fee type 1 shows the currency mark and reduce_cost unchanged; any other type is
            // shown as a discount.
            if (couponInfo.coupon_fee_info.coupon_fee_type == 1) {
                mCouponDiscountTip.setText(R.string.mark_cny );
                mCouponFee.setText(couponInfo.coupon_fee_info.reduce_cost + "");
            } else {
                mCouponDiscountTip.setText("折");
                // The discount is divided by 10: 80 shows "8", and 85 shows "8.5" through the
                // one-decimal format.
                if (couponInfo.coupon_fee_info.discount%10 == 0) {
                    int discountValue = couponInfo.coupon_fee_info.discount/10;
                    mCouponFee.setText(discountValue + "");
                } else {
                    float discountValue = ((float) couponInfo.coupon_fee_info.discount)/10;
                    DecimalFormat decimalFormat=new DecimalFormat("0.0");
                    mCouponFee.setText(decimalFormat.format(discountValue) + "");
                }
            }

            // All three text views use the same dimmed colour.
            mCouponTime.setTextColor(getResources().getColor(R.color.text_color_black_30));
            mCouponTitle.setTextColor(getResources().getColor(R.color.text_color_black_30));
            mCouponScope.setTextColor(getResources().getColor(R.color.text_color_black_30));
            //coupon title
            mCouponTitle.setText(couponInfo.title);

            //little tip
            mCouponScope.setText(couponInfo.description);

            //date
            String coupon_time = dateFormat.format(new Date(couponInfo.begin_time)) + "-"
                    + dateFormat.format(new Date(couponInfo.end_time)) + getString(R.string.coupon_available_time);
            mCouponTime.setText(coupon_time);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The menu state is checked again together with the started state.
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
     * Reports start only when the fragment becomes both visible and menu-visible, and stop only
     * when it leaves that state. For example, onStart with the menu hidden reports nothing, and a
     * later setMenuVisibility(true) reports the start.
     */
    private void trackPageVisibility(boolean visible, boolean menuVisible) {
        if (visible && menuVisible) {
            if (!statsPageStarted) {
                StatsUtils.pageStartUserUnAvailableCoupon();
                statsPageStarted = true;
            }
        } else {
            if (statsPageStarted) {
                StatsUtils.pageStopUserUnAvailableCoupon();
                statsPageStarted = false;
            }
        }
    }

}
