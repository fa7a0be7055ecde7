/*
 * Binds a recycled column row's eight view fields on its holder to views found by id in the row
 * layout, and clears them again on unbind. The constructor must run first, and unbind may run only
 * once for each binding.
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

public class AttendingColumnFragment$ViewHolder_ViewBinding implements Unbinder {
  private AttendingColumnFragment.ViewHolder target;

  @UiThread
  public AttendingColumnFragment$ViewHolder_ViewBinding(AttendingColumnFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one: Butter Knife throws if the id is missing or the view is not
    // of the given class, and the quoted field name appears in that error.
    target.mColumnImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mColumnImage'", ImageView.class);
    target.mColumnName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mColumnName'", TextView.class);
    target.mAttendAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAttendAmount'", TextView.class);
    target.mDefaultForce = Utils.findRequiredViewAsType(source, R.id.default_force, "field 'mDefaultForce'", TextView.class);
    target.mColumnSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mColumnSummary'", TextView.class);
    target.mAttendButton = Utils.findRequiredViewAsType(source, R.id.attend_button, "field 'mAttendButton'", EBSubscribeButton.class);
    target.mColumnLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'mColumnLayout'", RelativeLayout.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendingColumnFragment.ViewHolder target = this.target;
    // A second unbind call fails here. The field is nulled before the views are released, so the
    // holder is detached before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mColumnImage = null;
    target.mColumnName = null;
    target.mAttendAmount = null;
    target.mDefaultForce = null;
    target.mColumnSummary = null;
    target.mAttendButton = null;
    target.mColumnLayout = null;
    target.mButtonLayout = null;
  }
}
