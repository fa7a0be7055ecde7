/*
 * Assigns CommentEditText's editor, send button and counter fields from the views with matching
 * ids in a source view, and nulls them again on unbind.
 */
package com.meizu.media.ebook.common.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.common.R;

public class CommentEditText_ViewBinding implements Unbinder {
  private CommentEditText target;

  @UiThread
  public CommentEditText_ViewBinding(CommentEditText target) {
    // The single-argument form searches the target itself.
    this(target, target);
  }

  @UiThread
  public CommentEditText_ViewBinding(CommentEditText target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type or fail, naming the quoted field in the
    // error.
    target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mCommentEdit'", DispatchEditText.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.comment_send, "field 'mSend'", Button.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.comment_edit_count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentEditText target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentEdit = null;
    target.mSend = null;
    target.mCount = null;
  }
}
