/*
 * Builds a text label and a close button into a given layout, then rebinds them for each ad; init
 * must run before bindData or the getters, since the views exist only from then.
 */
package com.meizu.advertise.proxy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.OnCloseListener;

/**
 * Fills an ad label layout: the ad's label text, and a close button shown for closable ads that
 * closes the ad and tells the listener.
 */
public class LabelLayoutControllerProxy {
    private TextView mLabel;
    private ImageView mClose;
    private AdData mAdData;
    private OnCloseListener mOnCloseListener;

    public LabelLayoutControllerProxy(Context context) {
    }

    public void init(Context context, LinearLayout layout) {
        mLabel = new TextView(context);
        // TextView's default unit is sp, so this is 10sp.
        mLabel.setTextSize(10);
        mClose = new ImageView(context);
        mClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Hidden until bindData sees a closable ad.
        mClose.setVisibility(View.GONE);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad data hears of the close first, then the listener; either may be absent.
                if (mAdData != null) {
                    mAdData.onClose();
                }
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                }
            }
        });
        layout.addView(mLabel);
        layout.addView(mClose);
    }

    public void bindData(AdData adData) {
        mAdData = adData;
        // Null data clears the text and hides the close button, and later taps skip the data's
        // onClose.
        mLabel.setText(adData == null ? null : adData.getLabel());
        mClose.setVisibility(adData != null && adData.isClosable() ? View.VISIBLE : View.GONE);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    public TextView getLabelView() {
        return mLabel;
    }

    public ImageView getCloseView() {
        return mClose;
    }
}
