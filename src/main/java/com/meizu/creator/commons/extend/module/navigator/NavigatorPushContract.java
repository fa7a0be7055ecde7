package com.meizu.creator.commons.extend.module.navigator;

import android.graphics.drawable.Drawable;

/**
 * What {@link NavigatorPushPresenter} asks of its page activity.
 */
public interface NavigatorPushContract {
    interface View {
        void setThemeView(int resId);

        void setBackgroundView(Drawable background, int color);

        /**
         * One action bar or window setting: 1 background (Drawable), 2 title (String), 3 title
         * colour (int), 4 back indicator (drawable id), 5 hide the bar, 6 soft input mode (int),
         * 7 keyboard resize workaround, 8 immersive status bar.
         */
        void setPropertity(int type, Object value);

        void showIcon(String appName, byte[] bytes);

        void showPermission(String appName, String permission, String appId);

        void toRenderFragment(CreatorFragment fragment);

        void setShareCustomView(String content);
    }
}
