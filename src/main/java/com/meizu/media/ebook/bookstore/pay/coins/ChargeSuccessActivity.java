/*
 * Displays the coin-charge success screen and fetches the user's current coin balance to show on
 * it. onCreate adjusts the system bars, has Dagger inject the HTTP client manager, binds views and
 * hides the action bar. It then builds and fires a single balance request whose success callback
 * writes the total into tvCoinRemain. Leaving by the finish button, the close button or back posts
 * a ChargeSucceedEvent on the default EventBus.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.event.ChargeSucceedEvent;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class ChargeSuccessActivity extends Activity {
    @Inject
    HttpClientManager mHttpClientManager;

    @BindView(R.id.btn_finish)
    Button btnFinish;

    @BindView(R.id.tts_btn_close)
    ImageButton btnClose;

    @BindView(R.id.tv_coin_remain)
    TextView tvCoinRemain;

    /**
     * Created and started once in onCreate; nothing else uses it afterwards.
     */
    private HttpRequestHelper<HttpResult<ServerApi.BookCoins.Value>> balanceRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In all-screen mode the layout goes immersive and the navigation bar icons are made dark.
        if (EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setDarkIconColor(getWindow(), true);
        }
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        // Must run before balanceRequest is built, since getAsyncHttpClient dereferences
        // mHttpClientManager.
        BookStoreInjectUtil.getComponent().inject(this);
        setContentView(R.layout.activity_charge_success);
        // Binding must follow setContentView so the ids can be found in the window.
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        // The anonymous subclass supplies the URL, the client and both callbacks; success routes
        // to showCoinRemain.
        balanceRequest = new HttpRequestHelper<HttpResult<ServerApi.BookCoins.Value>>(ServerApi.BookCoins.METHOD, false) {
            @Override
            public void onFailure(int statusCode, HttpResult<ServerApi.BookCoins.Value> response, Throwable throwable) {
                handleFailure(statusCode, response, throwable);
            }

            @Override
            public void onSuccess(int statusCode, HttpResult<ServerApi.BookCoins.Value> response) {
                showCoinRemain(statusCode, response);
            }

            public void showCoinRemain(int statusCode, HttpResult<ServerApi.BookCoins.Value> response) {
                // Keeps the layout's default text when the response or its value is null.
                if (null != response && null != response.value) {
                    tvCoinRemain.setText(getString(R.string.book_coin_left, response.value.total_currency));
                }
            }

            // A failure leaves the balance text as laid out, with no retry or message.
            public void handleFailure(int statusCode, HttpResult<ServerApi.BookCoins.Value> response, Throwable throwable) {
                //Do nothing
            }

            @Override
            public String getUrl() {
                return ServerApi.BookCoins.getUrl();
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                // The balance is read through the user client from HttpClientManager.
                return mHttpClientManager.getUserAsyncClient();
            }
        };
        balanceRequest.doRequest();
    }

    /**
     * Both buttons share this handler, so either one notifies listeners and closes the screen.
     */
    @OnClick({R.id.btn_finish, R.id.tts_btn_close})
    void finishBtnClick() {
        EventBus.getDefault().post(new ChargeSucceedEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back posts the same event as the buttons, so listeners hear of the charge however the
        // screen is left.
        EventBus.getDefault().post(new ChargeSucceedEvent());
        super.onBackPressed();
    }
}
