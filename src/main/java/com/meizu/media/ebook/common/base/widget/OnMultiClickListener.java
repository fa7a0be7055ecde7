/*
 * Passes a click on to onMultiClick only if at least 1000 ms have passed since the last accepted
 * click. The timestamp is static, so one accepted click blocks every instance for that second.
 */
package com.meizu.media.ebook.common.base.widget;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {

    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 1000) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);

}
