/*
 * Wraps an inflated action layout: it finds the icon image and pins a badge to it so callers can
 * change the icon and the badge count.
 */
package com.meizu.media.ebook.common.base.widget;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.meizu.common.widget.BadgeView;
import com.meizu.media.ebook.common.R;

public class BadgeActionProvider {
    private View mView;
    private ImageView mIcon;
    private BadgeView mBadgeView;

    public BadgeActionProvider(View view) {
        mView = view;
        // The given view must contain an ImageView with the id iv_icon, and the badge is attached
        // to that image.
        mIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mBadgeView = new BadgeView(view.getContext());
        mBadgeView.setTargetView(mIcon);
    }

    public void setIcon(@DrawableRes int res) {
        mIcon.setImageResource(res);
    }

    public void setBadge(int num) {
        mBadgeView.setBadgeNum(num);
    }

    public View getView() {
        return mView;
    }
}
