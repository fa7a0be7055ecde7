package com.meizu.sharewidget.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.meizu.sharewidget.R;
import com.meizu.sharewidget.widget.ShareViewGroup;

/**
 * A share panel at the bottom of the screen for the intent it was started with (action, type and
 * extras). Extras: IS_HIDE_SUMMARY hides the summary line; a tap starts the chosen app unless
 * CUSTOM_SHARE_CLICK, then closes the panel unless IS_FORCE_KEEP.
 */
public class ShareViewGroupActivity extends Activity implements ShareViewGroup.OnShareClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_common_layout);
        ShareViewGroup shareView = (ShareViewGroup) findViewById(R.id.share_widget);
        shareView.setOnShareClickListener(new ShareViewGroup.OnShareClickListener() {
            @Override
            public void onShareClick(Intent intent, ResolveInfo resolveInfo, View view, int position, long id) {
                // The panel starts the chosen app itself; only CUSTOM_SHARE_CLICK hands the tap to onShareClick.
                if (getIntent().getBooleanExtra("CUSTOM_SHARE_CLICK", false)) {
                    ShareViewGroupActivity.this.onShareClick(intent, resolveInfo, view, position, id);
                } else {
                    startActivity(intent);
                    closeUnlessKept();
                }
            }
        });
        shareView.setSummaryVisible(!getIntent().getBooleanExtra("IS_HIDE_SUMMARY", false));
        // The started intent names this activity; the targets are resolved without it.
        shareView.setTargetIntent(new Intent(getIntent()).setComponent(null), false);
    }

    /** A custom click (CUSTOM_SHARE_CLICK), which a subclass handles: the panel closes unless IS_FORCE_KEEP. */
    @Override
    public void onShareClick(Intent intent, ResolveInfo resolveInfo, View view, int position, long id) {
        closeUnlessKept();
    }

    private void closeUnlessKept() {
        if (!getIntent().getBooleanExtra("IS_FORCE_KEEP", false)) {
            finish();
        }
    }
}
