/*
 * Shows a purchase-success screen whose one button leads to the user's purchased list.
 * onCreateView inflates the layout and binds the button through ButterKnife, and the button's
 * clicks reach onGotoPurchasedClick. That handler passes a runnable to the hosting BaseActivity's
 * authenticated-action request; the runnable records a stat, backs out of the current screen and
 * starts UserPurchasedActivity. setupActionBar clears tabs and sets the title and background.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.user.purchase.UserPurchasedActivity;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;

public class BuySucceedFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v =inflater.inflate(R.layout.fragment_buy_succeed,container,false);
        ButterKnife.bind(this,v);
        return v;
    }

    @BindView(R.id.go_to_purchased) Button mGotoPurchaseButton;
    @OnClick(R.id.go_to_purchased)
    public void onGotoPurchasedClick(){
        final BaseActivity activity = (BaseActivity)getActivity();
        // A click can arrive after the fragment is detached; getActivity() then returns null and
        // the click is dropped.
        if(null==activity) return;
        // The steps go to requestAutheticatedAction instead of running directly, so whether and
        // when they run is the activity's decision. onBackPressed comes before startActivity so
        // the success screen is left as the purchased list opens.
        activity.requestAutheticatedAction(new Runnable() {
            @Override
            public void run() {
                StatsUtils.clickUserPurchased();
                activity.onBackPressed();
                Intent intent = new Intent(activity, UserPurchasedActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.removeAllTabs();
        actionBar.setDisplayOptions(12);
        actionBar.setTitle(getString(R.string.buy_succeed));
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_white));
    }
}
