/*
 * Hosts the coin detail screen by placing a new CoinsDetailFragment in the container of a shared
 * layout. onCreate waits for app initialization, then on all-screen devices switches the window to
 * immersive mode with dark navigation icons. Page statistics start in onStart and stop in onStop,
 * and navigating up just finishes the activity.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.AppCompatActivity;

public class CoinsDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that initialization has finished before the framework
        // restores state.
        EBookAppProxy.waitInit();
        super.onCreate(savedInstanceState);

        if(EBookUtils.isAllScreen()){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setDarkIconColor(getWindow(), true);
        }
        setContentView(R.layout.activity_ebook);
        // replace swaps out any fragment already in the container, so a fragment restored by
        // super.onCreate does not stay stacked under the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new CoinsDetailFragment()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onStart() {
        StatsUtils.pageStartCoinDetail();
        super.onStart();
    }

    @Override
    protected void onStop() {
        StatsUtils.pageStopCoinDetail();
        super.onStop();
    }
}
