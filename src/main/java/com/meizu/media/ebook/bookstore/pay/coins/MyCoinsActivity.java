/*
 * Shows the user's coin balance and a charge panel. After login it loads the balance from the
 * server, caches it in shared preferences and counts the displayed number up when it rises.
 * startInternal binds the layout from createWithNetworkPermission. Refresh, network-change, login
 * and charge-success events all lead back to loadCoins, whose callbacks post to mHandler so views
 * change on the main thread. The progress, error and main views are switched so that each show
 * hides the other two. A balance update that arrives while paused waits in pendingAction2 until
 * onResume.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.loopj.android.http.AsyncHttpClient;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.EBWebSiteActivity;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.data.event.ChargeSucceedEvent;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;

public class MyCoinsActivity extends BaseActivity {
    private ActionBar actionBar;
    /**
     * Kept so onDestroy can cancel the request in flight; each loadCoins call replaces it with a
     * new request.
     */
    private HttpRequestHelper<HttpResult<ServerApi.BookCoins.Value>> coinsRequest;
    /**
     * The last network type seen by onNetworkChanged. It starts null, so the first non-null type
     * always counts as a change.
     */
    private NetworkManager.NetworkType networkType;
    /**
     * Set when the network comes back, so refresh asks for login even when it would otherwise do
     * nothing. refresh clears it after one use.
     */
    private boolean needsReload;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.my_coins_tips)
    TextView mTvTips;
    @BindView(R.id.my_coins_balance)
    TextView mTvBalance;
    @BindView(R.id.my_progress_container)
    LinearLayout mProgressView;
    @BindView(R.id.my_coins_main_view)
    LinearLayout mMainView;
    @BindView(R.id.my_coins_empty)
    EBEmptyView mEmptyView;
    SharedPreferences coinPrefs;
    Unbinder unbinder;
    /**
     * -1 means no balance is known; updateBalance then sets the text directly instead of counting
     * up.
     */
    int balance = -1;//用户缓存的之前拉取云端数据的余额
    ValueAnimator balanceAnimator;

    /**
     * True only after the deep-link path registers authListener, so onDestroy stops that listener
     * only in that case.
     */
    private boolean authListening = false;
    /**
     * Lets a successful load skip showing the charge fragment when some earlier path has already
     * shown it.
     */
    private boolean fragmentShown = false;
    private MainThreadEventListener<AuthorityManager.FlymeAuthentication> authListener
            = new MainThreadEventListener<AuthorityManager.FlymeAuthentication>() {
        @Override
        public void onEventMainThread(AuthorityManager.FlymeAuthentication params) {
            // Only a successful login triggers a load; an unauthenticated event is ignored.
            if (params.isAuthenticated()) {
                loadCoins();
            }
        }
    };
    private MainThreadEventListener<NetworkEvent> networkListener3
            = new MainThreadEventListener<NetworkEvent>() {
        @Override
        public void onEventMainThread(NetworkEvent params) {
            MyCoinsActivity.this.onNetworkChanged(params.getNetworkType());
        }
    };

    protected void onNetworkChanged(NetworkManager.NetworkType newType) {
        // Acts only on a real change. For example, going from NONE to a connected type sets
        // needsReload, runs refresh and shows the charge fragment again. A change to NONE or
        // UNKNOWN only records the new type.
        if (this.networkType != newType) {
            this.networkType = newType;
            if (this.networkType != NetworkManager.NetworkType.NONE && this.networkType != NetworkManager.NetworkType.UNKNOWN) {
                this.needsReload = true;
                this.refresh();
                this.stopInternal();
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Loads right away if already logged in and online. The network and charge listeners
        // started here are stopped in onDestroy.
        refresh();
        this.networkListener3.startListening();
        this.chargeListener.startListening();
    }

    /**
     * Holds at most one deferred balance update. A newer update while paused replaces the older
     * one, and onResume runs it and then clears it.
     */
    private Runnable pendingAction2 = null;

    private boolean resumed = false;

    private MainThreadEventListener<ChargeSucceedEvent> chargeListener = new MainThreadEventListener<ChargeSucceedEvent>() {
        @Override
        public void onEventMainThread(ChargeSucceedEvent params) {
            // Only sets a flag here; the reload waits for onResume, so it runs when the screen is
            // showing again.
            chargeSucceeded = true;
        }
    };

    private boolean chargeSucceeded;

    private void startInternal() {
        setContentView(R.layout.activity_my_coins);
        unbinder = ButterKnife.bind(this);
        setupActionBar();
        coinPrefs = getSharedPreferences("sp_book_coin", Context.MODE_PRIVATE);
        // Shows the last cached balance before the server answers. When nothing is cached the
        // default -1 comes back and the text is left as laid out.
        balance = coinPrefs.getInt("coin_balance", -1);
        if (balance != -1) mTvBalance.setText(String.valueOf(balance));
    }

    private void stopInternal() {
        showChargeFragment(false);
    }

    /**
     * Passes checkBenefit to the fragment in its arguments. stopInternal always passes false; only
     * the deep-link path can pass the value read from the query.
     */
    private void showChargeFragment(boolean checkBenefit) {
        fragmentShown = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("check_benefit", checkBenefit);
        CoinComboChargeFragment.showFragment(this.getSupportFragmentManager(), R.id.my_coins_content, bundle);
    }

    protected void showView(View view, boolean animate, long delay) {
        // Does nothing when the view is null (before binding or after unbind) or already visible,
        // so repeated calls do not restart the fade.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            // Cancelling a hideView fade fires its cancel listener, which sets GONE. Doing this
            // before setVisibility lets the VISIBLE below take effect.
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
            if (animate) {
                view.setAlpha(0.0F);
                // Fades from 0 to 1 over the platform's short animation time after the given
                // delay. view.animate() returns the same animator each time, so the null listener
                // removes a hide listener left over from hideView.
                view.animate().alpha(1.0F).setDuration((long) this.getResources().getInteger(android.R.integer.config_shortAnimTime)).setStartDelay(delay).setListener((Animator.AnimatorListener) null).start();
            } else {
                view.setAlpha(1.0F);
            }

        }
    }

    protected void hideView(final View view, boolean animate, int delay) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.animate().cancel();
            if (animate) {
                // The view ends GONE on both end and cancel, so an interrupted fade still leaves
                // it hidden.
                view.animate().alpha(0.0F).setDuration((long) this.getResources().getInteger(android.R.integer.config_shortAnimTime)).setStartDelay((long) delay).setListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                        view.setVisibility(View.GONE);
                    }

                    public void onAnimationCancel(Animator animator) {
                        view.setVisibility(View.GONE);
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }
                }).start();
            } else {
                view.setVisibility(View.GONE);
            }

        }
    }

    private void showErrorView() {
        hideView(this.mProgressView, false, 0);
        hideView(this.mMainView, false, 0);
        if (this.mEmptyView != null) {
            this.mEmptyView.showEBookStyle();
            // With no connection the error view prompts to open settings, which matches what
            // onEmptyViewOnClick does on tap; otherwise it shows a general network error.
            if (this.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
                this.mEmptyView.setInfoPic(this.getResources().getDrawable(R.drawable.no_network));
                this.mEmptyView.showLine(true, null);
                this.mEmptyView.setMessage(this.getString(R.string.click_to_set_net), null);
            } else {
                this.mEmptyView.setInfoPic(this.getResources().getDrawable(R.drawable.network_exception));
                this.mEmptyView.showLine(true, null);
                this.mEmptyView.setMessage(this.getString(R.string.network_exception), null);
            }

            this.showView(this.mEmptyView, true, 0L);
        }
    }

    /**
     * The delay holds back the spinner's fade-in; refresh and the deep-link path pass 500 ms.
     */
    private void showProgressView(int delay) {
        hideView(this.mEmptyView, false, 0);
        hideView(this.mMainView, false, 0);
        this.showView(this.mProgressView, true, delay);
    }

    private void showMainView() {
        hideView(this.mProgressView, false, 0);
        hideView(this.mEmptyView, false, 0);
        this.showView(this.mMainView, true, 0L);
    }

    private boolean isAuthenticated() {
        return this.getAuthorityManager().isFlymeAuthenticated();
    }

    @OnClick(R.id.my_coins_empty)
    public void onEmptyViewOnClick() {
        // With no network a tap opens system settings in a new task. Otherwise it shows progress,
        // retries the load and shows the charge fragment again.
        if (this.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } else {
            this.showProgressView(0);
            this.loadCoins();
            this.stopInternal();
        }

    }

    @OnClick(R.id.my_coins_detail)
    public void onClick() {
        Intent intent = new Intent(this, CoinsDetailActivity.class);
        startActivity(intent);
    }

    private void updateBalance(final int old, final int newBalance) {
        // While paused, the update is stored and replayed by onResume, so the count-up runs when
        // the user can see it.
        if (!resumed) {
            pendingAction2 = new Runnable() {
                @Override
                public void run() {
                    updateBalance(old, newBalance);
                }
            };
            return;
        }
        if (mTvBalance != null) {
            // Counts up only from a known, lower balance. For example, old 30 and new 50 animate
            // over one second, while old -1 or old 60 with new 50 set the text directly.
            if (old != -1 && old < newBalance) {
                balanceAnimator = ValueAnimator.ofInt(old, newBalance);
                balanceAnimator.setDuration(1000);
                balanceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        //如果Activity关闭了 不再设置值 不然会引起crash
                        if (mTvBalance != null) mTvBalance.setText(animation.getAnimatedValue().toString());
                    }
                });
                balanceAnimator.start();
            } else {
                mTvBalance.setText(String.valueOf(newBalance));
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_detail) {
            EBWebSiteActivity.actionMe(this, "https://ebook.example/h5/ebk/html/currency-description.html", "true",
                    getString(R.string.title_currency_description), "", "", "#F7F7F7", true);
            return true;
        } else if (menuItem.getItemId() == R.id.action_list) {
            startActivity(new Intent(this, CoinsBillsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void setupActionBar() {
        this.actionBar = this.getSupportActionBar();
        if (this.actionBar != null) {
            this.actionBar.removeAllTabs();
            this.actionBar.setDisplayShowCustomEnabled(true);
            this.actionBar.setTitle(this.getResources().getString(R.string.activity_title_my_coins));
            this.actionBar.setDisplayOptions(28);
            this.actionBar.setNavigationMode(0);
            this.actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once for a charge success seen while away, then clears the flag so later resumes
        // do not reload.
        if (chargeSucceeded) {
            refresh();
            chargeSucceeded = false;
        }
        // resumed must be true before the pending action runs; otherwise updateBalance would store
        // itself again instead of updating.
        resumed = true;
        if (pendingAction2 != null) {
            pendingAction2.run();
            pendingAction2 = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    private void refresh() {

        // Loads only when logged in and online. The progress view replaces the error view only if
        // the error view is currently showing.
        if (this.isAuthenticated() && this.getNetworkManager().getNetworkType() != NetworkManager.NetworkType.NONE) {
            if (this.mEmptyView.getVisibility() == View.VISIBLE) {
                this.showProgressView(500);
            }

            this.loadCoins();
        } else if (this.needsReload) {
            if (this.mEmptyView.getVisibility() == View.VISIBLE) {
                this.hideView(this.mEmptyView, false, 0);
            }
            this.needsReload = false;
            this.requestAutheticatedAction(new Runnable() {
                public void run() {
                    MyCoinsActivity.this.stopInternal();
                    MyCoinsActivity.this.loadCoins();
                }
            });
        }
    }

    private void loadCoins() {
        // Login is checked again here because onEmptyViewOnClick calls this directly. Without
        // login no request is sent and the views stay as they are.
        if (this.getAuthorityManager().isFlymeAuthenticated()) {
            coinsRequest = new HttpRequestHelper<HttpResult<ServerApi.BookCoins.Value>>(ServerApi.BookCoins.METHOD, false) {
                @Override
                public void onFailure(int statusCode, HttpResult<ServerApi.BookCoins.Value> jsonResult, Throwable exception) {
                    this.handleFailure(statusCode, jsonResult, exception);
                }

                @Override
                public void onSuccess(int statusCode, HttpResult<ServerApi.BookCoins.Value> jsonResult) {
                    this.handleSuccess(statusCode, jsonResult);
                }

                // onDestroy sets mHandler to null, so a response that arrives after the activity
                // is destroyed is dropped instead of posted.
                public void handleSuccess(int statusCode, final HttpResult<ServerApi.BookCoins.Value> jsonResult) {
                    //onSuccess 是在网络线程回调 需要切到主线程，这里直接post到主线程
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A response with no value counts as a failure and shows the error
                                // view.
                                if (jsonResult != null && jsonResult.value != null) {
                                    if (!fragmentShown) stopInternal();
                                    showMainView();
                                    // When partial_currency is 0 the tips view is hidden but keeps
                                    // its space; its text is set either way.
                                    if (jsonResult.value.partial_currency == 0) {
                                        mTvTips.setVisibility(View.INVISIBLE);
                                    } else {
                                        mTvTips.setVisibility(View.VISIBLE);
                                    }
                                    mTvTips.setText(getString(R.string.my_coins_partial_currency, jsonResult.value.partial_currency));
                                    // The old cached balance is passed before it is replaced, so
                                    // any count-up starts from the last known value. The new total
                                    // is then saved for the next visit.
                                    updateBalance(balance, jsonResult.value.total_currency);
                                    balance = jsonResult.value.total_currency;
                                    coinPrefs.edit().putInt("coin_balance", balance).apply();
                                } else {
                                    showErrorView();
                                }
                            }
                        });
                    }
                }

                // Any failure, whatever the status, ends in the error view on the main thread, as
                // long as mHandler is still set.
                public void handleFailure(int statusCode, HttpResult<ServerApi.BookCoins.Value> jsonResult, Throwable exception) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorView();//失败显示错误界面
                            }
                        });
                    }
                }

                @Override
                public String getUrl() {
                    return ServerApi.BookCoins.getUrl();
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return MyCoinsActivity.this.getHttpClientManager().getUserAsyncClient();
                }
            };
            coinsRequest.doRequest();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.my_coins, menu);
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request in flight and clears queued callbacks before mHandler is dropped, so
        // posted view updates do not run after the views are unbound.
        if (this.coinsRequest != null) {
            this.coinsRequest.cancel(true);
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Removing update listeners stops a running count-up from writing to mTvBalance after
        // unbind.
        if (balanceAnimator != null) balanceAnimator.removeAllUpdateListeners();
        if (authListening) {
            authListener.stopListening();
        }
        if (chargeListener != null) chargeListener.stopListening();
        networkListener3.stopListening();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void startWithNetworkPermission() {

    }

    @Override
    protected void stopWithNetworkPermission() {

    }

    @Override
    protected void createWithNetworkPermission(Bundle savedInstanceState, boolean firstCreate) {
        this.startInternal();
        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // Only links with this scheme record source stats and can reach the deep-link branch; any
        // other launch just shows the charge fragment.
        if (uri != null && TextUtils.equals("flyme", uri.getScheme())) {
            StatsUtils.recordSrcStart(this, intent, "ebook_activity");
            if (TextUtils.equals("/direct/user_book_coins", uri.getPath()) || TextUtils.equals("/user_book_coins", uri.getPath())) {
                this.showProgressView(500);
                final boolean checkBenefit = uri.getBooleanQueryParameter("check_benefit", false);
                // Logged in and online: the fragment is shown at once, with checkBenefit taken
                // from the query and false by default.
                if (this.isAuthenticated() && this.getNetworkManager().getNetworkType() != NetworkManager.NetworkType.NONE) {
                    showChargeFragment(checkBenefit);
                    return;
                }
                // Otherwise the activity listens for a later login, which then loads the balance.
                // When offline it shows the error view and stops there.
                this.authListening = true;
                this.authListener.startListening();
                if (this.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
                    this.showErrorView();
                    return;
                }

                // Online but logged out: asks for login, then shows the fragment and loads the
                // balance.
                this.requestAutheticatedAction(new Runnable() {
                    public void run() {
                        MyCoinsActivity.this.showChargeFragment(checkBenefit);
                        MyCoinsActivity.this.loadCoins();
                    }
                });
                return;
            }
        } else {
            stopInternal();
        }
    }

    @Override
    protected void onStart() {
        StatsUtils.pageStartMyCoin();
        super.onStart();
    }

    @Override
    protected void onStop() {
        StatsUtils.pageStopMyCoin();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requesCode, int resultCode, Intent data) {
        // Only request code 1 is handled here. Any result other than -1 closes the activity, and
        // -1 goes on to getAuthToken.
        if (requesCode == 1) {
            if (resultCode != -1) {
                this.finish();
            } else {
                this.getAuthToken();
            }
        }

    }
}
