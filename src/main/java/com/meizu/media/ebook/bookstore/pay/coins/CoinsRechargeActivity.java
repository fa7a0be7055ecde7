/*
 * Shows a dimmed, transparent-background screen that offers one coin-recharge package and starts
 * its payment. onCreate reads the package id, price and coin amounts from query parameters of the
 * launching Intent's data URI, shows the price, and receives its PurchaseManager and
 * NetworkManager by injection. Tapping recharge checks connectivity, schedules a delayed loading
 * dialog on a Handler and hands the package to PurchaseManager.recharge. The listener's callbacks
 * cancel that pending task, then show a toast, record a cancel stat or show an error dialog, and
 * finish the screen. The errorDialogShowing flag keeps a second error dialog from opening while
 * one is up.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.databases.ComboItem;
import com.meizu.media.ebook.common.pay.purchase.PurchaseListener;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.AlertDialog;

import java.util.List;

import javax.inject.Inject;

public class CoinsRechargeActivity extends Activity {

    @BindView(R.id.btn_close)
    ImageButton mCloseButton;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.real_price)
    TextView mRealPrice;
    @BindView(R.id.btn_recharge)
    Button mRechargeButton;

    /**
     * Package values parsed from the launching URI; each stays 0 when its query parameter is
     * absent, and all four are passed unchanged to PurchaseManager.recharge.
     */
    private int presentCoinAmount;
    private int rechargeCoinAmount;
    private int priceAmount;
    private int comboId;
    /**
     * Always this activity; it is the context for the error dialogs and is cast back to Activity
     * for the EBookUtils dialog helpers.
     */
    private Context hostContext;

    @Inject
    PurchaseManager mPurchaseManager;
    @Inject
    NetworkManager mNetworkManager;
    /**
     * Created by showLoadingTask the first time it runs and reused on later recharges from the
     * same screen.
     */
    private LoadingDialog loadingDialog;
    /**
     * Runs showLoadingTask after a delay; every purchase callback that dismisses the loading
     * dialog, and onDestroy, clear all of its pending work.
     */
    private Handler handler;

    /**
     * True while an error dialog opened by onFailed or onException is up; that dialog's dismiss
     * handling resets it, and both callbacks check it so a later failure does not stack a second
     * dialog.
     */
    private boolean errorDialogShowing = false;

    /**
     * Posted 500 ms after a recharge starts, so a purchase that calls back sooner never shows the
     * loading dialog at all.
     */
    Runnable showLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(CoinsRechargeActivity.this);
            }
            loadingDialog.setMessage(getString(R.string.mzuc_wait_tip));
            loadingDialog.show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the rest of setup, including injection, runs only after
        // EBookAppProxy initialization has been waited for.
        EBookAppProxy.waitInit();
        super.onCreate(savedInstanceState);
        if (EBookUtils.isAllScreen()){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setDarkIconColor(getWindow(),true);
        }
        Window window = getWindow();
        if (null != window) {
            // A transparent background plus a 0.5 dim behind the window makes this activity appear
            // as a panel over the previous screen.
            window.setBackgroundDrawable(new ColorDrawable(getResources().
                    getColor(android.R.color.transparent)));
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
        overridePendingTransition(R.anim.mz_edit_new_open_enter, R.anim.mz_edit_new_close_exit);
        // Injection must happen before any click, because onRechargeClick reads both
        // mNetworkManager and mPurchaseManager.
        BookStoreInjectUtil.getComponent().inject(this);
        setContentView(R.layout.activity_coins_recharge);
        // Binding needs the layout set on the line above; it fills the @BindView fields and wires
        // the two @OnClick handlers.
        ButterKnife.bind(this);
        hostContext = this;
        // Parsing must come before the price texts are set below; otherwise both would show the
        // amount for 0.
        parseIntentExtras(getIntent().getData());

        // A tap on mTopView closes the screen, the same as the close button.
        mTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // Total and real price show the same converted amount; no discount is applied here.
        mTotalPrice.setText(" ¥" + EBookUtils.money2Chinese(priceAmount));
        mRealPrice.setText(" ¥" + EBookUtils.money2Chinese(priceAmount));
        // Created at the end of onCreate, so it exists before any recharge click can post to it.
        handler = new Handler();
    }

    /**
     * Reads four integer query parameters; a missing one leaves its field unchanged and a
     * non-numeric one makes Integer.parseInt throw NumberFormatException. Example: ?id=7&price=600
     * sets comboId 7 and priceAmount 600, while both coin amounts stay 0.
     */
    private void parseIntentExtras(Uri uri) {
        if (uri.getQueryParameter("id") != null) {
            comboId = Integer.parseInt(uri.getQueryParameter("id"));
        }
        if (uri.getQueryParameter("price") != null) {
            priceAmount = Integer.parseInt(uri.getQueryParameter("price"));
        }
        if (uri.getQueryParameter("presentCurrencyAmount") != null) {
            presentCoinAmount = Integer.parseInt(uri.getQueryParameter("presentCurrencyAmount"));
        }
        if (uri.getQueryParameter("rechargeCurrencyAmount") != null) {
            rechargeCoinAmount = Integer.parseInt(uri.getQueryParameter("rechargeCurrencyAmount"));
        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseClick() {
        finish();
    }

    /**
     * Asks the user to set up a connection; the confirm choice opens system settings, and both
     * choices finish this screen.
     */
    public void networkNotAvailable() {
        EBookUtils.confirmAction(this, new Runnable() {
            @Override
            public void run() {
                openSystemSettings();
                CoinsRechargeActivity.this.finish();
            }
        }, new Runnable() {
            @Override
            public void run() {
                CoinsRechargeActivity.this.finish();
            }
        }, getString(R.string.network_not_available_tip),
                R.string.setup_network_connect, R.string.cancel, null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts Settings in its own task, apart from this screen.
     */
    private void openSystemSettings() {
        Intent i = new Intent(android.provider.Settings.ACTION_SETTINGS);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @OnClick(R.id.btn_recharge)
    public void onRechargeClick() {
        // NONE and UNKNOWN both count as offline; the purchase is not attempted and the network
        // prompt is shown instead.
        if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE ||
                mNetworkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
            networkNotAvailable();
            return;
        }
        handler.postDelayed(showLoadingTask, 500);
        // This activity is passed as the host of the purchase flow; the listener below handles the
        // outcome, and its auto-buy and confirmation callbacks do nothing.
        mPurchaseManager.recharge(comboId,
                priceAmount, rechargeCoinAmount, presentCoinAmount, this, new PurchaseListener() {
                    @Override
                    public void onSuccess(PurchaseType type, List<Long> ids, boolean ret_auto_buy, String ret_migu_unsubscribed_notice) {
                        // Dismisses the dialog if the delayed task already ran, then the next line
                        // drops the task if it has not run yet.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        handler.removeCallbacksAndMessages(null);
                        CompleteToast.makeText(getApplicationContext(), R.string.charge_success, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailed(int ret_error_code, String message) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        handler.removeCallbacksAndMessages(null);
                        // Code 123123 is handled as a cancel: the package values are reported to
                        // StatsUtils as a deposit cancel and the screen finishes without any
                        // dialog.
                        if (ret_error_code == 123123) {
                            ComboItem comboItem = new ComboItem();
                            comboItem.id = comboId;
                            comboItem.bonusCoinCount = presentCoinAmount;
                            comboItem.bookCoinCount = rechargeCoinAmount;
                            comboItem.price = priceAmount;
                            StatsUtils.onBookCoinDepositCancel(comboItem, 0);
                            finish();
                            return;
                        }

                        // Shared OK dialog for the message branches below; setCancelable(false)
                        // leaves OK as its only way out, and the dismiss handler then clears the
                        // flag and finishes the screen.
                        AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                errorDialogShowing = false;
                                CoinsRechargeActivity.this.finish();
                            }
                        });

                        // With an error dialog already showing, this failure is dropped without
                        // any message.
                        if (!errorDialogShowing) {
                            // Each listed code picks its own message; any code not listed falls
                            // through to the generic server message in the last branch.
                            if (ret_error_code == 198005) {
                                builder.setMessage(getString(R.string.too_freq_err_msg));
                                builder.show();
                            } else if (ret_error_code == 120025
                                    || ret_error_code == 120032) {
                                builder.setMessage(getString(R.string.coin_combo_invalid_err_msg));
                                builder.show();
                            } else if (ret_error_code == 120026) {
                                builder.setMessage(getString(R.string.order_may_be_available_later));
                                builder.show();
                            } else if (ret_error_code == 0
                                    || ret_error_code == 1001) {
                                if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
                                    EBookUtils.showNetworkNotAvailable(
                                            (Activity) CoinsRechargeActivity.this.hostContext,
                                            new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    errorDialogShowing = false;
                                                }
                                            });
                                } else {
                                    EBookUtils.showSingleButtonAlertDialog((Activity) hostContext,
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    errorDialogShowing = false;
                                                    CoinsRechargeActivity.this.finish();
                                                }
                                            },
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    errorDialogShowing = false;
                                                    CoinsRechargeActivity.this.finish();
                                                }
                                            },
                                            getString(R.string.server_exception),
                                            null, false);
                                }
                            } else {
                                builder.setMessage(getString(R.string.server_exception));
                                builder.show();
                            }
                            // Set after every branch, including the EBookUtils dialogs, which
                            // reset it through their own callbacks.
                            errorDialogShowing = true;
                        }
                    }

                    @Override
                    public void onAutoBuySuccess(long book_id, long price, String ret_migu_unsubscribed_notice) {

                    }

                    @Override
                    public void onAutoBuyFailed(long book_id, long price, int ret_error_code) {

                    }

                    // Same dismissal as onFailed; the exception message becomes the dialog title,
                    // and dismissing the dialog finishes the screen.
                    @Override
                    public void onException(String message) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        handler.removeCallbacksAndMessages(null);
                        if (!errorDialogShowing) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    errorDialogShowing = false;
                                    finish();
                                }
                            });

                            builder.setTitle(message);
                            builder.show();
                            errorDialogShowing = true;
                        }
                    }

                    @Override
                    public void needConfirm(int confirmResult, int retGiftCurrencyAmount, int retRechargeCurrencyAmount) {

                    }
                });
    }

    /**
     * Plays the same transition pair on exit that onCreate plays on entry; every finish call in
     * this class goes through here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.mz_edit_new_open_enter, R.anim.mz_edit_new_close_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a loading task that is still pending, so it cannot show a dialog on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }
}
