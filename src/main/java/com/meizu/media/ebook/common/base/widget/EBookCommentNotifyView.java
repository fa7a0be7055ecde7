/*
 * Supplies this app's strings and layout to the comment notification view. initResId fills the
 * inherited resource-id fields for the title, the logged-in and logged-out descriptions, the two
 * dialog titles and the layout, then hands over to the superclass version.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meizu.media.comment.view.CommentNotifyView;
import com.meizu.media.ebook.common.R;

public class EBookCommentNotifyView extends CommentNotifyView {
    public EBookCommentNotifyView(Context context) {
        super(context);
    }

    public EBookCommentNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBookCommentNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initResId() {
        mNotifyTitleResId = R.string.comment_thought_notification_preference_title;
        mNotifyDescResId = R.string.comment_thought_notification_preference_summary;
        mNotifyLoginDescResId = R.string.comment_thought_notification_preference_summary_logout;

        mLoginDialogTitleResId = R.string.comment_thought_switch_when_logout;
        mNetworkDialogTitleResId = R.string.comment_thought_switch_when_no_network;
        mLayoutId = R.layout.layout_comment_notify_view;

        // Runs after the assignments, so the superclass's initResId sees these ids already set.
        super.initResId();
    }
}
