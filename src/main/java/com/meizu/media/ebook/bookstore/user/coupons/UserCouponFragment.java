/*
 * Hosts the available and unavailable coupon lists as two pages of a ViewPager, tied to two action
 * bar tabs that stay in step both ways. Page scrolls and selections move the tab indicator, and
 * tab selection moves the pager. setupActionBar must run before any page event, because the pager
 * listener uses the actionBar field without a null check. The title comes from the arguments or
 * the saved state and is saved again for recreation.
 */
package com.meizu.media.ebook.bookstore.user.coupons;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.adapter.FragmentPagerAdapter;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;

public class UserCouponFragment extends BaseFragment {
    private String actionBarTitle;
    private Adapter pagerAdapter;
    /**
     * These match the order in which setupActionBar adds the tabs.
     */
    public static final int AVAILABLE_POSITION = 0;
    public static final int UNAVAILABLE_POSITION = 1;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private CouponAvailableFragment availableFragment;
    private CouponUnavailableFragment unavailableFragment;
    private ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved bundle is preferred to the arguments. One of them must carry
        // the title key.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        actionBarTitle = args.getString("action_bar_title");
        // The instance is kept across configuration changes, so its fields survive a rotation.
        setRetainInstance(true);

        // The pager adapter's getItem replaces both fields with new instances.
        availableFragment = new CouponAvailableFragment();
        unavailableFragment = new CouponUnavailableFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("action_bar_title", actionBarTitle);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartUserCoupon();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopUserCoupon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        availableFragment = null;
        unavailableFragment = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The last scroll state seen, passed with each scroll offset to the tab indicator.
            private int scrollState;

            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
                actionBar.setTabScrolled(position, positionOffset, scrollState);
            }

            @Override
            public void onPageSelected(int position) {
                actionBar.selectTab(actionBar.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
        // The child manager makes the page fragments belong to this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        pagerAdapter = new Adapter(fragmentManager);
        mViewPager.setAdapter(pagerAdapter);

        return view;
    }

    private ActionBar.TabListener tabListener = new ActionBar.TabListener() {
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            // The tab can fire before the view is created, when the pager is still null.
            if (mViewPager != null) {
                int position = tab.getPosition();
                mViewPager
                        .setCurrentItem(position, true);
            }
        }

        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }
    };

    @Override
    public void setupActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
        // tab navigation
        this.actionBar.setNavigationMode(2);
        // Clearing first keeps repeated setup calls from adding duplicate tabs.
        this.actionBar.removeAllTabs();

        actionBar.setTitle(actionBarTitle);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.addTab(this.actionBar.newTab()
                .setText(R.string.available_coupon)
                .setTabListener(tabListener));
        this.actionBar.addTab(this.actionBar.newTab()
                .setText(R.string.unavailable_coupon)
                .setTabListener(tabListener));
        this.actionBar.setScrollTabAllowCollapse(true);
    }

    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns a new fragment on each call and stores it in the matching field. Any position
         * other than 0 or 1 returns null, but getCount limits the pager to those two.
         */
        public Fragment getItem(int position) {
            if (position == AVAILABLE_POSITION) {
                availableFragment = new CouponAvailableFragment();
                return availableFragment;
            } else if (position == UNAVAILABLE_POSITION) {
                unavailableFragment = new CouponUnavailableFragment();
                return unavailableFragment;
            }

            return null;
        }

        public int getCount() {
            return 2;
        }
    }
}
