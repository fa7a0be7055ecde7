/*
 * Shows a purchase confirmation sheet over a dimmed, transparent window, either for one book or
 * for a set of cart books, and reports the outcome to the caller through setResult. onCreate reads
 * the "data_bundle" extra to choose cart mode or single-book mode, then loadOrderInfo requests a
 * signed order quote on an IO thread and hands it to a cached observer on the main thread. Each
 * observer recomputes an MD5 over the returned amounts, the user id and a key, and fills the price
 * views and the fields read by onBuyBtnClick only when that matches the server's sign; otherwise
 * handleCartError or handleTotalError takes over. Errors either show a dialog that finishes with
 * extras such as is_offshelf or is_bought, or show an empty view whose click retries. The quote is
 * reloaded after authentication events and after returning from the coin recharge screen, and a
 * local "close_action" broadcast closes the sheet from elsewhere.
 */
package com.meizu.media.ebook.bookstore.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.meizu.media.ebook.R;
import com.meizu.media.ebook.bookstore.pay.coins.CoinComboActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.serverapi.api.Cart;
import com.meizu.media.ebook.common.serverapi.api.HttpObserver;
import com.meizu.media.ebook.common.serverapi.api.Pay;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.SecurityUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.ralvania.router.annotations.Router;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Annotated for the router under the path "bottom_buy".
 */
