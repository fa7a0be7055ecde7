/*
 * Hosts a CoinsBillsFragment as its only content and reports the page's start and stop to
 * StatsUtils. On devices where EBookUtils reports an all-screen display, it switches to immersive
 * mode with dark navigation bar icons before setting the layout.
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

public class CoinsBillsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // waitInit is called before super.onCreate, so it has returned before the base class
        // restores any saved fragments.
        EBookAppProxy.waitInit();
        super.onCreate(savedInstanceState);

        if (EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setDarkIconColor(getWindow(),true);
        }
        setContentView(R.layout.activity_ebook);
        // savedInstanceState is not checked, so after a recreation any restored fragment in the
        // container is replaced by a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new CoinsBillsFragment()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onStart(){
        StatsUtils.pageStartCoinBill();
        super.onStart();
        
    }

    @Override
    protected void onStop(){
        StatsUtils.pageStopCoinBill();
        super.onStop();
    }



}
