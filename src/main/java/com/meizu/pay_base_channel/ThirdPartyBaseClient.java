/*
 * Base for payment channel clients. The constructor stores and checks the activity, UI handler,
 * listener and channel type. pay stores the order and then calls the subclass's invokePay, and the
 * subclass reports the outcome through the notify methods. Each notify method posts to the UI
 * handler, so the listener runs on that handler's thread and only while the activity is not
 * destroyed; otherwise the outcome is only logged.
 */
package com.meizu.pay_base_channel;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

public abstract class ThirdPartyBaseClient {

    protected Activity mActivity;
    protected final IPayResultListener mListener;
    protected final String mType;
    protected ChannelPayInfo mChargeInfo;
    protected Handler mUiHandler;

    public ThirdPartyBaseClient(Activity activity, Handler handler, IPayResultListener listener, String type) {
        this.mActivity = activity;
        this.mListener = listener;
        this.mType = type;
        this.mUiHandler = handler;
        // Fails fast on any null argument or an empty type, so later code can use these fields
        // without checks.
        if(this.mActivity == null || this.mListener == null || TextUtils.isEmpty(this.mType) || this.mUiHandler == null)
            throw new  IllegalArgumentException("something null!");
    }

    public void pay(ChannelPayInfo chargeInfo) {
        // Stored before the null check and before invokePay so the notify callbacks can pass the
        // same order back to the listener.
        mChargeInfo = chargeInfo;
        if(mChargeInfo == null)
            throw new  IllegalArgumentException("something null!");

        PayChannelLoger.e("start invoke pay component");
        invokePay();
    }

    /**
     * Empty hook that subclasses may override to free channel resources.
     */
    public void release() {
    }

    public abstract void invokePay();

    /**
     * Returns true below API 17, where Activity.isDestroyed does not exist, and when the check
     * throws; in those cases the notify callbacks only log and never reach the listener.
     */
    protected boolean isActivityDestroyed() {
        try {
            if(Build.VERSION.SDK_INT >= 17)
                return mActivity.isDestroyed();
        } catch (Exception e) {
            //Do nothing
        }

        return true;
    }

    protected void notifySuccess() {
        PayChannelLoger.trace("onSuccess");
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    mListener.onSuccess(mType, mChargeInfo);
                } else {
                    PayChannelLoger.e("pay success while activity destroyed!");
                }
            }
        });
    }

    protected void notifyError(final String error) {
        PayChannelLoger.e("onError!!!");
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    mListener.onError(mType, mChargeInfo, error);
                } else {
                    PayChannelLoger.e("pay error while activity destroyed:" + error);
                }
            }
        });
    }

    protected void notifyCanceled() {
        PayChannelLoger.trace("onCanceled");
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    mListener.onCanceled(mType, mChargeInfo);
                } else {
                    PayChannelLoger.e("pay canceled while activity destroyed!");
                }
            }
        });
    }

    public interface IPayResultListener{
        void onSuccess(String type, ChannelPayInfo chargeInfo);

        void onError(String type, ChannelPayInfo chargeInfo, String errorInfo);

        void onCanceled(String type, ChannelPayInfo chargeInfo);
    }
}
