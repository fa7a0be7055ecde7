/*
 * Shows a bottom-sheet grid of book-coin recharge packages and runs a recharge when one is tapped.
 * The package list is fetched with RxJava through openNetworkSettings, using the signed-in order
 * service when the account is authenticated and the public API otherwise, and the result lands in
 * onDataLoaded, which rebuilds the adapter's list or switches to the empty view. A tap hands the
 * package to PurchaseManager.recharge, and the PurchaseListener callbacks dismiss the delayed
 * loading dialog, reset the selection, and either return the coin counts to the calling activity
 * or show one error dialog. Pending handler posts, the Rx subscription, the ButterKnife binding
 * and the dialog are all released in onDestroyView.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.CompleteToast;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HalfCoinChargeFragment extends RecyclerViewFragment {
    @BindView(R.id.toolbar_btn)
    ImageButton mBackButton;
    @BindView(R.id.sub_title)
    TextView topUpBenefitView;
    @BindView(android.R.id.empty)
    EBEmptyView myEmptyView;
    @BindView(R.id.my_progress_container)
    View mProgressContainer;
    @Inject
    PurchaseManager mPurchaseManager;
    @Inject
    AuthorityManager authorityManager;
    @Inject
    ApiService apiService;
    @Inject
    Pay.OrderService orderService;
    @Inject
    HttpClientManager mHttpClientManager;
    @Inject
    NetworkManager mNetworkManager;
    /**
     * Adapter built in onViewCreated over the same comboItems list that onDataLoaded refills; it
     * must exist before the first request returns, or onDataLoaded would dereference null.
     */
    private CoinComboGridAdapter comboAdapter;
    /**
     * Main-thread handler created in onCreate; it holds the delayed selection reset and
     * loading-dialog posts, and every listener callback clears it with
     * removeCallbacksAndMessages(null).
     */
    private Handler uiHandler;

    private List<ComboItem> comboItems = new ArrayList<>();
    /**
     * Ensures only one recharge error dialog is up at a time: set to true just before a dialog is
     * built, and set back to false on dismiss or in branches that show no dialog.
     */
    private boolean errorDialogShowing;

    private LoadingDialog loadingDialog;
    /**
     * Read from the "jump_type" argument; onSuccess only branches on whether it equals 1, and both
     * branches set RESULT_OK with the coin counts.
     */
    private int jumpType;
    /**
     * OR of isSpecial() over the current packages, recomputed from false on each successful load.
     */
    private boolean hasSpecialCombo;
    private String benefit;
    /**
     * Promotion flag from the last loaded combo info, passed to each click, success and cancel
     * statistic.
     */
    private int promotion;
    /**
     * Handle of the in-flight combo list request, kept so a new request or onDestroyView can
     * dispose the previous one.
     */
    Disposable requestDisposable;

    /**
     * Runs 500 ms after a tap; creates the dialog lazily on first use and reuses it afterwards. If
     * a purchase callback arrives sooner, its removeCallbacksAndMessages call cancels this post,
     * so quick results never flash a dialog.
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
    Unbinder unbinder;

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        // Two-column grid, so a list of five packages fills three rows with one cell left empty.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView, which starts the first request through the
        // injected services.
        BookStoreInjectUtil.getComponent().inject(this);
        uiHandler = new Handler();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.half_coin_combo_charge, container, false);
        Bundle bundle = getArguments();
        View contentView = rootView.findViewById(R.id.content);
        // Height comes from the "height" argument, which showFragment only stores when positive;
        // otherwise the content falls back to 448 dp converted to pixels for this screen.
        contentView.getLayoutParams().height = bundle.getInt("height", ScreenUtils.dp2Px(getContext(), 448.0F));
        // Binding has to happen before openNetworkSettings, since the load result writes to the
        // bound subtitle and progress views.
        unbinder = ButterKnife.bind(this, rootView);
        StatsUtils.onBookCoinDepositePageShow();
        if (bundle != null) {
            jumpType = bundle.getInt("jump_type");
        }
        // Starts the first package list load; despite the name, this method only requests the
        // combo list.
        openNetworkSettings();
        return rootView;
    }

    @OnClick(R.id.toolbar_btn)
    public void onBackIconClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        comboAdapter = new CoinComboGridAdapter(comboItems);
        getRecyclerView().setHasFixedSize(true);
        // Adds an 18 px spacing decoration between grid cells, as passed to the adapter's
        // decoration class.
        getRecyclerView().addItemDecoration(new CoinComboGridAdapter.SpacesItemDecoration(18));
        setAdapter(comboAdapter);
        getRecyclerView().setNestedScrollingEnabled(false);

        comboAdapter.setOnItemClickListener(new CoinComboGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ComboItem comboItem, int position) {
                // Both NONE and UNKNOWN network types stop the purchase before any request, and
                // the tapped cell is unselected right away.
                if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE || mNetworkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
                    EBookUtils.showNetworkNotAvailable(getActivity());
                    comboAdapter.setSelectedIndex(-1);
                    return;
                }
                // Clears the tap highlight after 250 ms so the cell shows a short pressed state;
                // callbacks that finish sooner remove this post and reset the selection
                // themselves.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        comboAdapter.setSelectedIndex(-1);
                    }
                }, 250);
                StatsUtils.onBookCoinDepositComboClick(comboItem, promotion);
                uiHandler.postDelayed(showLoadingRunnable, 500);
                // Price, base coins and bonus coins all come from the tapped package; the listener
                // below gets exactly one of its callbacks per outcome.
                mPurchaseManager.recharge(comboItem.id,
                        comboItem.price,
                        comboItem.bookCoinCount,
                        comboItem.bonusCoinCount,
                getActivity(), new PurchaseListener() {
                    @Override
                    public void onSuccess(PurchaseType type, List<Long> bookIds, boolean isAdded, String bookName) {
                        // Callbacks may arrive after the fragment left its activity, so every one
                        // returns early when not added or detached before touching views or
                        // dialogs.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Drops both the pending selection reset and the pending loading dialog,
                        // so neither fires after the result.
                        uiHandler.removeCallbacksAndMessages(null);
                        StatsUtils.onBookCoinDepositSuccess(comboItem, promotion);
                        comboAdapter.setSelectedIndex(-1);
                        // Both branches finish the host with RESULT_OK and extras "bookcoin_count"
                        // and "bookcoin_bonus"; the only difference is whether the toast is shown
                        // before the activity null check.
                        if (jumpType == 1) {
                            CompleteToast.makeText(getApplicationContext(), getString(R.string.charge_success),
                                    Toast.LENGTH_SHORT).show();
                            if (getActivity() != null) {
                                Intent intent = new Intent();
                                intent.putExtra("bookcoin_count", comboItem.bookCoinCount);
                                intent.putExtra("bookcoin_bonus", comboItem.bonusCoinCount);
                                getActivity().setResult(getActivity().RESULT_OK, intent);
                                getActivity().finish();
                            }
                        } else {
                            if (getActivity() != null) {
                                CompleteToast.makeText(getApplicationContext(), getString(R.string.charge_success),
                                        Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("bookcoin_count", comboItem.bookCoinCount);
                                intent.putExtra("bookcoin_bonus", comboItem.bonusCoinCount);
                                getActivity().setResult(getActivity().RESULT_OK, intent);
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        LogUtils.e("充值失败 " + errorCode);
                        uiHandler.removeCallbacksAndMessages(null);
                        // Only this code records the deposit-cancel statistic; it then falls into
                        // the default branch below, which just logs.
                        if (errorCode == 123123) {
                            StatsUtils.onBookCoinDepositCancel(comboItem, promotion);
                        }
                        comboAdapter.setSelectedIndex(-1);
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setCancelable(false);
                        // OK on the shared builder reloads the package list after dismissing, so
                        // the grid reflects the server state after the error.
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                dialog.dismiss();
                                openNetworkSettings();
                            }
                        });
                        // Default dismiss handling for dialogs shown from this builder; the
                        // 120000/120058 branch replaces it with one that also reloads.
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                errorDialogShowing = false;
                            }
                        });
                        // Returns when a dialog is already showing, so a second failure in a row
                        // produces no second dialog.
                        if (errorDialogShowing) {
                            return;
                        }
                        errorDialogShowing = true;
                        if (errorCode == 198005) {
                            builder.setMessage(getString(R.string.too_freq_err_msg));
                            builder.show();
                        } else if (errorCode == 120025 || errorCode == 120032) {
                            builder.setMessage(getString(R.string.coin_combo_invalid_err_msg));
                            builder.show();
                        } else if (errorCode == 0 ||
                                errorCode == 1001) {
                            if (isNetworkAvailable(mNetworkManager.getNetworkType())) {
                                EBookUtils.showSingleButtonAlertDialog(getActivity(), new Runnable() {
                                    @Override
                                    public void run() {
                                        errorDialogShowing = false;
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        errorDialogShowing = false;
                                    }
                                }, getString(R.string.server_exception),
                                        null, false);

                            } else {
                                EBookUtils.showNetworkNotAvailable(getActivity(),
                                        new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                errorDialogShowing = false;
                                            }
                                        });
                            }
                        }
                        else if (errorCode == 120000
                                || errorCode == 120058) {
                            int messageId;
                            // 120058 picks the used-package message and 120000 the order-paid
                            // message; the final else is never reached given the enclosing
                            // condition.
                            if (errorCode == 120058) {
                                messageId = R.string.error_combo_used;
                            } else if (errorCode == 120000) {
                                messageId = R.string.order_paid;
                            } else {
                                messageId = R.string.order_paid;
                            }
                            builder.setMessage(messageId);
                            // Replaces the earlier dismiss listener so closing this dialog both
                            // clears the flag and refetches the packages.
                            builder.setOnDismissListener((dialog) -> {
                                errorDialogShowing = false;
                                openNetworkSettings();
                            });
                            builder.show();
                        }
                        else if (errorCode == 401) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).authenticate();
                            }
                            errorDialogShowing = false;
                        } else {
                            LogUtils.d("msg " + msg + " errorCode " + errorCode);
                            errorDialogShowing = false;

                        }
                    }

                    @Override
                    public void onException(String msg) {
                        LogUtils.e("充值失败 " + msg);
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        uiHandler.removeCallbacksAndMessages(null);
                        comboAdapter.setSelectedIndex(-1);
                    }

                    @Override
                    public void needConfirm(int result, int need, int current) {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        uiHandler.removeCallbacksAndMessages(null);
                        Intent intent = new Intent(getActivity(), BottomBuyDialogActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void onAutoBuySuccess(long orderId, long bookId, String bookName) {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        uiHandler.removeCallbacksAndMessages(null);
                        comboAdapter.setSelectedIndex(-1);
                    }

                    @Override
                    public void onAutoBuyFailed(long orderId, long bookId, int errorCode) {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        uiHandler.removeCallbacksAndMessages(null);
                        comboAdapter.setSelectedIndex(-1);
                    }
                });
            }
        });
    }

    @OnClick(R.id.root_view)
    void onRootViewClick(View view) {
        getActivity().finish();
    }

    /**
     * Result handler for openNetworkSettings, called with null on request error or with the HTTP
     * result value; null and an empty package list both end in the empty view.
     */
    public void onDataLoaded(Pay.ComboInfo data) {
        hideProgress(true);
        if (data == null) {
            onNetworkRecovered();
            setToolbarSubTitle(null);
            return;
        }
        // The list is cleared in place because the adapter was built on this same instance.
        comboItems.clear();
        benefit = data.benefit;
        promotion = data.isPromotion;
        // An empty or null benefit text hides the subtitle, through setToolbarSubTitle.
        setToolbarSubTitle(benefit);
        hasSpecialCombo = false;
        if (data.packages != null) {
            for (Pay.ComboInfo.ComboItemFromServer serverItem : data.packages) {
                ComboItem item = new ComboItem();
                item.bookCoinCount = serverItem.rechargeCurrencyAmount;
                item.bonusCoinCount = serverItem.presentCurrencyAmount;
                item.name = serverItem.name;
                item.price = serverItem.price;
                item.id = serverItem.id;
                item.type = serverItem.type;
                // Accumulates with OR, so packages [normal, special, normal] leave hasSpecialCombo
                // true.
                hasSpecialCombo |= item.isSpecial();
                comboItems.add(item);
            }
        }
        comboAdapter.setData(comboItems);
        if (comboItems.isEmpty()) {
            onNetworkRecovered();
        }
    }

    @OnClick(R.id.toolbar_btn)
    public void onBackClick() {
        if (!isAdded()) {
            return;
        }
        getActivity().finish();
    }

    @Override
    protected void initEmptyView() {
        EBEmptyView emptyView = (EBEmptyView) getEmptyView();
        emptyView.setInfoPic(null);
        emptyView.showLine(false, null);
        emptyView.setMessage(getString(R.string.network_exception), null);
        emptyView.setMessageTextSize(getResources().getDimension(R.dimen.text_size_16));
    }

    /**
     * Switches to the empty view with an action that matches the failure: with no network the
     * message invites opening settings, otherwise it reports a network exception and a tap retries
     * the load.
     */
    private void onNetworkRecovered() {
        final EBEmptyView emptyView = (EBEmptyView) getEmptyView();
        hideProgress(true);
        hideRecyclerView(false);
        emptyView.setVisibility(View.VISIBLE);
        // Only NONE gets the settings message; UNKNOWN and connected types get the retry message.
        if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
            emptyView.setMessage(getString(R.string.no_network_to_setting), null);
        } else {
            emptyView.setMessage(getString(R.string.network_exception), null);
        }
        emptyView.findViewById(R.id.line_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by comparing the shown text, so the same listener serves
                // both states: settings message opens system settings in a new task, any other
                // text shows progress, hides the empty view and reloads.
                if (TextUtils.equals(emptyView.getMessage(),
                        getString(R.string.no_network_to_setting))) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    showProgress(true);
                    emptyView.setVisibility(View.GONE);
                    openNetworkSettings();
                }
            }
        });
        // Same handler on the whole empty view so taps outside the line layout act the same way.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(emptyView.getMessage(),
                        getString(R.string.no_network_to_setting))) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    showProgress(true);
                    emptyView.setVisibility(View.GONE);
                    openNetworkSettings();
                }
            }
        });
    }

    /**
     * Disposes any earlier request first, so only the latest response reaches onDataLoaded; the
     * request runs on the IO scheduler and delivers on the main thread.
     */
    @DebugLog
    private void openNetworkSettings() {
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        requestComboList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the handle so the next call or onDestroyView can cancel this
                        // subscription.
                        requestDisposable = d;
                    }

                    @Override
                    public void onSuccess(Object httpResult) {
                        onComboLoaded((HttpResult<Pay.ComboInfo>) httpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("", e);
                        // Any error, network or parsing, is treated like a missing result, which
                        // leads to the empty view.
                        onDataLoaded(null);
                    }

                    public void onComboLoaded(HttpResult<Pay.ComboInfo> result) {
                        onDataLoaded(result.value);
                    }
                });

    }

    private Single<HttpResult<Pay.ComboInfo>> requestComboList() {
        // Signed-in users get the list from the order service, everyone else from the public API
        // service; both return the same result type.
        if (authorityManager.isFlymeAuthenticated()) {
            return orderService.getRechargeComboList();
        } else {
            return apiService.getRechargeComboList();
        }
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        // The action bar is hidden because the layout supplies its own toolbar button and
        // subtitle.
        actionBar.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uiHandler.removeCallbacksAndMessages(null);
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Non-empty text is shown; null or "" hides the subtitle entirely.
     */
    public void setToolbarSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            topUpBenefitView.setVisibility(View.VISIBLE);
            topUpBenefitView.setText(subTitle);
        }else {
            topUpBenefitView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void showProgress(boolean animate){
        if(getView()==null){
            return;
        }
        showView(mProgressContainer,true,500);
    }

    @Override
    protected void hideProgress(boolean animate){
        if(getView()==null){
            return;
        }
        hideView(mProgressContainer,true);
    }

    @Override
    protected View getEmptyView() {
        return myEmptyView;
    }

    /**
     * Replaces whatever fragment is in layoutRes with a new instance, committing even after state
     * save; a height of zero or less is left out so onCreateView uses its 448 dp default.
     */
    public static void showFragment(FragmentManager manager, int layoutRes, int jumpType, int height) {
        Fragment fragment = new HalfCoinChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("jump_type", jumpType);
        if (height > 0) {
            bundle.putInt("height", height);
        }
        fragment.setArguments(bundle);
        manager.beginTransaction().replace(layoutRes, fragment)
                .commitAllowingStateLoss();
    }
}