@Router(path = "bottom_buy")
public class BottomBuyDialogActivity extends Activity{
    /**
     * Filled by BookStoreInjectUtil in onCreate before any load runs; the uid from this manager is
     * part of every signature check.
     */
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    CartManager mCartManager;
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    OKHttpClientManager mOKHttpClientManager;
    /**
     * Bound by ButterKnife after setContentView; topView is the area above the sheet, and tapping
     * it cancels.
     */
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.title)
    TextView dialogTitle;
    @BindView(R.id.content_root)
    View contentRoot;
    @BindView(R.id.progress_container)
    View loadingView;
    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tts_btn_close)
    ImageButton btnClose;
    @BindView(R.id.btn_charge_combo)
    TextView btnChargeCombo;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_bookcoin_count)
    TextView tvBookcoinCount;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    /**
     * Shown for network and unhandled errors; its message text later decides whether a tap retries
     * or opens settings.
     */
    @BindView(android.R.id.empty)
    EBEmptyView emptyView;
    /**
     * Hidden on every single-book quote and shown again only when that quote carries a qualifying
     * discount.
     */
    @BindView(R.id.mcAnimSearchLayoutContainer)
    RelativeLayout mDiscountInfoArea;
    @BindView(R.id.mcAnimSearchLayoutButton)
    TextView discountInfo;

    /**
     * Copied from the last verified quote and returned in onBuyBtnClick; readPrice always holds
     * the same value as needAmount, and zero switches the coin line to show the price instead of
     * the balance.
     */
    int readPrice;
    int bookPrice;
    int payPrice;

    /**
     * Blocks goToChargeCombo from launching the recharge screen twice; cleared in onActivityResult
     * and in onResume.
     */
    private boolean chargeInProgress;
    /**
     * Both counters add up across recharge results and go back to the caller in the buy and cancel
     * result intents.
     */
    private int bookcoinCount;
    private int bookcoinBonus;
    /**
     * Cart total passed by the caller; compared with the server's bookPrice to detect a price
     * change, with the int side promoted to long.
     */
    private long totalPrice;
    /**
     * JSON array of ids kept as a string; non-null selects cart mode and is sent to the server
     * unchanged.
     */
    private String bookIds;
    /**
     * Single-book id; stays 0 when the intent has no bundle.
     */
    long bookId;
    // -1 = not yet known, 1 = balance below the book price, 2 = balance sufficient
    private int insufficientState = -1;
    /**
     * Set once in onCreate and read by loadOrderInfo to choose the request.
     */
    private boolean cartMode = false;
    /**
     * Amount handed to OnBuyBtnClickListener; set only from a verified quote.
     */
    int needAmount = 0;
    /**
     * When true, onCreate shows a one-button alert with the balance-change message.
     */
    boolean reconfirm;


    /**
     * Created in onCreate from the OAuth HTTPS Retrofit client, so no load may run before that
     * line.
     */
    private Pay.OrderService orderService;

    /**
     * Optional callback that receives needAmount when the buy button is pressed, before the result
     * is set.
     */
    public interface OnBuyBtnClickListener{
        void onClick(int amount);
    }

    /**
     * Set through setOnBuyClickListener; when null, the buy button only returns the result intent.
     */
    private OnBuyBtnClickListener buyBtnClickListener;
    /**
     * Created lazily once and reused across reloads, so onDestroy can cancel the same instances.
     */
    private HttpObserver<Pay.CartOrderResult> cartOrderObserver;
    private HttpObserver<Pay.TotalBookPaymentInfo> totalPaymentObserver;

    /**
     * Started at the end of onCreate and stopped in onDestroy; each authentication event on the
     * main thread reloads the quote so the amounts match the current account.
     */
    private MainThreadEventListener<AuthorityManager.FlymeAuthentication> authListener = new MainThreadEventListener<AuthorityManager.FlymeAuthentication>() {
        @Override
        public void onEventMainThread(AuthorityManager.FlymeAuthentication event) {
             reloadOrder();
        }
    };

    private void reloadOrder() {
        loadOrderInfo();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        EBookAppProxy.waitInit();
        super.onCreate(savedInstanceState);
        // On full-screen devices the window uses immersive mode and dark navigation bar icons.
        if (EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setDarkIconColor(getWindow(), true);
        }

        // A transparent background with a 0.5 dim behind makes the activity look like a sheet over
        // the previous screen.
        Window window = this.getWindow();
        if (window != null) {
            ColorDrawable dd = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(dd);
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
        // Order matters: injection first, then the layout, then binding, then orderService, which
        // needs the injected client manager.
        BookStoreInjectUtil.getComponent().inject(this);
        setContentView(R.layout.bottom_buy_dialog);
        ButterKnife.bind(this);
        orderService = mOKHttpClientManager.getHttpsOauthRetrofit().create(Pay.OrderService.class);

        // setCancel already sets the cancel result and finishes.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCancel();
                finish();
            }
        });


        if (getActionBar() != null){
            getActionBar().hide();
        }

        // A bundle with book_ids selects cart mode with total_price and a generic title; otherwise
        // the book title and id are read. Without a bundle, every field keeps its default, which
        // means single-book mode with bookId 0.
        Bundle bundle = getIntent().getBundleExtra("data_bundle");
        if (bundle != null) {
            bookIds = bundle.getString("book_ids");
            if (bookIds != null){
                cartMode = true;
                totalPrice = bundle.getLong("total_price");
                dialogTitle.setText(R.string.order_detail);
            }else{
                cartMode = false;
                String title = bundle.getString("book_title");
                dialogTitle.setText(title);
                bookId = bundle.getLong("book_id");
            }
            reconfirm = bundle.getBoolean("reconfirm" , false);
        }

        // Both the line inside the empty view and the empty view itself route to onRetryClick.
        emptyView.findViewById(R.id.line_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetryClick();
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetryClick();
            }
        });


        // The alert is shown over the sheet while the first quote is still loading.
        if (reconfirm) {
            EBookUtils.showSingleButtonAlertDialog(this , null , null,
                    getString(R.string.coin_remain_change_err_msg) , null , false);
        }

        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, closeFilter);

        loadOrderInfo();
        authListener.startListening();
    }

    /**
     * Any caller of sendClosedIntent makes this receiver close the sheet through closeDialog,
     * which sets a cancel result.
     */
    private IntentFilter closeFilter = new IntentFilter("close_action");
    private BroadcastReceiver closeReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction() , "close_action")) {
                closeDialog();
            }
        }
    };

    /**
     * Sends through LocalBroadcastManager, so only receivers in this process hear it, and every
     * open instance of this sheet closes.
     */
    public static void sendClosedIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("close_action");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * If the empty view shows the no-network text, this opens system settings in a new task
     * instead of reloading; any other text shows the spinner and loads again. The check compares
     * displayed text, so it must use the same string that the error handlers set.
     */
    private void onRetryClick() {
        if (TextUtils.equals(emptyView.getMessage() , getString(R.string.no_network_to_setting))) {
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            contentRoot.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.GONE);
            loadOrderInfo();
        }
    }


    /**
     * Clears the guard whenever the sheet comes back to the front, so the recharge button works
     * again however the recharge screen was left.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.chargeInProgress) {
            this.chargeInProgress = false;
        }
    }

    /**
     * Chooses the format by whether the amount divides by 10: 250 picks the first hint and 255 the
     * second. Callers pass the amount and amount / 100f, so 255 also gives 2.55.
     */
    private String getAmountHint(int amount) {
        return amount % 10 == 0 ? getString(R.string.buy_coin_amount_hint) : getString(R.string.buy_coin_amount_hint2);
    }

    /**
     * Routes on cartMode, which is fixed in onCreate.
     */
    private void loadOrderInfo() {
        if (cartMode) {
            loadCartOrder();
        } else {
            loadTotalOrder();
        }
    }

    /**
     * A fresh millisecond timestamp is signed together with the ids on each call; results arrive
     * on the main thread so the observer can touch views.
     */
    private void loadCartOrder() {
        String timestamp = System.currentTimeMillis() + "";
        String signature = EBookUtils.signUserParams(bookIds, timestamp);
        orderService.getCartOrderInfo(bookIds, timestamp, signature).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getCartOrderObserver());
    }

    private HttpObserver<Pay.CartOrderResult> getCartOrderObserver() {
        if (cartOrderObserver == null) {
            cartOrderObserver = new HttpObserver<Pay.CartOrderResult>() {
                @Override
                public void onNext(@NonNull HttpResult<Pay.CartOrderResult> result) {
                    // Ignores responses that arrive after the sheet is finishing or gone.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }

                    // A missing result is reported with 194001, which reaches the default
                    // network-error branch; a result without a value passes its own code and
                    // message, and for one code the message is parsed as book ids.
                    if (result == null || result.value == null) {
                        if (result != null) {
                            handleCartError(result.code, result.message);
                        } else {
                            handleCartError(194001, null);
                        }
                        return;
                    }
                    Pay.CartOrderResult value = result.value;
                    // Verify the server's signature over the returned amounts before using them
                    String sign = EBookUtils.md5EncodeParams(value.bookPrice, value.leftCurrency, value.needAmount, value.signNonce, mAuthorityManager.getUid(), SecurityUtils.getSSK(Abase.getContext()));

                    // On a mismatch, the response's own code decides which branch of
                    // handleCartError runs, and no amounts are stored.
                    if (!TextUtils.equals(sign, value.sign)) {
                        handleCartError(result.code, result.message);
                        return;
                    }
                    // needAmount and readPrice both take the server's needAmount; these are the
                    // values the buy result returns.
                    needAmount = result.value.needAmount;
                    readPrice = result.value.needAmount;
                    bookPrice  = result.value.bookPrice;

                    // Set only by the first verified quote: leftCurrency 300 against bookPrice 500
                    // gives 1. Reloads after a recharge leave it unchanged.
                    if(insufficientState == -1) {
                        insufficientState = result.value.leftCurrency < result.value.bookPrice ? 1 : 2;
                    }

                    tvTotalPrice.setText("¥" + EBookUtils.money2Chinese(result.value.bookPrice));
                    tvBookcoinCount.setTextColor(getResources().getColor(R.color.text_color_black_100));
                    // With something still to pay, the coin line shows the remaining balance, or
                    // the empty text in a lighter colour when the balance is 0. With nothing to
                    // pay, it shows the book price.
                    if (readPrice != 0){
                        if (result.value.leftCurrency != 0) {
                            tvBookcoinCount.setText(String.format(getAmountHint(result.value.leftCurrency), result.value.leftCurrency, result.value.leftCurrency / 100f));
                        } else {
                            tvBookcoinCount.setText(getString(R.string.coins_detail_empty));
                            tvBookcoinCount.setTextColor(getResources().getColor(R.color.text_color_black_30));
                        }
                        tvRealPrice.setText("¥" + EBookUtils.money2Chinese(result.value.needAmount));
                        contentRoot.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);

                        // A server price that differs from the caller's total shows an alert whose
                        // dismissal reloads the cart books, and the coin line is reset to the
                        // empty text.
                        if (bookPrice != totalPrice) {
                            if (!isFinishing()) {
                                AlertDialog dialog = new AlertDialog.Builder(BottomBuyDialogActivity.this).setTitle(R.string.price_change_try_buy_again)
                                        .setPositiveButton(R.string.ok, null)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                mCartManager.reloadCartBooks();
                                            }
                                        })
                                        .create();
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }

                            tvBookcoinCount.setText(getString(R.string.coins_detail_empty));
                            tvBookcoinCount.setTextColor(getResources().getColor(R.color.text_color_black_30));
                        }
                    } else {
                        tvBookcoinCount.setText(String.format(getAmountHint(value.bookPrice), value.bookPrice, value.bookPrice / 100f));
                    }
                    // Runs on both branches above: shows the amount to pay and reveals the
                    // content.
                    tvRealPrice.setText("¥" + EBookUtils.money2Chinese(result.value.needAmount));
                    contentRoot.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);

                    // Runs whenever the server's price differs from the caller's total, whatever
                    // readPrice was; dismissing it asks the cart manager to reload the cart books.
                    if (bookPrice != totalPrice && !isDestroyed()) {
                        AlertDialog dialog = new AlertDialog.Builder(BottomBuyDialogActivity.this).setTitle(R.string.price_change_try_buy_again)
                                .setPositiveButton(R.string.ok, null)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        mCartManager.reloadCartBooks();
                                    }
                                })
                                .create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }

                // Transport failures use 194001, which lands in the default network-error branch.
                @Override
                public void onError(@NonNull Throwable e) {
                    handleCartError(194001, null);
                }
            };
        }
        return cartOrderObserver;
    }
    /**
     * Unlike the cart observer, this one has no finishing check; handleTotalError itself returns
     * early once the activity is destroyed.
     */
    private HttpObserver<Pay.TotalBookPaymentInfo> getTotalOrderObserver() {
        if (totalPaymentObserver == null) {
            totalPaymentObserver = new HttpObserver<Pay.TotalBookPaymentInfo>() {
                @Override
                public void onNext(@NonNull HttpResult<Pay.TotalBookPaymentInfo> result) {
                    // A response without a value goes to handleTotalError with its code.
                    if (result.value != null) {
                        Pay.TotalBookPaymentInfo value = result.value;
                        // Verify the server's signature over the returned amounts before using them
                        String sign = EBookUtils.md5EncodeParams(
                                value.bookPrice, value.cutPriceTotal, value.fullPriceTotal, value.leftCurrency,
                                value.needAmount, value.payPrice, value.signNonce, mAuthorityManager.getUid(), SecurityUtils.getSSK(Abase.getContext()));
                        // This signature also covers the discount totals and payPrice, so those
                        // can't change without failing the check.
                        if (TextUtils.equals(sign, value.sign)) {
                            needAmount = result.value.needAmount;
                            readPrice = result.value.needAmount;
                            bookPrice  = result.value.bookPrice;
                            // payPrice is stored here but returned only in single-book mode.
                            payPrice = result.value.payPrice;
                            if(insufficientState == -1) {
                                insufficientState = result.value.leftCurrency < result.value.bookPrice ? 1 : 2;
                            }
                            tvTotalPrice.setText("¥" + EBookUtils.money2Chinese(result.value.bookPrice));
                            tvBookcoinCount.setTextColor(getResources().getColor(R.color.text_color_black_100));
                            if (readPrice != 0){
                                if (result.value.leftCurrency != 0) {
                                    tvBookcoinCount.setText(String.format(getAmountHint(result.value.leftCurrency), result.value.leftCurrency, result.value.leftCurrency / 100f));
                                } else {
                                    tvBookcoinCount.setText(getString(R.string.coins_detail_empty));
                                    tvBookcoinCount.setTextColor(getResources().getColor(R.color.text_color_black_30));
                                }
                            } else {
                                // With nothing left to pay, the coin line shows payPrice rather
                                // than bookPrice.
                                tvBookcoinCount.setText(String.format(getAmountHint(value.payPrice), value.payPrice, value.payPrice / 100f));
                            }
                            // Shown only when both discount totals are non-zero and the price
                            // reaches the threshold: full 1000, cut 200 and bookPrice 1200 give
                            // the texts "10.0" and "2.0".
                            mDiscountInfoArea.setVisibility(View.GONE);
                            if (value.fullPriceTotal != 0 && value.cutPriceTotal != 0 && value.bookPrice >= value.fullPriceTotal) {
                                mDiscountInfoArea.setVisibility(View.VISIBLE);
                                discountInfo.setText(getString(R.string.signal_book_discount ,
                                        value.fullPriceTotal/100.0f+"" , value.cutPriceTotal/100.0f+""));
                            }
                            tvRealPrice.setText("¥" + EBookUtils.money2Chinese(result.value.needAmount));
                            contentRoot.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // A signature mismatch is handled like an error carrying the
                            // response's code.
                            handleTotalError(result.code);
                        }

                    } else {
                        handleTotalError(result.code);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    handleTotalError(194001);
                }
            };
        }
        return totalPaymentObserver;
    }

    /**
     * Same scheme as the cart request, but the single book id is signed.
     */
    private void loadTotalOrder() {
        String timestamp = System.currentTimeMillis() + "";
        String signature = EBookUtils.signUserParams(bookId, timestamp);
        orderService.getTotalOrderInfo(bookId, timestamp, signature).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTotalOrderObserver());
    }

    /**
     * Parses the JSON array of ids with Gson and keeps, in array order, the local cart books whose
     * id matches; ids not in the cart are skipped. "[3,7]" with only book 7 in the cart gives one
     * book, and null input returns null.
     */
    private List<Cart.CartBook> parseCartBooks(String bookIds) {
        if (bookIds == null){
            return null;
        }
        List<Long> raw = new ArrayList<>();
        raw = EBookUtils.getIdentityGson().fromJson(bookIds, new TypeToken<ArrayList<Long>>() {
        }.getType());
        List<Cart.CartBook> localBooks = mCartManager.getCartBooks();
        List<Cart.CartBook> result = new ArrayList<>();
        for (long id : raw) {
            for (Cart.CartBook cb : localBooks) {
                if (cb.id == id) {
                    result.add(cb);
                    break;
                }
            }
        }
        return result;
    }


    private void handleCartError(int code, String info) {
        if (isDestroyed()) {
            return;
        }
            // sb collects book titles for the dialog message; result is the intent that the
            // dismiss listener returns.
            StringBuilder sb = new StringBuilder();
            final Intent result = new Intent();

            switch (code) {
                // Zeroes the prices, then the dismissal of the off-the-shelf message returns
                // RESULT_OK with is_offshelf.
                case 120005: {
                    resetPriceViews();
                    result.putExtra("is_offshelf", true);
                    showResultDialog(getString(R.string.message_off_the_shelf), sb.toString(), result);
                    break;
                }
                // The message is parsed as the ids of the purchased books; their titles are listed
                // in 《》 marks, and the count goes into the title.
                case 120038: {
                    resetPriceViews();
                    // The error message carries the ids of the books already purchased
                    List<Cart.CartBook> books = parseCartBooks(info);
                    String tip;
                    if (books == null || books.isEmpty()) {
                        tip = getString(R.string.book_purchased);
                    } else {
                        tip = getString(R.string.some_books_purchased, books.size());
                        for (Cart.CartBook book : books) {
                            sb.append("《").append(book.name).append("》");
                        }
                    }
                    result.putExtra("is_bought", true);
                    showResultDialog(tip, sb.toString(), result);
                    break;
                }
                // Both codes show a server-exception dialog whose dismissal returns RESULT_OK with
                // an intent that has no extras.
                case 191001:
                case 198001: {
                    resetPriceViews();
                    final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(BottomBuyDialogActivity.this).setTitle(getString(R.string.server_exception))
                            .setPositiveButton(R.string.ok, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    setResult(Activity.RESULT_OK, result);
                                    finish();
                                }
                            }).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;
                }
                // The empty view shows a network picture, and its text depends on whether any
                // network is present, which onRetryClick reads back.
                default: {
                    if (!isDestroyed()) {
                        loadingView.setVisibility(View.GONE);
                        contentRoot.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setInfoPic(getResources().getDrawable(R.drawable.network_exception));
                        emptyView.showLine(true ,getResources().getColor(R.color.text_color_black_40));
                        if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
                            emptyView.setMessage(getString(R.string.no_network_to_setting) ,getResources().getColor(R.color.text_color_black_40));
                        } else {
                            emptyView.setMessage(getString(R.string.network_exception) ,getResources().getColor(R.color.text_color_black_40));
                        }
                    }
                    break;
                }
            }
    }

    /**
     * Every dismissal sets RESULT_OK with the given intent and finishes. Only taps outside are
     * blocked, and the description becomes the message only when it is non-empty.
     */
    private void showResultDialog(String tip, String description, final Intent result) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(BottomBuyDialogActivity.this).setTitle(tip).setPositiveButton(R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    }
                }).create();
        if (description != null && !description.isEmpty()) {
            dialog.setMessage(description);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows zero prices and the content, so the sheet stays visible behind the error dialogs.
     */
    private void resetPriceViews() {
        tvTotalPrice.setText("¥" + EBookUtils.money2Chinese(0));
        tvBookcoinCount.setTextColor(getResources().getColor(R.color.text_color_black_100));
        tvBookcoinCount.setText(getString(R.string.coins_detail_empty));
        tvBookcoinCount.setTextColor(getResources().getColor(R.color.text_color_black_30));
        tvRealPrice.setText("¥" + EBookUtils.money2Chinese(0));
        contentRoot.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Each known code shows a dialog and finishes on dismissal with its own result; any other code
     * shows the retryable empty view.
     */
    private void handleTotalError(int code) {
        if (isDestroyed()) {
            return;
        }
        // Before the dialog, an order record for this book and user is saved as not purchased.
        if (code == 120005) {
            OrderRecordRepository repository = OrderRecordRepository.getInstance();
            BookOrderRecord record = new BookOrderRecord();
            record.bookId = bookId;
            record.setPurchased(false);
            record.uid = mAuthorityManager.getUid();
            repository.saveRecord(record);
            resetPriceViews();
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(BottomBuyDialogActivity.this).setTitle(R.string.message_off_the_shelf)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Intent intent = new Intent();
                            intent.putExtra("is_offshelf", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else if (code == 120045) {
            // Dismissal returns RESULT_OK with is_bought.
            resetPriceViews();
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(BottomBuyDialogActivity.this).setTitle(R.string.purchase_already)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Intent intent = new Intent();
                            intent.putExtra("is_bought", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else if (code == 120046) {
            // Dismissal returns RESULT_CANCELED without data.
            resetPriceViews();
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(BottomBuyDialogActivity.this).setTitle(R.string.order_being_processed)
                    .setMessage(R.string.order_being_processed_info)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else if (code == 120048) {
            // Uses the server-exception title but returns RESULT_OK with is_free.
            resetPriceViews();
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(BottomBuyDialogActivity.this).setTitle(R.string.server_exception)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Intent intent = new Intent();
                            intent.putExtra("is_free", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else if (code == 120001
                || code == 191001
                || code == 198001) {
            // All three codes end with RESULT_CANCELED without data.
            resetPriceViews();
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(BottomBuyDialogActivity.this).setTitle(R.string.server_exception)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // Same empty view as the cart path, but with null colours for the line and the
            // message.
            if (!isDestroyed()) {
                loadingView.setVisibility(View.GONE);
                contentRoot.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setInfoPic(getResources().getDrawable(R.drawable.network_exception));
                emptyView.showLine(true , null);
                if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
                    emptyView.setMessage(getString(R.string.no_network_to_setting) ,null);
                } else {
                    emptyView.setMessage(getString(R.string.network_exception) ,null);
                }

            }
        }
    }

    /**
     * Reached from the close button and from the close broadcast.
     */
    @OnClick(R.id.tts_btn_close)
    public void closeDialog() {
        setCancel();
        finish();
    }

    /**
     * The listener runs first, then the result intent is built from the last verified quote;
     * before any quote the prices are 0 and insufficient_balance is false.
     */
    @OnClick(R.id.btn_buy)
    void onBuyBtnClick() {
        if (buyBtnClickListener != null) {
            buyBtnClickListener.onClick(needAmount);
        }

        Intent intent = new Intent();
        intent.putExtra("read_price", readPrice);
        intent.putExtra("book_price" , bookPrice);
        if(!cartMode) {
            intent.putExtra("pay_price", payPrice);
        }
        // True only when the first quote found the balance below the book price.
        intent.putExtra("insufficient_balance", insufficientState == 1);
        intent.putExtra("bookcoin_count", bookcoinCount);
        intent.putExtra("bookcoin_bonus", bookcoinBonus);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The guard keeps the screen from opening twice; the measured height of the content view is
     * passed along, and the request code is matched in onActivityResult.
     */
    @OnClick(R.id.btn_charge_combo)
    void goToChargeCombo() {
        if (this.chargeInProgress) {
            return;
        }

        this.chargeInProgress = true;
        StatsUtils.onBookCoinDepositClick(2);
        Intent intent = new Intent(this, CoinComboActivity.class);
        intent.putExtra("height", findViewById(R.id.content).getMeasuredHeight());
        startActivityForResult(intent, 0x3E7);
    }

    public void setOnBuyClickListener(OnBuyBtnClickListener listener) {
        buyBtnClickListener = listener;
    }

    /**
     * A recharge result adds its coin counts to the running totals and reloads the quote; with no
     * data, only the guard is cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x3E7: {
                this.chargeInProgress = false;
                if (data != null) {
                    this.bookcoinCount = this.bookcoinCount + data.getIntExtra("bookcoin_count", 0);
                    this.bookcoinBonus += data.getIntExtra("bookcoin_bonus", 0);
                    loadOrderInfo();
                }
                break;
            }
        }
    }

    /**
     * Sets the cancel result with the coin totals before the default back handling.
     */
    @Override
    public void onBackPressed() {
        setCancel();
        super.onBackPressed();
    }

    /**
     * Cancels both observers so responses arriving after destruction are dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        authListener.stopListening();

        if (cartOrderObserver != null) {
            cartOrderObserver.cancel();
        }

        if (totalPaymentObserver != null) {
            totalPaymentObserver.cancel();
        }
    }

    /**
     * Applies the closing animation on every path that finishes the sheet.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.mz_edit_new_close_enter, R.anim.mz_edit_new_close_exit);
    }

    /**
     * Returns RESULT_CANCELED together with the balance flag and the coin totals, then finishes
     * itself, so callers that call finish afterwards add nothing.
     */
    public void setCancel() {
        Intent intent = new Intent();
        intent.putExtra("insufficient_balance", insufficientState == 1);
        intent.putExtra("bookcoin_count", bookcoinCount);
        intent.putExtra("bookcoin_bonus", bookcoinBonus);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Page statistics start here and stop in onStop.
     */
    @Override
    protected void onStart() {
        StatsUtils.pageStartBottomBuy();
        super.onStart();
    }

    @Override
    protected void onStop() {
        StatsUtils.pageStopBottomBuy();
        super.onStop();
    }

    public int mzNightModeUseOf() {
        return 0;
    }
}
