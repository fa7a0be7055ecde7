/*
 * Hosts HalfCoinChargeFragment in a window whose look depends on the jump_type extra. onCreate
 * waits on EBookAppProxy.waitInit, reads jump_type (default 1) and chooses the window style and
 * enter animation. It then shows the fragment in the container with that type and the height extra
 * (default 0). finish makes the same jump-type choice for the exit animation, onStart and onStop
 * report page statistics, and the network permission hooks are empty.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.ralvania.router.annotations.Router;

@Router(path = "coin_combo")
public class CoinComboActivity extends BaseActivity {
    /**
     * Set in onCreate and read again in finish, so the exit animation matches the entry style.
     */
    int jumpType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the base activity's setup runs only after waitInit
        // returns.
        EBookAppProxy.waitInit();
        super.onCreate(savedInstanceState);
        if (EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setDarkIconColor(getWindow(), true);
        }

        jumpType = getIntent().getIntExtra("jump_type", 1);
        // Jump type 2 gets a transparent, dimmed window and the edit-style animation; any other
        // value, including the default 1, uses a fade.
        if (jumpType == 0x02) {
            startInternal();
            // Called during onCreate, so it applies to this activity's opening transition.
            overridePendingTransition(R.anim.mz_edit_new_open_enter, R.anim.mz_edit_new_close_exit);
        } else {
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        }

        setContentView(R.layout.activity_coin_combo);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // A missing height extra passes 0 to the fragment.
        HalfCoinChargeFragment.showFragment(getSupportFragmentManager(), R.id.container, jumpType, getIntent().getIntExtra("height", 0));
    }

    private void startInternal() {
        // transparent window background with a dimmed area behind it
        final Window win = getWindow();
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(android.R.color.transparent)));
            win.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Dim amount ranges from 0 to 1, so 0.5 darkens what lies behind the window by half.
            win.setDimAmount(0.5f);
        }
    }

    @Override
    protected void startWithNetworkPermission() {

    }

    @Override
    protected void stopWithNetworkPermission() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the chosen pair replaces the default closing animation.
        if (jumpType == 0x02) {
            overridePendingTransition(R.anim.mz_edit_new_open_enter, R.anim.mz_edit_new_close_exit);
        } else {
            overridePendingTransition(R.anim.mz_search_activity_open_enter_alpha, R.anim.mz_search_activity_open_exit_alpha);
        }
    }

    @Override
    protected void onStart() {
        // The stat is recorded before super.onStart, just as onStop records before super.onStop.
        StatsUtils.pageStartCoinCombo();
        super.onStart();
    }

    @Override
    protected void onStop() {
        StatsUtils.pageStopCoinCombo();
        super.onStop();
    }

    /**
     * Always returns 0.
     */
    public int mzNightModeUseOf() {
        return 0;
    }

    @Override
    protected void createWithNetworkPermission(Bundle savedInstanceState, boolean permissionRuntime) {

    }
}
