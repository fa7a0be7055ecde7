/*
 * Hosts the campaign web page in a WebView and hands the page's logic to WebSitePresenter,
 * forwarding resume, pause, up navigation, activity results and destroy to it.
 */
package com.meizu.compaign.hybrid.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import flyme.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.meizu.flyme.media.lib.compaign.R;

public class WebSiteActivityForFlyme extends AppCompatActivity {

    protected WebSitePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Android N the navigation bar is hidden in immersive mode.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE);
        }


        setContentView(R.layout.web_site_layout);

        WebView wb = (WebView) findViewById(R.id.web_container);


        // The presenter needs the WebView, so it is made after setContentView; initialize then
        // reads the launching intent.
        mPresenter = new WebSitePresenter(this, wb);
        mPresenter.initialize(getIntent());

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the activity does, and is destroyed before it.
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts as back, through the presenter.
        if (item.getItemId() == android.R.id.home) {
            mPresenter.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the presenter; super is not called.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

}
