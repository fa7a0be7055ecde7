// Stand-in for the Flyme support library's flyme.support.v7.app.ActionBar: appcompat's action bar (handed on
// to, member by member) with the Flyme additions the app calls (tabs, title colour, decor toolbar, status bar fit).
package flyme.support.v7.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.ScrollingTabContainerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import flyme.support.v7.appcompat.R;
import flyme.support.v7.util.NavigationBarUtils;
import flyme.support.v7.widget.DecorToolbar;
import flyme.support.v7.widget.Toolbar;

public class ActionBar extends android.support.v7.app.ActionBar {
    final android.support.v7.app.ActionBar bar;
    private final Activity activity;

    ActionBar(Activity activity, android.support.v7.app.ActionBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    /** The decor's toolbar (R.id.action_bar), null when the activity has none. */
    public DecorToolbar getToolBar() {
        View v = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        return v instanceof android.support.v7.widget.Toolbar
                ? new DecorToolbar(((android.support.v7.widget.Toolbar) v).getWrapper()) : null;
    }

    private final Map<android.support.v7.app.ActionBar.Tab, Tab> tabWrappers = new WeakHashMap<>();

    private static android.support.v7.app.ActionBar.Tab unwrap(android.support.v7.app.ActionBar.Tab tab) {
        return tab instanceof Tab ? ((Tab) tab).tab : tab;
    }

    private Tab wrap(android.support.v7.app.ActionBar.Tab tab) {
        if (tab == null) return null;
        Tab wrapper = tabWrappers.get(tab);
        return wrapper != null ? wrapper : new Tab(tab);
    }

    private void added(android.support.v7.app.ActionBar.Tab tab) {
        tabs();
        if (tab instanceof Tab) ((Tab) tab).apply();
    }

    /**
     * A tab, handed on to appcompat's, with the Flyme extras (minimum width, enabled, text colour) put on
     * its view in the tab bar; its listener hears of this tab.
     */
    public class Tab extends android.support.v7.app.ActionBar.Tab {
        final android.support.v7.app.ActionBar.Tab tab;
        private int minWidth = -1;
        private boolean enabled = true;
        private ColorStateList textColor;

        Tab(android.support.v7.app.ActionBar.Tab tab) {
            this.tab = tab;
            tabWrappers.put(tab, this);
        }

        public Tab setTabListener(final TabListener listener) {
            tab.setTabListener(new android.support.v7.app.ActionBar.TabListener() {
                @Override
                public void onTabSelected(android.support.v7.app.ActionBar.Tab t, FragmentTransaction ft) {
                    listener.onTabSelected(Tab.this, ft);
                }

                @Override
                public void onTabUnselected(android.support.v7.app.ActionBar.Tab t, FragmentTransaction ft) {
                    listener.onTabUnselected(Tab.this, ft);
                }

                @Override
                public void onTabReselected(android.support.v7.app.ActionBar.Tab t, FragmentTransaction ft) {
                    listener.onTabReselected(Tab.this, ft);
                }
            });
            return this;
        }

        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
            apply();
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            apply();
        }

        public void setTextColor(ColorStateList color) {
            textColor = color;
            apply();
        }

        /** Puts the extras on the tab's view, once the tab is in the bar. */
        void apply() {
            ScrollingTabContainerView tabBar = tabs();
            View row = tabBar != null ? tabBar.getChildAt(0) : null;
            int position = getPosition();
            if (!(row instanceof ViewGroup) || position < 0 || position >= ((ViewGroup) row).getChildCount()) return;
            View view = ((ViewGroup) row).getChildAt(position);
            if (minWidth >= 0) view.setMinimumWidth(minWidth);
            view.setEnabled(enabled);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (textColor != null && child instanceof TextView) ((TextView) child).setTextColor(textColor);
            }
        }

