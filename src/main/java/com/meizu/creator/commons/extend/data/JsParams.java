/*
 * Plain data holder for one page launch, filled from the launch JSON by NavigatorPushPresenter,
 * with nested types that mirror the JSON's nesting and public fields, each with a getter. Keys
 * missing from the JSON leave objects null and booleans false, so readers must null-check theme,
 * appinfo and each bar. The presenter reads url, params, target, theme and appinfo, and writes
 * immersion back when fullScreen is set.
 */
package com.meizu.creator.commons.extend.data;

/**
 * A page launch, as the JSON under "extra_launcher_app_data": the page's address and parameters,
 * its key among open pages, how it looks (theme) and, for a mini app, the app (appinfo).
 */
public class JsParams {
    public String url;
    public String params;
    /**
     * Passed to the rendered page as its "target" render option.
     */
    public String target;
    public String key;
    public theme theme;
    public Appinfo appinfo;

    /**
     * When this is null or empty, the presenter's init finishes the activity before anything is
     * shown.
     */
    public String getUrl() { return url; }
    public String getParams() { return params; }
    public String getTarget() { return target; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public theme getTheme() { return theme; }
    public Appinfo getAppinfo() { return appinfo; }

    public static class Appinfo {
        public String appName;
        /**
         * A non-empty value for a mini app (launcher type 1) makes the presenter show a permission
         * prompt before rendering the page.
         */
        public String permissions;

        public String getAppName() { return appName; }
        public String getPermissions() { return permissions; }
    }

    /** How the page looks: its style, background, and the three bars. */
    public static class theme {
        /**
         * "ImageAnimationTheme" selects the SDK's own style; any other name is looked up as a
         * style resource in the app's package.
         */
        public String pageTheme;
        /**
         * When true, requestFeature applies the full-screen style last and forces immersion on.
         */
        public boolean fullScreen;
        /**
         * When true, init hides the action bar and requests the immersive status bar.
         */
        public boolean immersion;
        /**
         * A "#rgb" or "#rrggbb" style string; when empty, the page background is white.
         */
        public String backgroundColor;
        public ActionBar actionBar;
        public StatusBar statusBar;
        public NaviBar naviBar;

        public String getPageTheme() { return pageTheme; }
        public boolean isFullScreen() { return fullScreen; }
        public boolean isImmersion() { return immersion; }
        public void setImmersion(boolean immersion) { this.immersion = immersion; }
        public String getBackgroundColor() { return backgroundColor; }
        public ActionBar getActionBar() { return actionBar; }
        public StatusBar getStatusBar() { return statusBar; }
        public NaviBar getNaviBar() { return naviBar; }

        public static class ActionBar {
            /**
             * When true, or when the whole theme is immersive, the bar is hidden and the other
             * fields here are ignored.
             */
            public boolean hide;
            /**
             * When empty, the bar is black; whether the colour is dark decides between the light
             * and dark back icons.
             */
            public String backgroundColor;
            public String text;
            public String textColor;
            public boolean back;
            public String logo;

            public boolean isHide() { return hide; }
            public String getBackgroundColor() { return backgroundColor; }
            public String getText() { return text; }
            public String getTextColor() { return textColor; }
            public boolean isBack() { return back; }
            public String getLogo() { return logo; }
        }

        public static class StatusBar {
            public String color;
            public float alpha;
            public boolean transparent;
            public boolean darkIcon;

            public String getColor() { return color; }
            public float getAlpha() { return alpha; }
            public boolean isTransparent() { return transparent; }
            public boolean isDarkIcon() { return darkIcon; }
        }

        public static class NaviBar {
            public boolean hide;
            public String color;
            public boolean transparent;
            public boolean darkIcon;

            public boolean isHide() { return hide; }
            public String getColor() { return color; }
            public boolean isTransparent() { return transparent; }
            public boolean isDarkIcon() { return darkIcon; }
        }
    }
}
