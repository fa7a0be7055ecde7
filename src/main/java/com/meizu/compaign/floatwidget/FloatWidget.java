package com.meizu.compaign.floatwidget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meizu.compaign.Compaign;
import com.meizu.compaign.CompaignConfig;
import com.meizu.compaign.sdkcommon.net.NetworkRequester;
import com.meizu.compaign.sdkcommon.net.data.FloatWidgetBean;
import com.meizu.compaign.sdkcommon.net.data.ResponseBean;
import com.meizu.compaign.sdkcommon.utils.ResultCallback;

/**
 * The running campaign's float over an activity: asks the server once (activity/entry) for the
 * campaign, and shows its image at the screen's edge while open and FloatManager allows. A tap
 * opens the campaign URL; a long press closes the float (FloatManager counts it as closed).
 */
public class FloatWidget {
    private final Activity mActivity;
    private final FloatManager mManager;
    private FloatWidgetBean mBean;
    private ImageView mView;
    private boolean mOpen;
    private boolean mVertical = true;

    public FloatWidget(Activity activity) {
        mActivity = activity;
        mManager = new FloatManager(activity);
        if (!CompaignConfig.isFloatWidgetEnabled()) {
            return;
        }
        NetworkRequester.getInstance(activity).requestFloatWidget(
                new ResultCallback<ResponseBean<FloatWidgetBean>>(new Handler(Looper.getMainLooper())) {
                    @Override
                    protected void onResult(ResponseBean<FloatWidgetBean> resp) {
                        if (resp == null || resp.getCode() != NetworkRequester.CODE_OK) {
                            return;
                        }
                        FloatWidgetBean bean = resp.getValue();
                        mManager.updateFloatState(bean == null ? 0 : bean.getCompaignId(),
                                bean != null && bean.isShowFloat(), bean == null ? 0 : bean.getFloatType());
                        mBean = bean;
                        if (mOpen) {
                            open(mVertical);
                        }
                    }
                });
    }

    /** Shows the float, when there is a campaign with one to show; placed for a vertical screen or not. */
    public void open(boolean isVerticalScreen) {
        mOpen = true;
        mVertical = isVerticalScreen;
        if (mBean == null || !mBean.isShowFloat() || mActivity.isFinishing() || !mManager.canShow()) {
            return;
        }
        if (mView == null) {
            mView = new ImageView(mActivity);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Compaign.handleUrl(mActivity, mBean.getUrl());
                }
            });
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mManager.updateCloseTime();
                    close(false);
                    return true;
                }
            });
            Glide.with(mActivity).load(mBean.getImageUrl()).into(mView);
            int size = (int) (64 * mActivity.getResources().getDisplayMetrics().density);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mView, new FrameLayout.LayoutParams(size, size));
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mView.getLayoutParams();
        lp.gravity = Gravity.END | (isVerticalScreen ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL);
        mView.setLayoutParams(lp);
        mView.setVisibility(View.VISIBLE);
    }

    /** Hides the float until the next open; a full screen hides it the same way. */
    public void close(boolean isFullScreen) {
        mOpen = false;
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        mOpen = false;
        if (mView != null) {
            ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(mView);
            mView = null;
        }
    }
}
