/*
 * Shows the signed-in user's currency exchange and medal rewards, and lets them exchange currency
 * or claim a medal reward. onLoadData, once authenticated, starts two requests in parallel: one
 * for exchange info and one for the medal award list. Whichever response arrives second finds
 * dataReady already set by the first and calls onDataLoaded, which fills the views only when
 * exchangeInfo and medalInfo are both non-null. Each click sends a timestamp and a signature from
 * EBookUtils.signUserParams. A result of 1 updates the button, shows a toast and refreshes
 * RewardManager's shared info through reloadRewardInfo.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.EBWebSiteActivity;
import com.meizu.media.ebook.common.base.BaseActivity2;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.manager.data.PushMessage;
import com.meizu.media.ebook.common.serverapi.api.Exchange;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.SimpleHttpObserver;
import com.meizu.media.ebook.common.utils.DateTimeUtil;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NotificationUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RewardActivity extends BaseActivity2 {

    /**
     * Intent extra key read in initViews; when true, onCreate cancels the reward push
     * notifications.
     */
    public static final String ARG_FROM_NOTIFICATION = "is_from_notification";

    @Inject
    Medal.MedalService mMedalService;
    @Inject
    Exchange.ExchangeService mExchangeService;
    @Inject
    RewardManager mRewardManager;
    private Exchange.Info exchangeInfo;
    private Medal.Info medalInfo;
    /**
     * Filled from the intent in initViews; stays false when the extra is absent.
     */
    private boolean fromNotification = false;
    /**
     * Handshake between the two load responses: the first success sets it true, and the second
     * sees true and calls onDataLoaded. Any error resets it to false. Both observers run on the
     * main thread because of observeOn.
     */
    private volatile boolean dataReady = false;
    /**
     * Holds only the subscriptions of the two load requests, added through mTrackDisposable;
     * onDestroy disposes them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Passed to doOnSubscribe so each load subscription is tracked as soon as it starts.
     */
    private final Consumer<Disposable> mTrackDisposable = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable d) {
            mDisposables.add(d);
        }
    };
    /**
     * Root of the medal section, hidden entirely when the medal list is null or empty.
     */
    @BindView(R.id.reward_medal_layout) LinearLayout mMedalLayout;
    @BindView(R.id.medal_title_item1) ViewGroup vgMedalItem1;
    /**
     * Second medal slot, hidden when the list has exactly one medal.
     */
    @BindView(R.id.medal_title_item2) ViewGroup vgMedalItem2;
    /**
     * Exactly one of the on/off layouts is visible, depending on whether any bound medal is
     * activated.
     */
    @BindView(R.id.reward_medal_on_layout) LinearLayout llMedalOn;
    @BindView(R.id.reward_medal_off_layout) LinearLayout llMedalOff;
    @BindView(R.id.reward_exchange_amount) TextView tvExchangeAmount;
    @BindView(R.id.reward_exchange_amount_first) TextView tvExchangeAmountFirst;
    @BindView(R.id.reward_exchange_amount_coin) TextView tvExchangeAmountCoins;
    @BindView(R.id.reward_currency_exchange) Button btnCurrency;
    @BindView(R.id.reward_exchange_status_title) TextView tvExchangeTitle;
    @BindView(R.id.reward_currency_status) TextView tvCurrencyStatus;
    @BindView(R.id.reward_medal_status) TextView tvMedalStatus;
    @BindView(R.id.reward_medal_status_tips) TextView tvMedalTips;

    /**
     * Launches this screen, storing fromNotification as the ARG_FROM_NOTIFICATION extra.
     */
    public static void startMe(Context context, boolean fromNotification){
        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra(ARG_FROM_NOTIFICATION, fromNotification);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The two flags and the injection are set before super.onCreate runs, so they are already
        // in place when the base onCreate executes.
        this.setRequestLoggedIn(true);
        this.setNetworkMust(false);
        // Fills mMedalService, mExchangeService and mRewardManager, along with the base-class
        // managers, as RewardActivity_MembersInjector shows.
        BookStoreInjectUtil.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        if(fromNotification){
            cancelNotifications();
        }
    }

    @Override
    public int getLayoutRes(){
        return R.layout.activity_reward;
    }


    @Override
    public int getRootViewId() {
        return R.id.reward_content;
    }


    @Override
    protected void initViews() {
        fromNotification = getIntent().getBooleanExtra(ARG_FROM_NOTIFICATION, false);
    }


    /**
     * Regaining the network reloads both data sets; a false value is ignored.
     */
    @Override
    protected void onNetworkAvailable(boolean avail) {
        if (avail) {
            onLoadData();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reward, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Help opens the description page and Home closes the screen; every item is reported as
        // handled by returning true.
        if (item.getItemId() == R.id.action_help) {
            onHelpClick();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    /**
     * Loads exchange info on the IO scheduler and delivers it on the main thread.
     */
    private void startInternal(){
        mExchangeService.getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mTrackDisposable)
                .subscribe(new SimpleHttpObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleExchangeInfo((Exchange.Info) result);
                    }


                    @Override
                    public void onError(int errno, Throwable error) {
                        // Resetting the flag makes a later reload start the handshake from scratch
                        // instead of completing on a single response.
                        dataReady = false;
                        onLoadFailed();
                    }


                    // Stores the info, then either completes the handshake or marks itself as the
                    // first arrival.
                    public void handleExchangeInfo(Exchange.Info info) {
                        exchangeInfo = info;
                        if(dataReady) onDataLoaded();
                        else dataReady = true;
                    }
                });
    }


    private void stopInternal(){
        // The uid from the authority manager goes as the first argument of userAward.
        String u = getAuthorityManager().getUid();
        String timestamp = System.currentTimeMillis() + "";
        // This signature covers only the timestamp, whereas the click requests prefix it with the
        // amount or the reward id.
        String sign = EBookUtils.signUserParams(timestamp);
        mMedalService.userAward(u, timestamp, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mTrackDisposable)
                .subscribe(new SimpleHttpObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleMedalInfo((Medal.Info) result);
                    }


                    // Same handshake as handleExchangeInfo, so the arrival order of the two
                    // responses does not matter.
                    public void handleMedalInfo(Medal.Info info) {
                        medalInfo = info;
                        if (dataReady) onDataLoaded();
                        else dataReady = true;
                    }


                    @Override
                    public void onError(int errno, Throwable error) {
                        dataReady = false;
                        onLoadFailed();
                    }
                });
    }


    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Both requests start only after authentication succeeds. Calling startInternal first does
        // not decide which response comes back first.
        runAuthenticatedAction(new Runnable() {
            @Override
            public void run() {
                startInternal();
                stopInternal();
            }
        });
    }


    @Override
    protected void onAuthCanceled() {
        finish();
    }


    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // The base onDataLoaded still runs first; the views are filled only once both responses
        // are stored.
        if(exchangeInfo == null || medalInfo == null){
            return;
        }else{
            updateCurrencyViews();
            updateMedalViews();
        }
    }


    private void cancelNotifications() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) { // 取消推送产生的通知
            manager.cancel(PushMessage.WelfareMessage.ID_EXCHANGE);
            manager.cancel(PushMessage.WelfareMessage.ID_REWARD);
        }
        // Runs even when the NotificationManager is null.
        NotificationUtils.clear(1);
    }


    private void updateCurrencyViews(){
        if(exchangeInfo == null) return;

        btnCurrency.setText(R.string.btn_currency);
        // Initial text; the positive-amount branch below sets it again along with its size.
        tvExchangeAmount.setText(String.valueOf(exchangeInfo.currencyAmount));

        // Integer division drops the remainder, so a unitPeriod of 150 gives a duration of 2.
        int duration = exchangeInfo.unitPeriod / 60;
        int unitAmount = exchangeInfo.unitCurrencyAmount;

        // A positive amount shows the number large and enables the exchange button; zero or less
        // hides the number and disables it.
        if(exchangeInfo.currencyAmount > 0){
            tvExchangeAmount.setVisibility(View.VISIBLE);
            tvExchangeAmountCoins.setVisibility(View.VISIBLE);
            tvExchangeAmountFirst.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            tvExchangeAmountFirst.setText(R.string.reward_currency_amount_1);
            tvExchangeAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 54.0f);
            tvExchangeAmount.setText(String.valueOf(exchangeInfo.currencyAmount));
            btnCurrency.setEnabled(true);
        }else{
            tvExchangeAmount.setVisibility(View.GONE);
            tvExchangeAmountCoins.setVisibility(View.GONE);
            btnCurrency.setEnabled(false);
            // With nothing to exchange, getCurrencyAmount is compared with exchangeCurrencyLimit.
            // For example, 100 against a limit of 100 shows the limit-reached message at 33sp,
            // while 40 shows the not-enough message at 38sp.
            if(exchangeInfo.getCurrencyAmount >= exchangeInfo.exchangeCurrencyLimit){
                tvExchangeAmountFirst.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33.0f);
                tvExchangeAmountFirst.setText("已达到兑换上限");
            }else{
                tvExchangeAmountFirst.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38.0f);
                tvExchangeAmountFirst.setText("暂不足兑换");
            }
        }

        // If anything has been obtained or is available, the status shows the period and
        // getCurrencyAmount. Otherwise it shows the period, duration and unitAmount.
        if(exchangeInfo.getCurrencyAmount > 0 || exchangeInfo.currencyAmount > 0){
            tvCurrencyStatus.setText(getString(R.string.reward_currency_status,
                    DateTimeUtil.getDurationString(exchangeInfo.period, true), exchangeInfo.getCurrencyAmount));
        }else{
            tvCurrencyStatus.setText(getString(R.string.reward_currency_status_2,
                    DateTimeUtil.getDurationString(exchangeInfo.period, true), duration, unitAmount));
        }
    }


    private void updateMedalViews(){
        if(medalInfo == null) return;
        if(null == medalInfo.medals || 0 == medalInfo.medals.size()){
            mMedalLayout.setVisibility(View.GONE);
            return;
        }

        // Publishes both infos to RewardManager. exchangeInfo is non-null here because
        // onDataLoaded checks both before calling this method.
        RewardManager.setRewardInfo(medalInfo, exchangeInfo);

        mMedalLayout.setVisibility(View.VISIBLE);
        boolean readMedalOpen = false, buyMedalOpen = false;
        // Only lists of one or two medals are bound. With more than two, neither branch runs, both
        // flags stay false and the off layout is shown.
        if(medalInfo.medals.size()==1){
            vgMedalItem2.setVisibility(View.GONE);
            readMedalOpen = bindMedalItem(vgMedalItem1, medalInfo.medals.get(0));
        }else if(medalInfo.medals.size()==2){
            vgMedalItem2.setVisibility(View.VISIBLE);
            readMedalOpen = bindMedalItem(vgMedalItem1, medalInfo.medals.get(0));
            buyMedalOpen = bindMedalItem(vgMedalItem2, medalInfo.medals.get(1));
        }

        if(!readMedalOpen && !buyMedalOpen){
            llMedalOn.setVisibility(View.GONE);
            llMedalOff.setVisibility(View.VISIBLE);
        }else{
            llMedalOn.setVisibility(View.VISIBLE);
            llMedalOff.setVisibility(View.GONE);
        }

        // The first medal's deadDate is multiplied by 1000L as a long, so the product cannot
        // overflow an int before it is formatted.
        String date = DateTimeUtil.getFutureDateTimeString(medalInfo.medals.get(0).deadDate * 1000L);
        tvMedalStatus.setText(getString(R.string.reward_medal_status, date));
    }


    /**
     * Bind the medal item view with medal, and return whether the medal is activated.
     * @param view Medal item view
     * @param medal RewardItem
     * @return if the medal is activated
     */
    private boolean bindMedalItem(ViewGroup view, Medal.RewardItem medal){
        // Starts true; only a canGet of 0 clears it.
        boolean opened = true;
        ImageView ivMedal = (ImageView) view.findViewById(R.id.medal_icon);
        TextView tvTitle = (TextView) view.findViewById(R.id.medal_title);
        TextView tvTip = (TextView) view.findViewById(R.id.medal_subtitle);
        TextView tvBtn = (TextView) view.findViewById(R.id.medal_get);
        // set icon
        if(medal.type == 0) {
            // Type 0 uses the reading drawable and any other type uses the collecting drawable,
            // each chosen by level.
            ivMedal.setImageResource(Medal.getReadingMedalDrawable(medal.level));
        }else {
            ivMedal.setImageResource(Medal.getCollectingMedalDrawable(medal.level));
        }
        // set button
        if(medal.canGet == 0){
            // canGet 0 takes priority over isGet. Otherwise an isGet of 2 or 0 enables claiming, 1
            // shows the claimed state, and any other value leaves the button's text and enabled
            // state as they were.
            tvBtn.setText(R.string.reward_medal_item_get);
            tvBtn.setEnabled(false);
            opened = false;
        }else if(medal.isGet == 2){
            tvBtn.setText(R.string.reward_medal_item_get);
            tvBtn.setEnabled(true);
        }else if(medal.isGet == 1){
            tvBtn.setText(R.string.reward_got);
            tvBtn.setEnabled(false);
        }else if(medal.isGet == 0){
            tvBtn.setText(R.string.reward_medal_item_get);
            tvBtn.setEnabled(true);
        }
        // The tag carries the medal so that onGetBtnClick can read its id, type, level and
        // awardName.
        tvBtn.setTag(medal);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetBtnClick((TextView) v);
            }
        });

        tvTitle.setText(medal.name + " + " + medal.awardName);
        if(medal.type == 0) {
            // The rate is shown with a percent sign appended, for example 15 becomes "15%".
            tvTip.setText(getString(R.string.reward_medal_item_read_tip1, medal.rate + "%") );
        }else {
            tvTip.setText(getString(R.string.reward_medal_item_buy_tip1, medal.rate + "%") );
        }
        return opened;
    }


    private void onLoadFailed(){
        showNetworkError();
    }


    @OnClick(R.id.reward_title)
    public void onHelpClick() {
        StatsUtils.onRewardDescriptionClick();
        EBWebSiteActivity.actionMe(this,
                "https://reward.example/h5/ebk/html/welfare-description.html",
                "true",
                getString(R.string.title_reward_description), "", "");
    }


    @OnClick(R.id.reward_currency_exchange)
    public void onCurrencyClick() {
        // Nothing to exchange before the data loads; checkAndShowNotNetworkDialog returning true
        // also aborts.
        if(exchangeInfo == null) return;
        if(checkAndShowNotNetworkDialog()) return;

        StatsUtils.onExchangeRewardClick();
        // Disabled before the request so it cannot be sent twice; only onError enables it again.
        btnCurrency.setEnabled(false);
        String timestamp = System.currentTimeMillis() + "";
        // The amount is concatenated with the timestamp string, so an amount of 30 and a timestamp
        // of "123" are signed as "30123".
        String sign = EBookUtils.signUserParams(exchangeInfo.currencyAmount + timestamp); // 签名使用积分
        mExchangeService.currency(timestamp, sign, exchangeInfo.currencyAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleHttpObserver() {
                    @Override
                    public void onSuccess(Object value) {
                        handleExchangeResult((Exchange.Result) value);
                    }

                    public void handleExchangeResult(Exchange.Result result) {
                        // Only a result of 1 counts as success; any other value changes nothing on
                        // screen.
                        if(result.result == 1) {
                            StatsUtils.onExchangeRewardSuccess(exchangeInfo.currencyAmount);
                            CompleteToast.makeText(RewardActivity.this, R.string.exchange_success, Toast.LENGTH_SHORT).show();
                            btnCurrency.setText(R.string.btn_currency_exchanged);
                            btnCurrency.setEnabled(false);
                            reloadRewardInfo();
                        }
                    }

                    @Override
                    public void onError(int errno, Throwable error) {
                        showServerErrorDialog();
                        btnCurrency.setEnabled(true);
                    }
                });
    }


    private void reloadRewardInfo(){
        // Refreshes RewardManager's shared state and clears its new markers; it does not redraw
        // this screen, and load errors are ignored.
        mRewardManager.loadInfos(null, new RewardManager.LoadCallback() {
            @Override
            public void onLoaded(Object value) {
                handleRewardInfo((RewardManager.RewardInfo) value);
            }

            public void handleRewardInfo(RewardManager.RewardInfo info){
                RewardManager.setRewardInfo(info.medalInfo, info.exchangeInfo);
                RewardManager.clearNewInUserCenter();
                RewardManager.clearNewInExperience();
            }

            @Override
            public void onLoadError(int errno, Throwable error) { }
        });
    }


    public void onGetBtnClick(TextView btn){
        if(checkAndShowNotNetworkDialog()) return;
        // The RewardItem stored by bindMedalItem through setTag.
        final Medal.RewardItem item = (Medal.RewardItem) btn.getTag();
        String timestamp = System.currentTimeMillis() + "";
        // Signs the reward id concatenated with the timestamp, in the same way as the currency
        // exchange.
        String sign = EBookUtils.signUserParams(item.id + timestamp); // 签名使用奖励id
        mMedalService.getAward(timestamp, sign, item.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleHttpObserver() {
                    @Override
                    public void onSuccess(Object value) {
                        handleMedalResult((Medal.Result) value);
                    }

                    public void handleMedalResult(Medal.Result result) {
                        // On success the button is set to the claimed state directly, without
                        // waiting for a reload.
                        if(result.result == 1) {
                            StatsUtils.onExchangeAwardSuccess(item.type, item.level, item.awardName);
                            btn.setText(R.string.reward_got);
                            btn.setEnabled(false);
                            CompleteToast.makeText(RewardActivity.this, R.string.medal_get_success, Toast.LENGTH_SHORT).show();
                            reloadRewardInfo();
                        }
                    }

                    @Override
                    public void onError(int errno, Throwable error) {
                        showServerErrorDialog();
                    }
                });
        // Recorded right after subscribing, so it is logged for every click that passes the
        // network check, whatever the result.
        StatsUtils.onExchangeAwardClick(item.type, item.level, item.awardName);
    }


    @Override
    public void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setActionBarFitStatusBar(true);
        }
    }

    @Override
    public void onStart() {
        // Page statistics start before super.onStart and stop before super.onStop.
        StatsUtils.onPageStart("ebook_page_reward");
        super.onStart();
    }


    @Override
    public void onStop(){
        StatsUtils.onPageStop("ebook_page_reward");
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Disposes the load subscriptions so their callbacks do not reach a destroyed activity.
        mDisposables.dispose();
        super.onDestroy();
    }
}
