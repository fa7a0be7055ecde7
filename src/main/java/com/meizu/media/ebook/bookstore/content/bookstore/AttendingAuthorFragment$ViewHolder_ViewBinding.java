/*
 * Binds each view field of an AttendingAuthorFragment.ViewHolder to the matching child of a row
 * view, and clears them all again on unbind. The constructor looks up seven views by id through
 * Utils.findRequiredViewAsType, which checks that each view is present and has the expected type.
 * It keeps the holder so that unbind can null the same fields, and unbind works only once because
 * it clears the stored target on the first call.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBSubscribeButton;

public class AttendingAuthorFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; that null is how unbind detects a repeated
   * call.
   */
  private AttendingAuthorFragment.ViewHolder target;

  @UiThread
  public AttendingAuthorFragment$ViewHolder_ViewBinding(AttendingAuthorFragment.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or the view has
    // another type.
    target.mAuthorImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAuthorImage'", ImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mAuthorName'", TextView.class);
    target.mAttendAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAttendAmount'", TextView.class);
    target.mAuthorSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mAuthorSummary'", TextView.class);
    target.mAttendButton = Utils.findRequiredViewAsType(source, R.id.attend_button, "field 'mAttendButton'", EBSubscribeButton.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", FrameLayout.class);
    target.mAuthorLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'mAuthorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendingAuthorFragment.ViewHolder target = this.target;
    // A second unbind throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthorImage = null;
    target.mAuthorName = null;
    target.mAttendAmount = null;
    target.mAuthorSummary = null;
    target.mAttendButton = null;
    target.mButtonLayout = null;
    target.mAuthorLayout = null;
  }
}
