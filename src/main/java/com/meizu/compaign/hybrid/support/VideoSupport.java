/*
 * Decides whether the installed video app accepts an intent's content source by reading a bitmask
 * from that app's manifest metadata. The intent must carry a cpSource value, and every bit of that
 * value must be set in the mask.
 */
package com.meizu.compaign.hybrid.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class VideoSupport {
    public static final String PACKAGE_NAME = "com.meizu.media.video";

    /**
     * Returns 0 when the app is missing, has no metadata or lacks the key, because any exception
     * is swallowed.
     */
    private static int getSupportSDK(Context context) {
        int support_sdk = 0;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA);
            support_sdk = appInfo.metaData.getInt("com.meizu.media.video.support_sdk_cp");
        } catch (Exception e) {
            
        }
        return support_sdk;
    }

    public static boolean support(Context context, Intent intent) {
        final int cpSource;
        if (Intent.ACTION_VIEW == intent.getAction()
                && intent.getData() != null ) {
            String sourceStr = intent.getData().getQueryParameter("cpSource");
            int source = 0;
            try {
                source = Integer.valueOf(sourceStr);
            } catch(Exception e) {
                
            }
            cpSource = source;
        } else {
            cpSource = intent.getIntExtra("cpSource", 0);
        }
        int support_sdk = getSupportSDK(context);
        // Example: a mask of 6 (binary 110) accepts cpSource 2 but rejects cpSource 1. A cpSource
        // of 0 always passes.
        if ((support_sdk & cpSource) == cpSource) {
            return true;
        }
        return false;
    }
}
