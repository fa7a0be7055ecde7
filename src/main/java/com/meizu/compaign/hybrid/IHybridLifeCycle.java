/*
 * Callbacks forwarded to a hybrid: URL routing, lifecycle and result events, back presses, and
 * configuration from an Intent.
 */
package com.meizu.compaign.hybrid;

import android.content.Intent;

/**
 * Description：
 * hybrid生命周期
 * <p>
 */
public interface IHybridLifeCycle {
    public boolean handleUrl(String scheme, String url);

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void configAll(Intent intent);
}