        @Override public int getPosition() { return tab.getPosition(); }
        @Override public Drawable getIcon() { return tab.getIcon(); }
        @Override public CharSequence getText() { return tab.getText(); }
        @Override public Tab setIcon(Drawable icon) { tab.setIcon(icon); return this; }
        @Override public Tab setIcon(int resId) { tab.setIcon(resId); return this; }
        @Override public Tab setText(CharSequence text) { tab.setText(text); return this; }
        @Override public Tab setText(int resId) { tab.setText(resId); return this; }
        @Override public Tab setCustomView(View view) { tab.setCustomView(view); return this; }
        @Override public Tab setCustomView(int layoutResId) { tab.setCustomView(layoutResId); return this; }
        @Override public View getCustomView() { return tab.getCustomView(); }
        @Override public Tab setTag(Object obj) { tab.setTag(obj); return this; }
        @Override public Object getTag() { return tab.getTag(); }
        @Override public Tab setTabListener(android.support.v7.app.ActionBar.TabListener listener) { tab.setTabListener(listener); return this; }
        @Override public void select() { tab.select(); }
        @Override public Tab setContentDescription(int resId) { tab.setContentDescription(resId); return this; }
        @Override public Tab setContentDescription(CharSequence description) { tab.setContentDescription(description); return this; }
        @Override public CharSequence getContentDescription() { return tab.getContentDescription(); }
    }

    /** Hears of the Flyme tabs being selected, unselected and selected again. */
    public interface TabListener {
        void onTabSelected(Tab tab, FragmentTransaction ft);

        void onTabUnselected(Tab tab, FragmentTransaction ft);

        void onTabReselected(Tab tab, FragmentTransaction ft);
    }

    /** The decor's content parent, which holds the action bar and the content. */
    public View getSubDecorView() {
        return activity.findViewById(android.support.v7.appcompat.R.id.decor_content_parent);
    }

    /** The view holding the tabs, or the action bar's container before any tab is added. */
    public ViewGroup getActionBarTabContainer() {
        ScrollingTabContainerView tabs = tabs();
        return tabs != null ? tabs : (ViewGroup) activity.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
    }

    /** The tab bar (Flyme's id R.id.mz_action_bar_tab_scroll_view), null before any tab is added. */
    private ScrollingTabContainerView tabs() {
        ScrollingTabContainerView tabs = findTabs(activity.getWindow().getDecorView());
        if (tabs != null) tabs.setId(R.id.mz_action_bar_tab_scroll_view);
        return tabs;
    }

    private static ScrollingTabContainerView findTabs(View v) {
        if (v instanceof ScrollingTabContainerView) return (ScrollingTabContainerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ScrollingTabContainerView t = findTabs(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    public void setDisplayShowTabEnabled(boolean enabled) {
        ScrollingTabContainerView tabs = tabs();
        if (tabs != null) tabs.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Follows a pager's scroll: the tab nearest to the scroll position is shown selected. */
    public void setTabScrolled(int position, float positionOffset, int scrollState) {
        ScrollingTabContainerView tabs = tabs();
        if (tabs != null) tabs.setTabSelected(Math.round(position + positionOffset));
    }

    public void setScrollTabAllowCollapse(boolean allow) {
        ScrollingTabContainerView tabs = tabs();
        if (tabs != null) tabs.setAllowCollapse(allow);
    }

    public void setActionBarTabPadding(int start, int end) {
        ScrollingTabContainerView tabs = tabs();
        if (tabs != null) tabs.setPadding(start, tabs.getPaddingTop(), end, tabs.getPaddingBottom());
    }

    /** Tabs share the bar's width between them. */
    public void setAdaptTabWith(boolean adapt) {
        ScrollingTabContainerView tabs = tabs();
        if (tabs != null) tabs.setFillViewport(adapt);
    }

    /** The bar (its background too) reaches under the status bar, its content moved down by the status bar's height. */
    public void setActionBarFitStatusBar(boolean fit) {
        View bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        if (bar != null) {
            int top = fit ? NavigationBarUtils.getStatusBarHeight(activity) : 0;
            if (bar.getLayoutParams().height > 0) bar.getLayoutParams().height += top - bar.getPaddingTop();
            bar.setPadding(bar.getPaddingLeft(), top, bar.getPaddingRight(), bar.getPaddingBottom());
            // the bar takes the status bar's place itself: the overlay layout no longer moves it below the status bar
            View parent = activity.findViewById(android.support.v7.appcompat.R.id.decor_content_parent);
            if (parent != null) parent.setOnApplyWindowInsetsListener(!fit ? null : (v, insets) -> v.onApplyWindowInsets(
                    insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
                            insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())));
        }
    }

    public void setTitleTextColor(int color) {
        View v = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        if (v instanceof Toolbar) ((Toolbar) v).setTitleTextColor(color);
    }

    @Override public void setCustomView(View view) { bar.setCustomView(view); }
    @Override public void setCustomView(View view, LayoutParams layoutParams) { bar.setCustomView(view, layoutParams); }
    @Override public void setCustomView(int resId) { bar.setCustomView(resId); }
    @Override public void setIcon(int resId) { bar.setIcon(resId); }
    @Override public void setIcon(Drawable icon) { bar.setIcon(icon); }
    @Override public void setLogo(int resId) { bar.setLogo(resId); }
    @Override public void setLogo(Drawable logo) { bar.setLogo(logo); }
    @Override public void setListNavigationCallbacks(SpinnerAdapter adapter, OnNavigationListener callback) { bar.setListNavigationCallbacks(adapter, callback); }
    @Override public void setSelectedNavigationItem(int position) { bar.setSelectedNavigationItem(position); }
    @Override public int getSelectedNavigationIndex() { return bar.getSelectedNavigationIndex(); }
    @Override public int getNavigationItemCount() { return bar.getNavigationItemCount(); }
    @Override public void setTitle(CharSequence title) { bar.setTitle(title); }
    @Override public void setTitle(int resId) { bar.setTitle(resId); }
    @Override public void setSubtitle(CharSequence subtitle) { bar.setSubtitle(subtitle); }
    @Override public void setSubtitle(int resId) { bar.setSubtitle(resId); }
    @Override public void setDisplayOptions(int options) { bar.setDisplayOptions(options); }
    @Override public void setDisplayOptions(int options, int mask) { bar.setDisplayOptions(options, mask); }
    @Override public void setDisplayUseLogoEnabled(boolean useLogo) { bar.setDisplayUseLogoEnabled(useLogo); }
    @Override public void setDisplayShowHomeEnabled(boolean showHome) { bar.setDisplayShowHomeEnabled(showHome); }
    @Override public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) { bar.setDisplayHomeAsUpEnabled(showHomeAsUp); }
    @Override public void setDisplayShowTitleEnabled(boolean showTitle) { bar.setDisplayShowTitleEnabled(showTitle); }
    @Override public void setDisplayShowCustomEnabled(boolean showCustom) { bar.setDisplayShowCustomEnabled(showCustom); }
    @Override public void setBackgroundDrawable(Drawable d) { bar.setBackgroundDrawable(d); }
    @Override public void setStackedBackgroundDrawable(Drawable d) { bar.setStackedBackgroundDrawable(d); }
    @Override public void setSplitBackgroundDrawable(Drawable d) { bar.setSplitBackgroundDrawable(d); }
    @Override public View getCustomView() { return bar.getCustomView(); }
    @Override public CharSequence getTitle() { return bar.getTitle(); }
    @Override public CharSequence getSubtitle() { return bar.getSubtitle(); }
    @Override public int getNavigationMode() { return bar.getNavigationMode(); }
    @Override public void setNavigationMode(int mode) { bar.setNavigationMode(mode); }
    @Override public int getDisplayOptions() { return bar.getDisplayOptions(); }
    @Override public Tab newTab() { return new Tab(bar.newTab()); }
    @Override public void addTab(android.support.v7.app.ActionBar.Tab tab) { bar.addTab(unwrap(tab)); added(tab); }
    @Override public void addTab(android.support.v7.app.ActionBar.Tab tab, boolean setSelected) { bar.addTab(unwrap(tab), setSelected); added(tab); }
    @Override public void addTab(android.support.v7.app.ActionBar.Tab tab, int position) { bar.addTab(unwrap(tab), position); added(tab); }
    @Override public void addTab(android.support.v7.app.ActionBar.Tab tab, int position, boolean setSelected) { bar.addTab(unwrap(tab), position, setSelected); added(tab); }
    @Override public void removeTab(android.support.v7.app.ActionBar.Tab tab) { bar.removeTab(unwrap(tab)); }
    @Override public void removeTabAt(int position) { bar.removeTabAt(position); }
    @Override public void removeAllTabs() { bar.removeAllTabs(); }
    @Override public void selectTab(android.support.v7.app.ActionBar.Tab tab) { bar.selectTab(unwrap(tab)); }
    @Override public Tab getSelectedTab() { return wrap(bar.getSelectedTab()); }
    @Override public Tab getTabAt(int index) { return wrap(bar.getTabAt(index)); }
    @Override public int getTabCount() { return bar.getTabCount(); }
    @Override public int getHeight() { return bar.getHeight(); }
    @Override public void show() { bar.show(); }
    @Override public void hide() { bar.hide(); }
    @Override public boolean isShowing() { return bar.isShowing(); }
    @Override public void addOnMenuVisibilityListener(OnMenuVisibilityListener l) { bar.addOnMenuVisibilityListener(l); }
    @Override public void removeOnMenuVisibilityListener(OnMenuVisibilityListener l) { bar.removeOnMenuVisibilityListener(l); }
    @Override public void setHomeButtonEnabled(boolean enabled) { bar.setHomeButtonEnabled(enabled); }
    @Override public Context getThemedContext() { return bar.getThemedContext(); }
    @Override public void setHomeAsUpIndicator(Drawable indicator) { bar.setHomeAsUpIndicator(indicator); }
    @Override public void setHomeAsUpIndicator(int resId) { bar.setHomeAsUpIndicator(resId); }
    @Override public void setHomeActionContentDescription(int resId) { bar.setHomeActionContentDescription(resId); }
    @Override public void setHomeActionContentDescription(CharSequence description) { bar.setHomeActionContentDescription(description); }
    @Override public void setElevation(float elevation) { bar.setElevation(elevation); }
    @Override public float getElevation() { return bar.getElevation(); }
    @Override public void setShowHideAnimationEnabled(boolean enabled) { bar.setShowHideAnimationEnabled(enabled); }
    @Override public void setHideOnContentScrollEnabled(boolean enabled) { bar.setHideOnContentScrollEnabled(enabled); }
    @Override public boolean openOptionsMenu() { return bar.openOptionsMenu(); }
    @Override public boolean closeOptionsMenu() { return bar.closeOptionsMenu(); }
    @Override public boolean invalidateOptionsMenu() { return bar.invalidateOptionsMenu(); }
    @Override public boolean onMenuKeyEvent(KeyEvent event) { return bar.onMenuKeyEvent(event); }
    @Override public boolean onKeyShortcut(int keyCode, KeyEvent event) { return bar.onKeyShortcut(keyCode, event); }
    @Override public boolean collapseActionView() { return bar.collapseActionView(); }
    @Override public void onConfigurationChanged(Configuration config) { bar.onConfigurationChanged(config); }
    @Override public ActionMode startActionMode(ActionMode.Callback callback) { return bar.startActionMode(callback); }
}
