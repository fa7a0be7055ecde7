/*
 * Opens a hybrid web page in a WebSiteActivity and records its visible time for statistics. Both
 * actionMe overloads turn the string setActionBar into a boolean by exact comparison with "true",
 * so null, "True" or "1" all mean false, and both install EBookHybrid with every support flag.
 * onStart and onStop bracket the page's visible period with StatsUtils calls; onCreate and
 * onNewIntent only defer to the parent.
 */
package com.meizu.media.ebook.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.compaign.hybrid.HybridWebViewClient;
import com.meizu.compaign.hybrid.WebSiteActivity;
import com.meizu.media.ebook.common.utils.EBookHybrid;
import com.meizu.media.ebook.common.utils.StatsUtils;

/**
 * A simple {@link WebSiteActivity} subclass.
 */
public class EBWebSiteActivity extends WebSiteActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Builds the extras with IntentBuilder but starts its own Intent aimed at this class, adding
     * setActionBar as always true and actionBar as the string "true" or "false" derived from the
     * argument.
     */
    public static void actionMe(Context context, String url, String setActionBar, String title, String subTitle, String color) {
        Bundle bundle = new IntentBuilder(context)
                .setUrl(url)
                .setSetActionBar("true".equals(setActionBar))
                .setTitle(title)
                .setSubTitle(subTitle)
                .setColor(color)
                .setSupportFlag(HybridWebViewClient.SUPPORT_FLAG_ALL)
                .setHybridClassName(EBookHybrid.class.getName())
                .create();
        Intent intent = new Intent(context, EBWebSiteActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("setActionBar", true);
        intent.putExtra("actionBar", "true".equals(setActionBar) ? "true" : "false");
        context.startActivity(intent);
    }

    /**
     * Unlike the first overload, this one also passes the navigation bar colour and icon style and
     * lets the builder start the activity, so the two extra keys added above are not set here.
     */
    public static void actionMe(Context context, String url, String setActionBar, String title, String subTitle, String color, String navigationColor, boolean navigationDarkIcon) {
        IntentBuilder intentBuilder = new IntentBuilder(context);
        intentBuilder.setUrl(url)
                .setSetActionBar("true".equals(setActionBar))
                .setTitle(title)
                .setSubTitle(subTitle)
                .setColor(color)
                .setNavigationColor(navigationColor)
                .setNavigationDarkIcon(navigationDarkIcon)
                .setSupportFlag(HybridWebViewClient.SUPPORT_FLAG_ALL)
                .setHybridClassName(EBookHybrid.class.getName());
        intentBuilder.startActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with pageStopFind in onStop, so each visible period is reported once.
        StatsUtils.pageStartFind();
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatsUtils.pageStopFind();
    }
}
