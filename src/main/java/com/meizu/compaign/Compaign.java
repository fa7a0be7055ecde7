/*
 * Routes a campaign link to an activity. Web URLs are refused. Text that parses as JSON into an
 * IntentUriBean is handed to IntentUtils. Anything else is resolved to an activity intent and
 * started, and any failure gives false.
 */
package com.meizu.compaign;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.meizu.compaign.sdkcommon.net.data.IntentUriBean;
import com.meizu.compaign.sdkcommon.utils.IntentUtils;

public class Compaign {

    public static boolean handleUrl(Context context, String url){

        if (url == null) return false;

        // http and https links are reported unhandled (false) without any parsing or lookup.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }

        try{
            // Input that is not JSON for the bean throws, and the catch moves on to the
            // activity-intent path.
            IntentUriBean uriBean = new Gson().fromJson(url, IntentUriBean.class);
            if(uriBean != null){
                IntentUtils.handleIntentUriBean(context, null, uriBean);
                return true;
            }
        } catch(Exception e) {}

        try{
            Intent intent = getAvailableCompaignActivityIntent(context, url);
            // NEW_TASK lets the start work from a non-activity Context; if no intent was found,
            // addFlags throws and the catch returns false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {}

        return false;
    }

    private static Intent getAvailableCompaignActivityIntent(Context context, String url){
        Intent intent = IntentUtils.getAvailableActivityIntent(context, url);
        if(intent == null && (url.startsWith("compaign://") || url.startsWith("Compaign://"))){
            String redirectUrl = Uri.parse(url).getQueryParameter("url");
            if(redirectUrl != null){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
            }
        }
        return intent;
    }
}
