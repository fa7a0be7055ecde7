package com.meizu.compaign.hybrid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.meizu.compaign.hybrid.app.BundleBuilder;
import com.meizu.compaign.hybrid.support.theme.ThemeSupport;
import com.meizu.compaign.sdkcommon.utils.UiUtils;

/**
 * 可Web显示的普通Activity，该Activity
 * 将收到的intent转交给主题支持的Activity后结束自身
 */

public class WebSiteActivity extends Activity {

    private static final String SET_ACTION_BAR = "setActionBar";


    /**
     * 使用该Activity进行web页面的显示
     *
     * @param url       要显示的url
     * @param show      是否显示
     * @param title     标题
     * @param subTitle  子标题
     * @param color     配置的颜色
     * @param flag      拦截功能
     * @param className config的class
     */
    @Deprecated
    public static void actionMe(Context context, String url, String show, String title,
                                String subTitle, String color, int flag, String className) {
        IntentBuilder builder = new IntentBuilder(context);
        builder.setUrl(url)
                .setShow(show)
                .setTitle(title)
                .setSubTitle(subTitle)
                .setColor(color)
                .setSupportFlag(flag)
                .setHybridClassName(className);
        builder.startActivity();
    }

    /**
     * 使用该Activity进行web页面的显示 flag为0xFFFF，显示全部功能
     *
     * @param url       要显示的url
     * @param show      是否显示
     * @param title     标题
     * @param subTitle  子标题
     * @param color     配置的颜色
     * @param className config的class
     */
    @Deprecated
    public static void actionMe(Context context, String url, String show, String title,
                                String subTitle, String color, String className) {
        // SUPPORT_FLAG_ALL turns every overlay feature on.
        actionMe(context, url, show, title, subTitle, color, HybridWebViewClient.SUPPORT_FLAG_ALL, className);
    }

    /**
     * 使用该Activity进行web页面的显示 flag为0xFFFF，不指定config的class
     *
     * @param url       要显示的url
     * @param show      是否显示
     * @param title     标题
     * @param subTitle  子标题
     * @param color     配置的颜色
     */
    @Deprecated
    public static void actionMe(Context context, String url, String show, String title,
                                String subTitle, String color) {
        // Passes a null class name along with the full flag set.
        actionMe(context, url, show, title, subTitle, color, HybridWebViewClient.SUPPORT_FLAG_ALL, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 24, hide the navigation bar in immersive mode before the window attributes are
        // set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        UiUtils.initWindowAttribute(this);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        Intent intent = getIntent();
        // The incoming intent is forwarded with all its extras; only the target class changes.
        intent.setClass(this, ThemeSupport.getSupportedAppCompatActivity());
        startActivity(intent);
        // Finishing right away keeps this activity out of the back stack.
        finish();
    }

    /**
     * 构建一个intent启动{@link WebSiteActivity}
     */
    public static class IntentBuilder extends BundleBuilder {

        protected Context context;

        public IntentBuilder(Context context) {
            this.context = context;
        }

        /**
         * create intent
         *
         * @return intent
         */
        public Intent createIntent() {
            Intent intent = new Intent(context, WebSiteActivity.class);
            intent.putExtras(create());
            // Put after the bundle, so it overrides any setActionBar value from create().
            intent.putExtra(SET_ACTION_BAR, true);
            return intent;
        }

        /**
         * start activity
         */
        public void startActivity() {
            Intent intent = createIntent();
            // Needed because context may not be an Activity, and starting an activity from such a
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
