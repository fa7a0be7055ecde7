/*
 * Wraps a half-screen ad view that lives in a separately loaded plugin and reaches it only by
 * reflection, through the plugin class loader from AdManager. create builds the plugin object
 * once. Each chainable setup call, load, show, dismiss and lifecycle call then looks up the plugin
 * method of the same name and forwards to it. When the plugin object could not be built or a call
 * throws, the method does nothing and returns a default. Show and dismiss events come back through
 * dynamic proxies that implement the plugin's listener interfaces and route into a SimpleListener.
 * That listener recolors the host activity's action bar, tabs, drawables and menu icons, then
 * passes the event to the caller's listener. The color, drawable and menu setters only store
 * values in that SimpleListener, and they take effect at the next show or dismiss event.
 */
package com.meizu.advertise.api;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.meizu.reflect.Reflect;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.appcompat.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HalfScreenAd {

    public interface OnShowListener {
        /**
         * Name of the plugin interface that onShowListener loads and proxies; if no class of this
         * exact name exists, the lookup throws and no show listener is registered.
         */
        String DELEGATE_CLASS_NAME = "com.meizu.advertise.plugin.views.HalfScreenAd$OnShowListener";

        void onShow(Colors colors);
    }

    public interface OnDismissListener {
        /**
         * Plugin interface name used the same way by onDismissListener.
         */
        String DELEGATE_CLASS_NAME = "com.meizu.advertise.plugin.views.HalfScreenAd$OnDismissListener";

        void onDismiss();
    }

    /**
     * Read-only view of a color scheme object created by the plugin and handed to onShow; each
     * getter calls the plugin method of the same name, with no arguments, on that object by
     * reflection.
     */
    public static class Colors {

        private Object delegate;
        /**
         * Class the reflective lookups resolve against, through AdManager's plugin class loader,
         * looked up again on every getter call.
         */
        String pluginClassName = "com.meizu.advertise.plugin.views.HalfScreenAd$Colors";

        Colors(Object delegate) {
            this.delegate = delegate;
        }

        public boolean isDark() {
            try {
                return (Boolean) Reflect.from(AdManager.getClassLoader(), pluginClassName)
                        .method("isDark")
                        .invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            // Fallbacks when the plugin call throws or returns a result the cast or unboxing
            // rejects, such as null for the int: false here, 0 for the title color, and null for
            // the state list and the filter.
            return false;
        }

        public int getTitleTextColor() {
            try {
                return (Integer) Reflect.from(AdManager.getClassLoader(), pluginClassName)
                        .method("getTitleTextColor")
                        .invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return 0;
        }

        public ColorStateList getTabTextColorStateList() {
            try {
                return (ColorStateList) Reflect.from(AdManager.getClassLoader(), pluginClassName)
                        .method("getTabTextColorStateList")
                        .invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return null;
        }

        public ColorFilter getIconColorFilter() {
            try {
                return (ColorFilter) Reflect.from(AdManager.getClassLoader(), pluginClassName)
                        .method("getIconColorFilter")
                        .invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return null;
        }
    }

    /**
     * Plugin-side HalfScreenAd instance; it stays null if reflective construction failed, and
     * every forwarding method checks it before doing anything.
     */
    private Object delegate;
    /**
     * Receives every show and dismiss event from the plugin and holds the colors, drawables and
     * menu to restyle; release sets it to null.
     */
    private SimpleListener listener;

    public static HalfScreenAd create(AppCompatActivity activity) {
        // Rejected up front because SimpleListener dereferences the activity on every show and
        // dismiss event.
        if (activity == null) throw new IllegalArgumentException("activity is null");
        return new HalfScreenAd(activity);
    }

    private HalfScreenAd(AppCompatActivity activity) {
        // Built before the plugin object so the color and drawable setters still have somewhere to
        // store values when plugin construction fails.
        listener = new SimpleListener(activity);
        try {
            ClassLoader classLoader = AdManager.getClassLoader();
            // The plugin constructor receives the context made by AdManager.newPluginContext from
            // the activity, not the activity itself.
            Context pluginContext = AdManager.newPluginContext(activity);
            delegate = Reflect.from(classLoader, "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .constructor(Context.class)
                    .newInstance(pluginContext);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    public HalfScreenAd attach(ViewGroup contentBar) {
        // With no plugin object, this returns unchanged so call chains keep working; the same
        // guard opens every forwarding method.
        if (delegate == null) return this;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("attach", ViewGroup.class)
                    .invoke(delegate, contentBar);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * The overload is found by its exact parameter types, so the plugin must declare
     * attach(ViewGroup, int); otherwise the lookup throws and the exception goes to
     * AdManager.handleException.
     */
    public HalfScreenAd attach(ViewGroup contentBar, int delayShowAdSeconds) {
        if (delegate == null) return this;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("attach", ViewGroup.class, int.class)
                    .invoke(delegate, contentBar, delayShowAdSeconds);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * Forwards both delays unchanged to the plugin's attach(ViewGroup, int, int).
     */
    public HalfScreenAd attach(ViewGroup contentBar, int delayShowAdSeconds, int delayLoad) {
        if (delegate == null) return this;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("attach", ViewGroup.class, int.class, int.class)
                    .invoke(delegate, contentBar, delayShowAdSeconds, delayLoad);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    public HalfScreenAd darkStatusBar(boolean darkStatusBar) {
        if (delegate == null) return this;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("darkStatusBar", boolean.class)
                    .invoke(delegate, darkStatusBar);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    public HalfScreenAd id(String id) {
        if (delegate == null) return this;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("id", String.class)
                    .invoke(delegate, id);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    public HalfScreenAd load() {
        if (delegate == null) return this;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("load")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }


    public void show() {
        if (delegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("show")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * Passes rightAway through to the plugin's show(boolean) overload.
     */
    public void show(boolean rightAway) {
        if (delegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("show", boolean.class)
                    .invoke(delegate, rightAway);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * Returns the plugin's own result; with no plugin object, or when the call fails, it returns
     * false, the same as a plugin that reports false.
     */
    public boolean dismiss() {
        if (delegate == null) return false;
        try {
            return (boolean) Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("dismiss")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return false;
    }

    public boolean dismiss(boolean backKeyEvent) {
        if (delegate == null) return false;
        try {
            return (boolean) Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("dismiss", boolean.class)
                    .invoke(delegate, backKeyEvent);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return false;
    }

    public boolean isDismissed() {
        // With no plugin object the ad counts as already dismissed, and a failing call also
        // reports true, so a caller does not treat a missing ad as still on screen.
        if (delegate == null) return true;
        try {
            return (boolean) Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("isDismissed")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return true;
    }

    public void onPause() {
        if (delegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("onPause")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    public void onResume() {
        if (delegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("onResume")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    public void release() {
        // Cleared before the plugin check, so the activity held by SimpleListener is let go even
        // when no plugin object exists.
        listener = null;
        if (delegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("release")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * Registers a proxy for the plugin's listener interface. Its events go to SimpleListener
     * rather than straight to the given listener, so the action bar and icons are recolored before
     * the caller hears of the show. Each call registers a new proxy, but all of them route to the
     * same SimpleListener, which keeps only the latest caller listener.
     */
    public HalfScreenAd onShowListener(OnShowListener listener) {
        if (delegate == null) return this;
        try {
            ClassLoader classLoader = AdManager.getClassLoader();
            Class<?> delegateClass = Reflect.from(classLoader, OnShowListener.DELEGATE_CLASS_NAME).clazz();
            Class<?>[] interfaces = new Class<?>[]{delegateClass};
            // Stored before the proxy is handed to the plugin, so an event fired during
            // registration already reaches the new listener; when there is no plugin object this
            // step is skipped too.
            this.listener.setShowListener(listener);
            // This local delegate shadows the field; the registration below is invoked on the
            // field, written as this.delegate.
            Object delegate = Proxy.newProxyInstance(classLoader, interfaces, new OnShowListenerInvocationHandler(this.listener));
            Reflect.from(classLoader, "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("onShowListener", delegateClass)
                    .invoke(this.delegate, delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * Uses the same registration scheme as onShowListener; SimpleListener restores the title and
     * tab colors and clears icon filters before the caller's onDismiss runs.
     */
    public HalfScreenAd onDismissListener(OnDismissListener listener) {
        if (delegate == null) return this;
        try {
            ClassLoader classLoader = AdManager.getClassLoader();
            Class<?> delegateClass = Reflect.from(classLoader, OnDismissListener.DELEGATE_CLASS_NAME).clazz();
            Class<?>[] interfaces = new Class<?>[]{delegateClass};
            this.listener.setDismissListener(listener);
            Object delegate = Proxy.newProxyInstance(classLoader, interfaces, new OnDismissListenerInvocationHandler(this.listener));
            Reflect.from(classLoader, "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("onDismissListener", delegateClass)
                    .invoke(this.delegate, delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * Gives the touch event to the plugin and returns its boolean result, or false when there is
     * no plugin object or the call fails.
     */
    public boolean onTouch(MotionEvent event) {
        if (delegate == null) return false;
        try {
            return (boolean) Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.HalfScreenAd")
                    .method("onTouch", MotionEvent.class)
                    .invoke(delegate, event);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return false;
    }

    /**
     * Used only to restore the action bar title on dismiss and never sent to the plugin; the
     * default 0 makes onDismiss read the theme's color instead.
     */
    public HalfScreenAd titleTextColor(int titleTextColor) {
        listener.setTitleTextColor(titleTextColor);
        return this;
    }

    /**
     * Acts only as a switch. When it is non-null, onShow tints each tab with the plugin's state
     * list and onDismiss puts this list back; when it is null, tabs are left alone.
     */
    public HalfScreenAd tabTextColor(ColorStateList tabTextColor) {
        listener.setTabTextColor(tabTextColor);
        return this;
    }

    /**
     * Drawables registered here, like the two below, get the plugin's icon color filter on show
     * and have their filter cleared on dismiss.
     */
    public HalfScreenAd tabIndicatorDrawable(Drawable tabIndicatorDrawable) {
        listener.setTabIndicatorDrawable(tabIndicatorDrawable);
        return this;
    }

    public HalfScreenAd scrollTabCollapseDrawable(Drawable scrollTabCollapseDrawable) {
        listener.setScrollTabCollapseDrawable(scrollTabCollapseDrawable);
        return this;
    }

    public HalfScreenAd overflowIconDrawable(Drawable overflowIconDrawable) {
        listener.setOverflowIconDrawable(overflowIconDrawable);
        return this;
    }

    /**
     * Each item icon in this menu is filtered the same way as the registered drawables.
     */
    public HalfScreenAd menu(Menu menu) {
        listener.setMenu(menu);
        return this;
    }

    /**
     * Bridges the plugin's OnShowListener to the API one by method name. Object methods run on
     * this handler; any other method does nothing and returns null.
     */
    static class OnShowListenerInvocationHandler implements InvocationHandler {
        private OnShowListener listener;

        OnShowListenerInvocationHandler(OnShowListener listener) {
            this.listener = listener;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // For Object methods, equals is answered by identity with the proxy, while hashCode
            // and toString run on this handler.
            if (method.getDeclaringClass() == Object.class) {
                return "equals".equals(method.getName()) ? proxy == args[0] : method.invoke(this, args);
            }
            if ("onShow".equals(method.getName())) {
                // The argument is the plugin's own colors object; it is wrapped so API callers
                // read it through reflection.
                Object delegateColors = args[0];
                Colors colors = new Colors(delegateColors);
                listener.onShow(colors);
            }

            return null;
        }
    }

    static class OnDismissListenerInvocationHandler implements InvocationHandler {
        private OnDismissListener listener;

        OnDismissListenerInvocationHandler(OnDismissListener listener) {
            this.listener = listener;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods are handled as in the show handler; only onDismiss is forwarded,
                // and every other plugin method returns null.
                return "equals".equals(method.getName()) ? proxy == args[0] : method.invoke(this, args);
            }
            if ("onDismiss".equals(method.getName())) {
                listener.onDismiss();
            }
            return null;
        }
    }

    /**
     * Sits between the plugin's events and the caller. On show it restyles the activity's action
     * bar, tabs, drawables and menu icons for the ad's color scheme; on dismiss it undoes that. In
     * both cases it then calls the caller's listener if one is set.
     */
    static class SimpleListener implements OnDismissListener, OnShowListener {
        private AppCompatActivity activity;

        private int titleTextColor;
        private ColorStateList tabTextColor;
        private Drawable tabIndicatorDrawable;
        private Drawable scrollTabCollapseDrawable;
        private Drawable overflowIconDrawable;
        private Menu menu;

        private OnShowListener showListener;
        private OnDismissListener dismissListener;

        SimpleListener(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            // Restoring the title and tab colors needs an action bar, but the drawable and menu
            // filters are cleared whether or not one exists.
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                int titleTextColor = this.titleTextColor;
                // A value of 0 means no title color was configured, so the theme attribute
                // mzColorActionBarTextPrimary is read, falling back to the
                // mz_white_action_bar_textcolor resource. A configured color equal to 0, fully
                // transparent black, is treated the same way.
                if (titleTextColor == 0) {
                    int[] colorActionBarTextPrimary = {R.attr.mzColorActionBarTextPrimary};
                    TypedArray typedArray = activity.obtainStyledAttributes(colorActionBarTextPrimary);
                    titleTextColor = typedArray.getColor(0, activity.getResources().getColor(com.meizu.advertise.R.color.mz_white_action_bar_textcolor));
                    // Recycled right after its single read, since a TypedArray must be returned
                    // once done.
                    typedArray.recycle();
                }
                actionBar.setTitleTextColor(titleTextColor);

                if (tabTextColor != null) {
                    int tabCount = actionBar.getTabCount();
                    for (int i = 0; i < tabCount; i++) {
                        actionBar.getTabAt(i).setTextColor(tabTextColor);
                    }
                }
            }

            if (tabIndicatorDrawable != null) {
                tabIndicatorDrawable.setColorFilter(null);
            }

            if (scrollTabCollapseDrawable != null) {
                scrollTabCollapseDrawable.setColorFilter(null);
            }

            if (overflowIconDrawable != null) {
                overflowIconDrawable.setColorFilter(null);
            }

            // A null filter removes tinting from every menu icon.
            applyMenuColorFilter(null);

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }

        @Override
        public void onShow(Colors colors) {
            // Read once and shared by all drawables and menu icons; it is null when the plugin
            // call fails, which leaves them unfiltered.
            ColorFilter colorFilter = colors.getIconColorFilter();
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitleTextColor(colors.getTitleTextColor());
                // The configured tab color only gates this step; the color actually applied comes
                // from the plugin's scheme.
                if (tabTextColor != null) {
                    int tabCount = actionBar.getTabCount();
                    for (int i = 0; i < tabCount; i++) {
                        actionBar.getTabAt(i).setTextColor(colors.getTabTextColorStateList());
                    }
                }
            }

            if (tabIndicatorDrawable != null) {
                tabIndicatorDrawable.setColorFilter(colorFilter);
            }

            if (scrollTabCollapseDrawable != null) {
                scrollTabCollapseDrawable.setColorFilter(colorFilter);
            }

            if (overflowIconDrawable != null) {
                overflowIconDrawable.setColorFilter(colorFilter);
            }

            applyMenuColorFilter(colorFilter);

            // The caller's listener runs last, after the restyling, and receives the same Colors
            // wrapper.
            if (showListener != null) {
                showListener.onShow(colors);
            }
        }

        /**
         * Walks the menu items by index, skips null items and items without an icon, and sets each
         * filtered drawable back on its item.
         */
        private void applyMenuColorFilter(ColorFilter filter) {
            if (menu != null) {
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem item = menu.getItem(i);
                    if (item != null) {
                        Drawable drawable = item.getIcon();
                        if (drawable != null) {
                            drawable.setColorFilter(filter);
                            item.setIcon(drawable);
                        }
                    }
                }
            }
        }

        /**
         * These setters back HalfScreenAd's chainable methods; the stored values are read only
         * inside onShow and onDismiss.
         */
        void setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
        }

        void setTabTextColor(ColorStateList tabTextColor) {
            this.tabTextColor = tabTextColor;
        }

        void setTabIndicatorDrawable(Drawable tabIndicatorDrawable) {
            this.tabIndicatorDrawable = tabIndicatorDrawable;
        }

        void setScrollTabCollapseDrawable(Drawable scrollTabCollapseDrawable) {
            this.scrollTabCollapseDrawable = scrollTabCollapseDrawable;
        }

        void setOverflowIconDrawable(Drawable overflowIconDrawable) {
            this.overflowIconDrawable = overflowIconDrawable;
        }

        void setMenu(Menu menu) {
            this.menu = menu;
        }

        void setShowListener(OnShowListener showListener) {
            this.showListener = showListener;
        }

        void setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }
    }
}
