/*
 * Shows the coin recharge combos in a two-column grid and starts a recharge when one is tapped.
 * loadData fetches the list from an authenticated or public endpoint. onDataLoaded turns the
 * server packages into ComboItem rows, builds the benefit subtitle and switches between the grid
 * and the empty view. A tap calls PurchaseManager.recharge, whose listener callbacks dismiss the
 * delayed loading dialog, clear pending handler work and the selected cell, then open a result
 * screen, reload the list or show one error dialog at a time. The shared handler, the Rx
 * subscription and the loading dialog are released in onDestroyView.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meizu.common.app.LoadingDialog;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.pay.BottomBuyDialogActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.data.databases.ComboItem;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseListener;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.serverapi.api.Pay;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import hugo.weaving.DebugLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CoinComboChargeFragment extends RecyclerViewFragment {
    /**
     * Filled in by the injection call in onCreate; none of these can be used before that call.
     */
    @Inject
    HttpClientManager mHttpClientManager;
    @Inject
    ApiService apiService;
    @Inject
    Pay.OrderService orderService;
    @Inject
    AuthorityManager authorityManager;
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    PurchaseManager mPurchaseManager;

    /**
     * Created lazily by showLoadingRunnable on first use and reused afterwards; each purchase
     * callback and onDestroyView dismiss it only if it is showing.
     */
    private LoadingDialog loadingDialog;
    private Handler handler;
    private List<ComboItem> comboItems = new ArrayList<>();
    private CoinComboGridAdapter adapter;
    @BindView(android.R.id.empty)
    EBEmptyView myEmptyView;
    @BindView(R.id.progress_container)
    View mProgressContainer;
    @BindView(R.id.title)
    TextView topUpTitle;
    @BindView(R.id.title2)
    TextView topUpBenifet;
    Unbinder binder;
    Disposable disposable;
    private String benefitText;
    /**
     * Promotion flag copied from the last combo response and passed along with the combo click,
     * success and cancel statistics.
     */
    private int promotionType;
    /**
     * Lets onFailed keep only one error dialog open at a time; each dialog's dismiss path sets it
     * back to false.
     */
    private boolean isDialogShowing = false;
    /**
     * Posted 500 ms after a tap, so a purchase callback that arrives sooner cancels it through
     * removeCallbacksAndMessages and the loading dialog never appears.
     */
    Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.setMessage(getString(R.string.mzuc_wait_tip));
            loadingDialog.show();
        }
    };
    /**
     * Read from the check_benefit argument; when true, a load that finds no special combo shows a
     * notice that the offer has ended.
     */
    boolean checkBenefit = false;
    /**
     * Recomputed on every successful load as the OR of isSpecial over all combos.
     */
    private boolean hasSpecialCombo = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything touches the injected managers, including the first
        // loadData started from onCreateView.
        BookStoreInjectUtil.getComponent().inject(this);
        // Created in onCreate, which runs on the main thread, so the runnables posted to it can
        // touch views.
        handler = new Handler();
        readArguments(getArguments());
    }

    /**
     * Without arguments, checkBenefit keeps its default of false.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            checkBenefit = arguments.getBoolean("check_benefit", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coin_combo_charge_fragment,
                container, false);
        // Views are bound before loading starts, because the load result updates the title,
        // progress and empty views.
        binder = ButterKnife.bind(this, view);
        onNetworkRecovered();
        return view;
    }

    /**
     * Shows the benefit text next to or under the title, and hides it for null or empty input.
     * With the 10-character cutoff, a 10-character text is aligned right and centred vertically
     * with zero margins, while an 11-character one moves below the title. Each branch adds and
     * removes the opposite rules because the same LayoutParams objects are reused on every reload.
     */
    public void setToolbarSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            topUpBenifet.setVisibility(View.VISIBLE);
            topUpBenifet.setText(subTitle);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) topUpBenifet.getLayoutParams();
            RelativeLayout.LayoutParams params1 =
                    (RelativeLayout.LayoutParams) topUpTitle.getLayoutParams();
            // Short text sits beside the title, long text goes below it
            if (subTitle.length() <= 10) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.removeRule(RelativeLayout.BELOW);
                params1.addRule(RelativeLayout.CENTER_VERTICAL);
                int left = 0;
                int top = 0;
                int right = 0;
                int bottom = 0;
                params.setMargins(left, top, right, bottom);
            } else {
                // The margins are given in dp and scaled to pixels; at density 3.0 the left margin
                // is (int)(16.67 * 3.0) = 50 px and the top margin is 12 px.
                float density = ScreenUtils.getDensity();
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.removeRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.BELOW, R.id.title);
                params1.removeRule(RelativeLayout.CENTER_VERTICAL);
                int left = (int) (16.67 * density);
                int top = (int) (4 * density);
                int right = 0;
                int bottom = 0;
                params.setMargins(left, top, right, bottom);
            }
        } else {
            topUpBenifet.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter holds the same comboItems list that onDataLoaded clears and refills, so
        // notifyDataSetChanged is enough to refresh the grid.
        adapter = new CoinComboGridAdapter(comboItems);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().addItemDecoration(new CoinComboGridAdapter.SpacesItemDecoration(18));
        setAdapter(adapter);
        getRecyclerView().setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new CoinComboGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ComboItem value, int index) {
                // With no network or an unknown network type, no purchase starts and the highlight
                // is dropped at once.
                if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE
                        || mNetworkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
                    EBookUtils.showNetworkNotAvailable(getActivity());
                    adapter.setSelectedIndex(-1);
                    return;
                }
                // The tapped cell stays highlighted for 250 ms as feedback.
                // removeCallbacksAndMessages in any callback also cancels this reset, which is why
                // the callbacks clear the selection themselves.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setSelectedIndex(-1);
                    }
                }, 250);
                StatsUtils.onBookCoinDepositComboClick(value, promotionType);
                StatsUtils.onBookCoinDepositePageShow();
                handler.postDelayed(showLoadingRunnable, 500);
                // Each callback below first returns if the fragment is no longer added. It then
                // dismisses the loading dialog and clears every pending handler runnable,
                // including the delayed dialog.
                mPurchaseManager.recharge(value.id,
                        value.price, value.bookCoinCount,
                        value.bonusCoinCount, getActivity(), new PurchaseListener() {
                            @Override
                            public void onSuccess(PurchaseType type, List<Long> books,
                                                  boolean isHideDialog, String resultDesc) {
                                if (!isAdded())
                                    return;
                                if (null != loadingDialog) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                handler.removeCallbacksAndMessages(null);
                                StatsUtils.onBookCoinDepositSuccess(value, promotionType);
                                adapter.setSelectedIndex(-1);
                                // After a successful charge the result screen opens and the list
                                // reloads without the progress view, so the combos refresh behind
                                // it.
                                Intent intent = new Intent(getActivity(),
                                        ChargeSuccessActivity.class);
                                startActivity(intent);
                                loadData(false);
                            }

                            @Override
                            public void onFailed(int errcode, String errMsg) {
                                if (!isAdded())
                                    return;
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                LogUtils.e("充值失败 " + errcode);
                                handler.removeCallbacksAndMessages(null);
                                // For this code a cancel statistic is recorded here, and the
                                // matching branch below shows no dialog.
                                if (errcode == 123123) {
                                    StatsUtils.onBookCoinDepositCancel(value, promotionType);
                                }
                                adapter.setSelectedIndex(-1);
                                // Nothing is shown once the fragment has no activity or is
                                // detached.
                                if (null == getActivity() || isDetached()) {
                                    return;
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setCancelable(false);
                                // OK reloads the combo list with progress, unless the activity is
                                // finishing.
                                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (getActivity().isFinishing())
                                            return;
                                        dialog.dismiss();
                                        onNetworkRecovered();
                                    }
                                });
                                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        isDialogShowing = false;
                                    }
                                });
                                // The builder is prepared first but shown only when no other error
                                // dialog is open, so repeated failures don't stack dialogs.
                                if (isDialogShowing)
                                    return;
                                isDialogShowing = true;
                                // Each branch picks the text for the failure code. Branches that
                                // show a dialog some other way pass their own dismiss handling so
                                // the flag is still reset.
                                if (errcode == 198005) {
                                    builder.setMessage(getString(R.string.too_freq_err_msg));
                                    builder.show();
                                } else if (errcode == 120025 || errcode == 120032) {
                                    builder.setMessage(getString(R.string.coin_combo_invalid_err_msg));
                                    builder.show();
                                } else if (errcode == 120026) {
                                    builder.setMessage(getString(R.string.order_may_be_available_later));
                                    builder.show();
                                } else if (errcode == 0 || errcode == 1001) {
                                    // For these codes the message depends on connectivity at the
                                    // time of failure: with no network the network notice is
                                    // shown, otherwise a single-button server error dialog whose
                                    // two actions both reset the flag.
                                    if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
                                        EBookUtils.showNetworkNotAvailable(getActivity(),
                                                new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        isDialogShowing = false;
                                                    }
                                                });
                                    } else {
                                        EBookUtils.showSingleButtonAlertDialog(getActivity(),
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        isDialogShowing = false;
                                                    }
                                                }, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        isDialogShowing = false;
                                                    }
                                                }, getString(R.string.server_exception), null,
                                                false);
                                    }
                                } else if (errcode == 123123) {
                                    // Nothing is shown for this code, so the flag set just above
                                    // is cleared at once.
                                    isDialogShowing = false;
                                } else if (errcode == 120000
                                        || errcode == 120058) {
                                    // Both codes get their own message and a dismiss listener that
                                    // replaces the earlier one, resetting the flag and reloading
                                    // with progress so the grid matches the server again.
                                    int message = R.string.order_paid;
                                    if(errcode == 120058){
                                        message = R.string.error_combo_used;
                                    } else if(errcode == 120000){
                                        message = R.string.order_paid;
                                    }
                                    builder.setMessage(message);
                                    builder.setOnDismissListener(new DialogInterface.
                                            OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            isDialogShowing = false;
                                            loadData(true);
                                        }
                                    });
                                    builder.show();
                                } else if (errcode == 401) {
                                    // For this code the hosting BaseActivity is asked to
                                    // authenticate instead of showing a dialog.
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).authenticate();
                                    }
                                } else {
                                    // Any other code falls back to the generic server error text.
                                    builder.setMessage(getString(R.string.server_exception));
                                    builder.show();
                                }
                            }

                            @Override
                            public void onException(String errMsg) {
                                // Logged before the isAdded check, so the failure is recorded even
                                // when the fragment is gone; exceptions show no dialog.
                                LogUtils.e("充值失败 " + errMsg);
                                if (!isAdded())
                                    return;
                                if (null != loadingDialog) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                handler.removeCallbacksAndMessages(null);
                                adapter.setSelectedIndex(-1);
                            }

                            @Override
                            public void needConfirm(int orderId, int userId, int chargeKey) {
                                if (!isAdded())
                                    return;
                                if (null != loadingDialog) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                handler.removeCallbacksAndMessages(null);
                                // SINGLE_TOP with CLEAR_TOP brings an existing confirmation screen
                                // in the task forward and closes anything above it, instead of
                                // stacking a second copy.
                                Intent intent = new Intent(getActivity(),
                                        BottomBuyDialogActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }

                            // The auto-buy callbacks only tidy up the loading dialog, pending
                            // runnables and selection; neither shows anything.
                            @Override
                            public void onAutoBuySuccess(long bookId, long chapterId, String chapterName) {
                                if (!isAdded())
                                    return;
                                if (null != loadingDialog) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                handler.removeCallbacksAndMessages(null);
                                adapter.setSelectedIndex(-1);
                            }

                            @Override
                            public void onAutoBuyFailed(long bookId, long chapterId, int errorCode) {
                                if (!isAdded())
                                    return;
                                if (null != loadingDialog) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                handler.removeCallbacksAndMessages(null);
                                adapter.setSelectedIndex(-1);
                            }
                        });
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        // Two cells per row; the spacing decoration added in onViewCreated is applied between
        // these cells.
        return new GridLayoutManager(getActivity(), 2);
    }

    /**
     * Left empty, so the fragment changes nothing on the host's action bar.
     */
    @Override
    public void setupActionBar(ActionBar actionBar) {

    }

    @Override
    protected void initEmptyView() {
        // Sets the empty view's starting look with no picture, no divider line and the network
        // error text; showEmptyView2 replaces the text later as needed.
        EBEmptyView emptyView = (EBEmptyView) getEmptyView();
        emptyView.setInfoPic(null);
        emptyView.showLine(false, null);
        emptyView.setMessage(getString(R.string.network_exception), null);
        emptyView.setMessageTextSize(getResources().getDimension(R.dimen.text_size_16));
    }

    /**
     * Switches from progress to the empty view after a failed or empty load. The message also
     * serves as state: both click handlers compare it with the no-network text to decide between
     * opening system settings and retrying the load.
     */
    private void showEmptyView2() {
        final EBEmptyView emptyView = (EBEmptyView) getEmptyView();
        hideProgress(true);
        hideRecyclerView(false);
        emptyView.setVisibility(View.VISIBLE);
        if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
            emptyView.setMessage(getString(R.string.no_network_to_setting), null);
        } else {
            emptyView.setMessage(getString(R.string.network_exception), null);
        }
        emptyView.findViewById(R.id.line_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(emptyView.getMessage(),
                                getString(R.string.no_network_to_setting))) {
                            // FLAG_ACTIVITY_NEW_TASK opens Settings as a task of its own.
                            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            showProgress(true);
                            emptyView.setVisibility(View.GONE);
                            onNetworkRecovered();
                        }
                    }
                });
        // The whole empty view reacts the same way as its line area, so tapping anywhere retries
        // or opens settings.
        emptyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(emptyView.getMessage(),
                                getString(R.string.no_network_to_setting))) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            showProgress(true);
                            emptyView.setVisibility(View.GONE);
                            onNetworkRecovered();
                        }
                    }
                });
    }


    /**
     * Every retry path reloads with the progress view shown.
     */
    private void onNetworkRecovered() {
        loadData(true);
    }

    @DebugLog
    private void loadData(final boolean showLoading) {
        LogUtils.i("initData:" + showLoading);
        // Only the latest request may deliver: an older one still in flight is disposed so its
        // result can't overwrite a newer list.
        if (disposable != null)
            disposable.dispose();
        if (showLoading) {
            showProgress(true);
            hideRecyclerView(false);
        }
        requestComboList().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSingleObserver() {
                    @Override
                    public void onSuccess(Object value) {
                        handleComboResult((HttpResult<Pay.ComboInfo>) value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so the next loadData and onDestroyView can cancel this request.
                        disposable = d;
                    }

                    public void handleComboResult(HttpResult<Pay.ComboInfo> result) {
                        onDataLoaded(result.value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("", e);
                        onDataLoaded(null);
                    }
                });
    }

    /**
     * Signed-in users fetch the list through the order service, everyone else through the public
     * API service; both return the same response type.
     */
    private Single<HttpResult<Pay.ComboInfo>> requestComboList() {
        if (authorityManager.isFlymeAuthenticated()) {
            return orderService.getRechargeComboList();
        } else {
            return apiService.getRechargeComboList();
        }
    }

    /**
     * Runs on the main thread with the response body, or with null after an error. A non-null
     * result rebuilds comboItems in place, recomputes hasSpecialCombo and the benefit subtitle,
     * and refreshes the grid. An empty package list still ends on the empty view.
     */
    public void onDataLoaded(Pay.ComboInfo result) {
        LogUtils.i("onDataLoaded");
        hideProgress(true);
        // A failed load hides the subtitle as well as showing the empty view.
        if (null == result) {
            showEmptyView2();
            setToolbarSubTitle(null);
        } else {
            comboItems.clear();
            benefitText = result.benefit;
            promotionType = result.isPromotion;
            hasSpecialCombo = false;
            if (result.packages != null) {
                for (Pay.ComboInfo.ComboItemFromServer item : result.packages) {
                    ComboItem comboItem = new ComboItem();
                    comboItem.bookCoinCount = item.rechargeCurrencyAmount;
                    comboItem.bonusCoinCount = item.presentCurrencyAmount;
                    comboItem.name = item.name;
                    comboItem.price = item.price;
                    comboItem.id = item.id;
                    comboItem.type = item.type;
                    // A single special combo is enough to set the flag for the whole list.
                    hasSpecialCombo |= comboItem.isSpecial();
                    comboItems.add(comboItem);
                }
            }
            // The validity period is put in front only when a special combo exists and the benefit
            // text is not empty. The times are in seconds and are multiplied by 1000 into
            // milliseconds. The year is included only when start and end fall in different years,
            // giving start－end，benefit.
            if (hasSpecialCombo && !TextUtils.isEmpty(benefitText)) {
                Date date = new Date(result.validTimeStart * 1000L);
                Date date2 = new Date(result.validTimeEnd * 1000L);
                DateFormat dateFormat;
                if (date.getYear() != date2.getYear()) {
                    dateFormat =
                            new SimpleDateFormat("yyyy/M/d");
                } else {
                    dateFormat =
                            new SimpleDateFormat("M/d");
                }
                benefitText = dateFormat.format(result.validTimeStart * 1000L) + '－' +
                        dateFormat.format(result.validTimeEnd * 1000L) + '，' + benefitText;
            }
            setToolbarSubTitle(benefitText);
            adapter.notifyDataSetChanged();
            // The grid is shown again only if an earlier failure hid it.
            if (getRecyclerView().getVisibility() == View.GONE)
                showRecyclerView(true);
            if (comboItems.isEmpty()) {
                showEmptyView2();
            } else if (checkBenefit && !hasSpecialCombo && getActivity() != null) {
                EBookUtils.showSingleButtonAlertDialog(getActivity(),
                        null, null, "特惠活动结束，充值套餐恢复原价", "知道了", false);
                hasSpecialCombo = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending runnables are removed first, so the delayed loading dialog or selection reset
        // can't run against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        if (binder != null) {
            binder.unbind();
        }
        // Disposing the request stops onDataLoaded from running after the views are unbound.
        if (disposable != null) {
            disposable.dispose();
        }
        // An open loading dialog is dismissed so its window isn't left attached to the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void showProgress(boolean animate) {
        // Returns while no view exists, so calls that arrive before the view is returned or after
        // it is destroyed do nothing.
        if (getView() == null) {
            return;
        }
        showView(mProgressContainer, true, 500);
    }

    @Override
    protected void hideProgress(boolean animate) {
        if (getView() == null) {
            return;
        }
        hideView(mProgressContainer, true);
    }

    /**
     * Replaces whatever is in the container with a new instance carrying the given arguments, such
     * as check_benefit. commitAllowingStateLoss lets the transaction run even after the activity
     * has saved its state, though then it may not be restored.
     */
    public static void showFragment(FragmentManager fragmentManager,
                                    int containerViewId, Bundle arguments) {
        Fragment fragment = new CoinComboChargeFragment();
        fragment.setArguments(arguments);
        fragmentManager.beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
    }

    @Override
    protected View getEmptyView() {
        return myEmptyView;
    }
}
