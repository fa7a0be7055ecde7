/*
 * A settings row with a title, subtitle and switch that turns server push notifications on or off
 * for the signed-in user. init inflates the row, sets the text and enabled state from login status
 * and the stored PUSH_SWITCH preference, and makes a row click toggle the switch. A switch change
 * goes to the server through sendSwitch. A loading dialog appears if the request is still pending
 * after 500 ms, and the preference is written only after an HTTP status of 200 and a body code of
 * 200. Failures show a dialog and put the switch back, while ignoreCheckChange keeps such changes
 * made by the code from sending another request.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.Switch;
import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.entity.StringEntity;
import com.meizu.media.comment.util.DeviceInfo;
import com.meizu.media.comment.util.NetworkStatusUtils;
import com.meizu.media.comment.util.SharedPrefUtil;

import flyme.support.v7.app.AlertDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommentNotifyView extends RelativeLayout {

    protected TextView mTitleView;
    protected TextView mSubTitleView;
    protected Switch mSwitchView;
    /**
     * init runs inside the constructor, so a subclass changes these ids by overriding inflateView
     * or initResId; its own field initialisers run only after init has already read them.
     */
    protected int mLayoutId = R.layout.layout_comment_notify_view;
    protected int mNotifyTitleResId = R.string.comment_notify_title;
    protected int mNotifyDescResId = R.string.comment_notify_desc;
    protected int mNotifyLoginDescResId = R.string.comment_notify_login_desc;
    protected int mNetworkDialogTitleResId = R.string.comment_network_dialog_title;
    protected int mLoginDialogTitleResId = R.string.comment_login_dialog_title;
    protected int mNetworkExceptionResId = R.string.comment_network_exception;

    /**
     * Preference key holding the last value the server accepted; reads default to true when
     * nothing is stored.
     */
    public static final String PUSH_SWITCH = "push_switch";
    public static final int PUSH_SWITCH_REPLY_ON = 1;
    public static final int PUSH_SWITCH_PRAISE_ON = 2;
    /**
     * sendSwitch sends 3 when the switch is turned on and 11 when it is turned off.
     */
    public static final int PUSH_SWITCH_REPLY_PRAISE_ON = 3;
    public static final int PUSH_SWITCH_REPLY_OFF = 9;
    public static final int PUSH_SWITCH_PRAISE_OFF = 10;
    public static final int PUSH_SWITCH_REPLY_PRAISE_OFF = 11;
    /**
     * Non-null from the moment a request is sent until its response or failure is handled on the
     * UI thread; the check listener treats it as a request in flight.
     */
    private LoadingDialog loadingDialog;
    private OkHttpClient httpClient;
    /**
     * Set around setChecked calls made by this class, so the check listener swallows those changes
     * instead of sending a request.
     */
    private boolean ignoreCheckChange = false;
    /**
     * Sent as the "source" form field; setSource replaces it.
     */
    private String source = "1";
    /**
     * setSwitchEnable reads this to pick white-based text colours instead of black-based ones.
     */
    private boolean darkMode = false;

    public CommentNotifyView(Context context) {
        super(context);
        init(null, 0);
    }

    public CommentNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CommentNotifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    protected View inflateView() {
        // Inflates with a null parent and returns the root for init to add as a child; the three
        // widgets cached here are used throughout the class.
        View view = LayoutInflater.from(getContext())
                .inflate(mLayoutId, null);

        mTitleView = (TextView) view.findViewById(R.id.title);
        mTitleView.setText(mNotifyTitleResId);
        mSubTitleView = (TextView) view.findViewById(R.id.sub_title);
        mSwitchView = (Switch) view.findViewById(R.id.notify_switch);
        return view;
    }

    protected void initResId() {
        mTitleView.setText(mNotifyTitleResId);
    }

    /**
     * Signed in means an account listener is registered and it reports a uid above 0.
     */
    protected boolean isLogin() {
        AccountInfoListener accountInfoListener = CommentManager.getInstance().getAccountInfoListener();
        if (accountInfoListener == null) return false;
        return CommentManager.getInstance().getAccountInfoListener().getUid() > 0;
    }

    protected void init(AttributeSet attrs, int defStyle) {
        addView(inflateView());
        initResId();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A click does nothing while the switch is disabled. When signed out it only shows
                // the login dialog, when offline the network dialog, and otherwise it toggles the
                // switch, which runs the check listener below.
                if (mSwitchView.isEnabled()) {
                    if (!isLogin()) {
                        new AlertDialog.Builder(v.getContext())
                                .setTitle(mLoginDialogTitleResId)
                                .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                        return;
                    }
                    if (NetworkStatusUtils.getNetworkType(getContext()).equals("off")) {
                        // Passing null for checked shows the dialog without changing the switch,
                        // which has not moved.
                        showExceptionDialog(mNetworkDialogTitleResId, null);
                    } else {
                        mSwitchView.toggle();
                    }
                }
            }
        });

        if (isLogin()) {
            mSubTitleView.setText(mNotifyDescResId);
            // A signed-in user sees the last value the server accepted, or on when nothing is
            // stored.
            setSwitchState(SharedPrefUtil.getInstance().getBoolean(PUSH_SWITCH, true));
            setSwitchEnable(true);
        } else {
            mSubTitleView.setText(mNotifyLoginDescResId);
            setSwitchState(false);
            setSwitchEnable(false);
        }

        mSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, final boolean checked) {
                if (ignoreCheckChange) {
                    ignoreCheckChange = false;
                    return;
                }
                // While a request is in flight, a new toggle is undone at once, so only one
                // request runs at a time.
                if (loadingDialog != null) {
                    ignoreCheckChange = true;
                    mSwitchView.setChecked(!checked);
                    ignoreCheckChange = false;
                    return;
                }

                // Offline or signed out, the change is not sent, and showExceptionDialog puts the
                // switch back to !checked.
                if (NetworkStatusUtils.getNetworkType(view.getContext()).equals("off")) {
                    showExceptionDialog(mNetworkDialogTitleResId, checked);
                    return;
                }
                if (!isLogin()) {
                    showExceptionDialog(mLoginDialogTitleResId, checked);
                    return;
                }
                sendSwitch(mSwitchView.getContext(), checked, source, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp runs enqueue callbacks off the main thread, so the dialog is
                        // dismissed through post.
                        post(new Runnable() {
                            @Override public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                loadingDialog = null;
                                showExceptionDialog(mNetworkExceptionResId, checked);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Dismissal is posted to the UI thread, while the status checks below run
                        // on the callback thread; showExceptionDialog posts its own UI work.
                        post(new Runnable() {
                            @Override public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                loadingDialog = null;
                            }
                        });
                        // A 401 is treated as an expired login: the switch goes back and the login
                        // dialog is shown.
                        if (response.code() == 401) {
                            response.close();
                            showExceptionDialog(mLoginDialogTitleResId, checked);
                            return;
                        }

                        if (response.code() != 200) {
                            response.close();
                            showExceptionDialog(mNetworkExceptionResId, checked);
                            return;
                        }
                        try {
                            String json = response.body().string();
                            if (TextUtils.isEmpty(json)) {
                                showExceptionDialog(mNetworkExceptionResId, checked);
                                Log.e("CommentNotifyView", " response  error ");
                                return;
                            }

                            StringEntity stringEntity = JSONObject.parseObject(json, StringEntity.class);
                            // Only a 200 status with a body code of 200 stores the new value; any
                            // other body code shows the network error and puts the switch back.
                            if (response.code() == 200 && stringEntity.code == 200) {
                                SharedPrefUtil.getInstance().putBoolean(PUSH_SWITCH, checked);
                            } else {
                                showExceptionDialog(mNetworkExceptionResId, checked);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            showExceptionDialog(mNetworkExceptionResId, checked);
                        }
                    }
                });

                // Assigned right after enqueue. Being non-null marks the request as in flight for
                // the guard above and for the delayed show below.
                loadingDialog = new LoadingDialog(mSwitchView.getContext());
                loadingDialog.setMessage(R.string.mc_loading_view_text);
                loadingDialog.setCancelable(false);
                // The dialog is shown only if loadingDialog is still set after 500 ms, so a fast
                // response never shows it.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Posts to the view's queue, so OkHttp threads can call it. A non-null checked means the
     * switch moved to that value and has to go back. For example, turning it on while offline
     * passes true, and the switch is set back to false with ignoreCheckChange held so the revert
     * sends nothing.
     */
    protected void showExceptionDialog(final int titleResId, final Boolean checked) {
        post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mSwitchView.getContext())
                        .setTitle(titleResId)
                        .setPositiveButton(R.string.alert_dialog_ok, null).show();
                if (checked != null) {
                    ignoreCheckChange = true;
                    mSwitchView.setChecked(!checked);
                    ignoreCheckChange = false;
                }
            }
        });
    }

    public void setSwitchState(boolean on) {
        // Returns when the switch is already in that state, so no change event fires.
        if (mSwitchView.isChecked() == on) {
            return;
        }
        //关闭总开关的时候不更新后端,reset checked
        ignoreCheckChange = true;
        mSwitchView.setChecked(on);
        ignoreCheckChange = false;
    }

    /**
     * Follows an outer master switch. On restores the stored preference and enables the row, but
     * only when signed in. Off forces the row unchecked and disabled and leaves the stored
     * preference alone, so turning on again restores it.
     */
    public void relationMasterSwitch(boolean on) {
        if (on) {
            if (!isLogin()) {
                return;
            }
            setSwitchState(SharedPrefUtil.getInstance().getBoolean(PUSH_SWITCH, true));
            setSwitchEnable(true);
        } else {
            setSwitchState(on);
            setSwitchEnable(false);
        }
    }

    protected void setSwitchEnable(boolean enable) {
        // Enabled text uses alpha 0x66 (about 40%) for the subtitle and full colour for the title;
        // disabled text uses 0x33 (about 20%) for both, in white or black depending on darkMode.
        if (enable) {
            if (darkMode) {
                mTitleView.setTextColor(Color.WHITE);
                mSubTitleView.setTextColor(0x66_ffffff);
            } else {
                mTitleView.setTextColor(Color.BLACK);
                mSubTitleView.setTextColor(0x66_000000);
            }
        } else {
            if (darkMode) {
                mTitleView.setTextColor(0x33_ffffff);
                mSubTitleView.setTextColor(0x33_ffffff);
            } else {
                mTitleView.setTextColor(0x33_000000);
                mSubTitleView.setTextColor(0x33_000000);
            }
        }

        mSwitchView.setEnabled(enable);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void sendSwitch(Context context, boolean checked, String from, Callback callback) {
        // Returns without calling the callback when signed out.
        if (!isLogin()) return;
        // The client is built on first use and reused, with 3-second connect, read and write
        // timeouts.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .addInterceptor(com.meizu.media.ebook.common.base.http.EbookServer.INTERCEPTOR)
                    .build();

        }
        // Sends PUSH_SWITCH_REPLY_PRAISE_ON (3) or PUSH_SWITCH_REPLY_PRAISE_OFF (11) together with
        // the caller's source value.
        FormBody formBody = new FormBody.Builder()
                .add("pushSwitch", String.valueOf(checked ? PUSH_SWITCH_REPLY_PRAISE_ON : PUSH_SWITCH_REPLY_PRAISE_OFF))
                .add("source", from)
                .build();
        // A null token is sent as an empty access_token header.
        final String token = CommentManager.getInstance().getAccountInfoListener().getToken();

        Request request = new Request.Builder()//创建Request 对象。
                .url("https://mp.comments.example/api/auth/push/switch")
                .post(formBody)
                .addHeader("imei", DeviceInfo.getIMEI(context))
                .addHeader("access_token", token == null ? "" : token)
                .build();
        // Asynchronous: the callback runs later on an OkHttp thread, not the caller's.
        httpClient.newCall(request).enqueue(callback);
    }
}
