/*
 * The starting page flows from the arguments into initIndex in onCreate, and from there to the
 * pager's first item in onCreateView and to the selected tab in setupActionBar. Pager and tabs
 * then drive each other: a swipe selects the matching tab through the page listener, and a tab
 * click moves the pager through tabListener. onSaveInstanceState stores the current page under the
 * same key as the argument.
 */
package com.meizu.media.ebook.bookstore.user.messages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.weex.WeexFragment;
import com.meizu.media.ebook.common.base.adapter.FragmentPagerAdapter;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;

import flyme.support.v7.app.ActionBar;

/**
 * The message center: the replies to the user's comments (the Weex reply page) and the user's
 * messages (UserMessageFragment), in a ViewPager with matching action bar tabs. The "init_index"
 * argument picks the first page: 0 replies, 1 messages; anything else opens the replies.
 * REPLY_POSITION and MESSAGE_POSITION follow the order in which setupActionBar adds the tabs.
 */
public class MyMessageFragment extends BaseFragment {
    public static final String ARGUMENT_INIT_INDEX = "init_index";
    public static final int REPLY_POSITION = 0;
    public static final int MESSAGE_POSITION = 1;

    private ViewPager mViewPager;
    private ActionBar actionBar;
    private int initIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments(savedInstanceState);
        // A missing bundle or a missing key also gives REPLY_POSITION.
        int index = args != null ? args.getInt(ARGUMENT_INIT_INDEX, REPLY_POSITION) : REPLY_POSITION;
        initIndex = index == MESSAGE_POSITION ? MESSAGE_POSITION : REPLY_POSITION;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before onCreateView there is no pager, so nothing is saved then.
        if (mViewPager != null) {
            // Saved under the argument key, so onCreate can read a restored page the same way as a
            // passed one.
            outState.putInt(ARGUMENT_INIT_INDEX, mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment adds no items to the options menu.
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_message, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Keeps the tabs in step with the pager, as UserCouponFragment does.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The last state from onPageScrollStateChanged, passed to the tabs along with each
            // scroll offset.
            private int scrollState;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (actionBar != null) {
                    // actionBar is null until setupActionBar has run, and scroll events before
                    // that are ignored.
                    actionBar.setTabScrolled(position, positionOffset, scrollState);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab runs tabListener, which asks the pager for the page it is
                // already on.
                if (actionBar != null && actionBar.getTabAt(position) != null) {
                    actionBar.selectTab(actionBar.getTabAt(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
        // The adapter uses the child fragment manager, so the pages belong to this fragment.
        mViewPager.setAdapter(new Adapter(getChildFragmentManager()));
        // The first page is shown without animation.
        mViewPager.setCurrentItem(initIndex, false);
        return view;
    }

    private ActionBar.TabListener tabListener = new ActionBar.TabListener() {
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            if (mViewPager != null) {
                // Tab positions match pager positions because setupActionBar adds the tabs in
                // pager order.
                mViewPager.setCurrentItem(tab.getPosition(), true);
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
        actionBar.setNavigationMode(2);
        // Old tabs are removed first, so running setup again does not add the tabs twice.
        actionBar.removeAllTabs();
        actionBar.setTitle(R.string.my_message);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The second argument selects the tab; exactly one of the two calls passes true, because
        // initIndex is only ever 0 or 1.
        actionBar.addTab(actionBar.newTab()
                .setText(R.string.my_message_tab_reply)
                .setTabListener(tabListener), initIndex == REPLY_POSITION);
        actionBar.addTab(actionBar.newTab()
                .setText(R.string.my_message_tab_message)
                .setTabListener(tabListener), initIndex == MESSAGE_POSITION);
        actionBar.setScrollTabAllowCollapse(true);
    }

    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Any position other than REPLY_POSITION gets a new UserMessageFragment.
         */
        public Fragment getItem(int position) {
            if (position == REPLY_POSITION) {
                WeexFragment fragment = new WeexFragment();
                Bundle args = new Bundle();
                args.putInt(WeexFragment.PARAM_PAGE_TYPE, WeexFragment.PAGE_TYPE_COMMENT_REPLY);
                fragment.setArguments(args);
                return fragment;
            }
            return new UserMessageFragment();
        }

        public int getCount() {
            // Must match the two tabs added in setupActionBar.
            return 2;
        }
    }
}
