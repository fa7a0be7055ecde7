/*
 * Hosts a CommentView for the second-level comment page. onCreate sets the layout, gives
 * CommentManager the application and loads from the "sub_comment_bundle" extra. onNewIntent
 * reloads the same view with the new intent's bundle. Every lifecycle callback is forwarded to the
 * view after the superclass call, so the view must have been found during onCreate.
 */
package com.meizu.media.comment.model;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.CommentView;
import com.meizu.media.comment.R;

/**
 * Description:
 * 二级页面Activity
 */
public class SubCommentActivity extends NightModeActivity {
    private CommentView commentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_comment);
        CommentManager.getInstance().updateApplication(getApplication());
        loadComment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadComment(intent);
    }

    private void loadComment(Intent data) {
        // The view is looked up once and reused when later intents arrive.
        if (commentView == null) {
            commentView = (CommentView) findViewById(R.id.view_sub_comment_view);
        }
        Bundle bundle = data.getBundleExtra("sub_comment_bundle");
        if (commentView == null) {
            Log.e("SubCommentActivity", "mCommentView id:" + R.id.view_sub_comment_view);
        }
        commentView.load(this, bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarding relies on commentView having been set in onCreate.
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
}
