/*
 * Hosts one CommentView, fills it with a Bundle built from the launching Intent, and passes each
 * lifecycle callback on to that view. onCreate registers the application with CommentManager and
 * then loads the view. onNewIntent loads the same view again with the new Intent's data. The
 * Bundle comes either from the query parameters of a mzcommentsdk VIEW link or, for any other
 * intent, from the ready-made "comment_bundle" extra.
 */
package com.meizu.media.comment.model;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.CommentView;
import com.meizu.media.comment.R;
import com.meizu.media.comment.util.UriUtils;

/**
 * the holder of comment view
 */

public class CommentActivity extends NightModeActivity {

    private CommentView commentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // Runs before loadComment, so the shared CommentManager has the application before the
        // view starts loading.
        CommentManager.getInstance().updateApplication(getApplication());

        loadComment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        loadComment(intent);
    }

    private void loadComment(Intent intent) {
        // The view is looked up only once; later calls, such as from onNewIntent, reuse the same
        // CommentView and load it again.
        if (commentView == null) {
            commentView = (CommentView) findViewById(R.id.view_comment_view);
        }

        // The bundle can be null when the intent is not a mzcommentsdk link and has no
        // "comment_bundle" extra; load receives it as is.
        commentView.load(this, buildCommentBundle(intent));
    }

    private Bundle buildCommentBundle(Intent intent) {
        Bundle commentBundle = null;

        // Only an ACTION_VIEW intent whose data URI uses the mzcommentsdk scheme is parsed. A
        // missing int parameter falls back to 0 and business_id to an empty string, so a link with
        // business_type=3 and business_id=abc gives business_type 3, business_subtype 0 and source
        // 0.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
                && "mzcommentsdk".equals(intent.getData().getScheme())) {
            Uri data = intent.getData();

            commentBundle = new Bundle();
            commentBundle.putInt("business_type",
                    UriUtils.getIntFromQuery(data, "business_type", 0));
            commentBundle.putInt("business_subtype",
                    UriUtils.getIntFromQuery(data, "business_subtype", 0));
            commentBundle.putString("business_id",
                    UriUtils.getStringFromQuery(data, "business_id", ""));
            commentBundle.putInt("source",
                    UriUtils.getIntFromQuery(data, "source", 0));
            commentBundle.putBundle("extra_comment",
                    UriUtils.getBundleFromQuery(data, "extra_comment"));
        } else {
            commentBundle = intent.getBundleExtra("comment_bundle");
        }

        return commentBundle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lifecycle calls rely on commentView having been assigned by loadComment during
        // onCreate.
        commentView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        commentView.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        commentView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        commentView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commentView.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
