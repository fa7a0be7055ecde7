/*
 * Wires the five views of one message row into an ItemViewHolder's fields and releases them again.
 * The constructor looks each id up under the source view, and unbind nulls the same fields, so
 * both must name the same members. unbind works only once.
 */
package com.meizu.media.ebook.bookstore.user.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

public class UserMessageFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private UserMessageFragment.ItemViewHolder target;

  @UiThread
  public UserMessageFragment$ItemViewHolder_ViewBinding(UserMessageFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent under source or the view is not of the
    // given class, and the quoted field name goes into that failure's message.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mUserIcon'", ShapedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mOriginalComment = Utils.findRequiredViewAsType(source, R.id.original_comment, "field 'mOriginalComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw above rather than silently run
    // again.
    this.target = null;

    target.mUserIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mDetail = null;
    target.mOriginalComment = null;
  }
}
