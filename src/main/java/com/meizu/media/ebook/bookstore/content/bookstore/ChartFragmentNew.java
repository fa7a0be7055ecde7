/*
 * Loads the chart groups for a list of ids and a channel through a loader, then shows one
 * ViewPager page per group and one action bar tab per non-null group. Because null groups get a
 * page but no tab, tabToPage and pageToTab convert between the two position spaces. Each finished
 * load stores the result in chartGroup, refreshes the pager adapter and rebuilds the tabs. For 300
 * ms after the first tab build, initialSelection stops page events from driving the tabs. The
 * actionBar field is set only in setupActionBar and is read by the pager listener and the load
 * callbacks. Loader id 1 is used for the first load and for every reload.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.FragmentPagerAdapter;
import com.meizu.media.ebook.common.base.enums.Channel;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.BaseLoadDataFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows the charts of the loaded chart groups, one tab and one page per group.
 */
public class ChartFragmentNew extends BaseLoadDataFragment implements
        LoaderManager.LoaderCallbacks<ServerApi.ChartGroup.Value> {

    /**
     * Root view of this page.
     */
    private View rootView;

    /**
     * This is the interface ViewPager.
     */
    private ViewPager viewPager;

    /**
     * Ids of the chart groups to load.
     */
    private List<Integer> chartGroupIds;

    /**
     * The loaded chart groups shown on this page.
     */
    private ServerApi.ChartGroup.Value chartGroup;

    /**
     * The actionBar tab we want to select
     */
    private long selectedGroupId;
    /**
     * Passed to findGroupIndex as the group id to match, while selectedGroupId is passed as the
     * chart id; -1 matches any.
     */
    private long selectedParentId;

    /**
     * True until the tabs have been set up for the first time; page scrolls are not passed to the tabs meanwhile.
     */
    private boolean initialSelection = true;

    /**
     * The channel of the page, such as publications, boys or girls
     * @see com.meizu.media.ebook.common.base.enums.Channel
     */
    private int channel;

    /**
     * ActionBar, which is the top navigation bar of the page.
     */
    private ActionBar actionBar;

    /**
     * Reads the chart group ids, channel and selection from the saved state or the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, so a recreated fragment keeps the
        // values written in onSaveInstanceState.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        chartGroupIds = savedInstanceState.getIntegerArrayList("chartGroup_id_list");
        channel = savedInstanceState.getInt("channel");
        // The -1 defaults make findGroupIndex accept any chart and any group.
        selectedGroupId = savedInstanceState.getLong("selected_group_id", -1L);
        selectedParentId = savedInstanceState.getLong("selected_parent_id", -1L);
    }

    /**
     * Inflates the page, starts loading the chart groups and sets up the ViewPager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chart_fragment, container, false);

        // Uses id 1, the same id that onEmptyViewClick and reloadDataInNeed restart.
        getLoaderManager().initLoader(1, null, this);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
        // Moves the pager down so it starts below the title bar and the stacked tab bar.
        lp.topMargin = EBookUtils.getTitleWithStackedBarHeightFaked(getActivity());
        viewPager.setLayoutParams(lp);

        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        Adapter adapter = new Adapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int scrollState;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards the scroll progress so the tab indicator follows the swipe. This is
                // skipped during the initial selection and for pages that have no tab.
                int tab = pageToTab(position);
                if (!initialSelection && tab >= 0) {
                    actionBar.setTabScrolled(tab, positionOffset, scrollState);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Null groups get a page but no tab, so the tab count can be smaller than the page
                // count. Pages without a tab, or beyond the last tab, are ignored.
                int tab = pageToTab(position);
                if (!initialSelection && tab >= 0 && tab < actionBar.getTabCount()) {
                    actionBar.selectTab(actionBar.getTabAt(tab));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Stored for the next setTabScrolled call, which takes the last reported state.
                scrollState = state;
            }
        });

        return rootView;
    }

    /**
     * Saves the state read in onCreate so that it can be restored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list comes from getIntegerArrayList, so it is already an ArrayList and the cast
        // holds.
        outState.putIntegerArrayList("chartGroup_id_list", (ArrayList<Integer>) chartGroupIds);
        outState.putInt("channel", channel);
        outState.putLong("selected_group_id", selectedGroupId);
        outState.putLong("selected_parent_id", selectedParentId);
    }
    
    /**
     * 1. Remove all TAB operations on the page
     * 2. Set the display options and show the title without tabs
     * 3. Set the tab padding
     * 4. Set the page title according to the channel
     */
    @Override
    public void setupActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;

        actionBar.removeAllTabs();
        actionBar.setDisplayOptions(12);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowTabEnabled(false);
        // Converts 8.67 dp to pixels for the current screen density.
        int padding = ScreenUtils.dp2Px(getContext(), 8.67F);
        actionBar.setActionBarTabPadding(padding, padding);

        // A channel outside these three leaves the title unchanged.
        if (channel == Channel.PUB.getId()) {
            actionBar.setTitle(R.string.publication_charts);
        } else if (channel == Channel.BOYS.getId()) {
            actionBar.setTitle(R.string.boy_net_article_charts);
        } else if (channel == Channel.GIRLS.getId()) {
            actionBar.setTitle(R.string.girl_net_article_charts);
        }
    }

    /**
     * Starts the page statistics.
     */
    @Override
    public void onStart() {
        super.onStart();

        StatsUtils.pageStartCharts();
    }

    /**
     * When the page leaves the foreground, de-statistics.
     */
    @Override
    public void onStop() {
        super.onStop();

        StatsUtils.pageStopCharts();
    }

    /**
     * Rebuilds the tabs from the loaded chart groups, selecting the wanted one on the first run.
     */
    private void onNetworkRecovered() {
        // Reads the activity's current action bar rather than the actionBar field.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.removeAllTabs();

        // The tabs are cleared before this check, so an empty or missing group list leaves no
        // tabs.
        if (chartGroup == null || EBookUtils.isListEmpty(chartGroup.groups)) {
            return;
        }

        int selectedIndex = -1;
        // Only the first build after creation selects a tab. Adding the selected tab calls
        // onTabSelected, which moves the pager. The timer lets those page events pass without
        // feeding back into the tabs, then enables syncing.
        if (initialSelection) {
            Single.timer(300L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    initialSelection = false;
                }
            });
            // selectedGroupId is matched against chart ids and selectedParentId against group ids,
            // and the result is a page index.
            selectedIndex = ((Adapter) viewPager.getAdapter()).findGroupIndex(selectedGroupId, selectedParentId);
        }

        for (ServerApi.ChartGroup.Group group : chartGroup.groups) {
            if (group == null) {
                continue;
            }

            // Compares page indexes, not tab indexes. For example, with groups [A, null, B] and
            // selectedIndex 2, B is added as the selected tab at tab position 1.
            boolean isSelected = (chartGroup.groups.indexOf(group) == selectedIndex);
            actionBar.addTab(actionBar.newTab().setText(group.name).setTabListener(tabListener), isSelected);
        }

    }

    @Override
    public Loader<ServerApi.ChartGroup.Value> onCreateLoader(int id, Bundle bundle) {
        // The loader captures the channel and ids as they are when it is created.
        return new ChartGroupListLoader(getActivity(), channel, ((BaseActivity)getActivity()).getHttpClientManager().getDeviceAsyncClient(),
                ServerApi.ChartGroup.METHOD, chartGroupIds);
    }

    /**
     * TAB switching operation.
     */
    private ActionBar.TabListener tabListener = new ActionBar.TabListener() {
        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            if (viewPager != null) {
                // Tab positions skip null groups, so they are converted to page positions. For
                // example, tab 1 in [A, null, B] is page 2.
                viewPager.setCurrentItem(tabToPage(tab.getPosition()), true);
            }
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }
    };

    /**
     * Returns the page position of the tab at the given position; null groups have a page but no tab.
     */
    private int tabToPage(int tabPosition) {
        // With no data loaded, tab and page positions are treated as equal.
        if (chartGroup == null || chartGroup.groups == null) {
            return tabPosition;
        }
        int tab = -1;
        for (int i = 0; i < chartGroup.groups.size(); ++i) {
            // The pre-increment runs only for non-null groups, so tab counts tabs. For tab 1 in
            // [A, null, B]: i=0 gives tab 0, i=1 is skipped, i=2 gives tab 1, so the result is 2.
            if (chartGroup.groups.get(i) != null && ++tab == tabPosition) {
                return i;
            }
        }
        // A tab position beyond the last tab is returned unchanged.
        return tabPosition;
    }

    /**
     * Returns the tab position of the page at the given position, or -1 if the page has no tab.
     */
    private int pageToTab(int pagePosition) {
        if (chartGroup == null || chartGroup.groups == null) {
            return pagePosition;
        }
        // Pages outside the list and pages of null groups have no tab.
        if (pagePosition < 0 || pagePosition >= chartGroup.groups.size() || chartGroup.groups.get(pagePosition) == null) {
            return -1;
        }
        int tab = 0;
        // Counts the non-null groups before the page. Page 2 in [A, null, B] has one before it, so
        // it is tab 1.
        for (int i = 0; i < pagePosition; ++i) {
            if (chartGroup.groups.get(i) != null) {
                ++tab;
            }
        }
        return tab;
    }

    @Override
    public void onLoadFinished(Loader<ServerApi.ChartGroup.Value> loader, final ServerApi.ChartGroup.Value value) {
        // The view has not been created, so the result is dropped.
        if (rootView == null) {
            return;
        }

        // On a failed load, chartGroup keeps its previous value. When no data was ever loaded,
        // reloadDataInNeed will still retry.
        if (value == null) {
            // Posted to the view's queue. The isAdded check covers a fragment that was detached
            // before the runnable ran.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }

                    hideProgress(true);
                    hideView(viewPager, true);
                    showView(getEmptyView(), true);
                    actionBar.setNavigationMode(0);
                }
            });
            return;
        } else {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }

                    hideProgress(true);
                    showView(viewPager, true);
                    hideView(getEmptyView(), true);
                    actionBar.setNavigationMode(2);
                }
            });
        }

        // The result is stored before the adapter and the tabs are refreshed, because getCount,
        // getItem and the position mapping all read chartGroup.
        chartGroup = value;

        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof Adapter) {
            adapter.notifyDataSetChanged();
        }

        // Rebuilds the tabs from the new groups.
        onNetworkRecovered();
    }

    @Override
    public void onLoaderReset(Loader<ServerApi.ChartGroup.Value> loader) {

    }

    @Override
    public void onEmptyViewClick() {
        if (isAdded()) {
            // Reruns the request after the empty view is tapped.
            getLoaderManager().restartLoader(1, null, this);
        }
    }

    /**
     * Sends the ids as a JSON list in the "ids" parameter and unwraps the value from the HTTP
     * result. A null response gives a null value, which the fragment shows as the empty view.
     */
    static class ChartGroupListLoader extends AsyncHttpLoader<HttpResult<ServerApi.ChartGroup.Value>, ServerApi.ChartGroup.Value> {

        private List<Integer> chartGroupIds;
        private int channel;

        public ChartGroupListLoader(Context context, int channel, AsyncHttpClient client, HttpMethod method, List<Integer> chartGroupIds) {
            super(context, client, method);
            this.chartGroupIds = chartGroupIds;
            this.channel = channel;
        }

        @Override
        public String getUrl() {
            return ServerApi.ChartGroup.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            // Serialized with the explicit List<Integer> type, so the parameter holds a JSON array
            // of the ids.
            String idsJson = EBookUtils.getIdentityGson().toJson(chartGroupIds, new TypeToken<List<Integer>>(){}.getType());
            params.put("ids", idsJson);
            // A channel of -1 leaves the request without a channel parameter.
            if (channel != -1) {
                params.put("channel", channel);
            }
        }

        @Override
        public ServerApi.ChartGroup.Value convertResponseToTarget(HttpResult<ServerApi.ChartGroup.Value> response) {
            return getResultValue(response);
        }

        public ServerApi.ChartGroup.Value getResultValue(HttpResult<ServerApi.ChartGroup.Value> object) {
            return object!=null?object.value:null;
        }
    }

    /**
     * Creates one page per entry of chartGroup.groups, null entries included. Before any data
     * arrives there are no pages.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ChartDetailFragment fragment = new ChartDetailFragment();

            // Positions without a group get a detail fragment with no arguments.
            if (chartGroup == null || chartGroup.groups == null || position < 0 || position >= chartGroup.groups.size()
                    || chartGroup.groups.get(position) == null) {
                return fragment;
            }

            Bundle bundle = new Bundle();
            ServerApi.ChartGroup.Group group = chartGroup.groups.get(position);
            bundle.putString("chart_group_name", group.name);
            // The group id is stored as a long widened from its int value.
            bundle.putLong("chart_group_id", group.id.intValue());
            // The charts are copied into a new ArrayList, which putParcelableArrayList requires.
            bundle.putParcelableArrayList("chart_list", new ArrayList<ServerApi.ChartGroup.Chart>(group.charts));
            bundle.putString("chart_group_name", group.name);
            fragment.setArguments(bundle);

            return fragment;
        }

        /**
         * Returns the index of the group matching the parent id (-1 for any) that holds the chart id (-1 for any), or -1.
         */
        public int findGroupIndex(long chartId, long groupId) {
            if (chartGroup == null || chartGroup.groups == null) {
                return -1;
            }

            int count = chartGroup.groups.size();
            for (int i = 0; i < count; ++i) {
                ServerApi.ChartGroup.Group group = chartGroup.groups.get(i);
                if (group == null) {
                    continue;
                }
                // A groupId of -1 matches every group, and a chartId of -1 matches the first
                // qualifying group. The first match wins. For example, with groupId -1, chartId 7
                // and groups [A(1,2), B(7)], the result is 1.
                if (group.id.intValue() == groupId || groupId == -1L) {
                    if (chartId == -1L) {
                        return i;
                    }

                    for (ServerApi.ChartGroup.Chart chart : group.charts) {
                        if (chart.id == chartId) {
                            return i;
                        }
                    }
                }
            }

            // -1 makes onNetworkRecovered add every tab unselected.
            return -1;
        }

        @Override
        public int getCount() {
            // Null groups are counted, so the page count can exceed the tab count.
            return (chartGroup == null || chartGroup.groups == null) ? 0 : chartGroup.groups.size();
        }
    }

    @Override
    protected void reloadDataInNeed() {
        // Reloads only when no group list has been loaded yet.
        if (chartGroup == null) {
            getLoaderManager().restartLoader(1, null, this);
        }
    }
}
