/*
 * Links the views of one report row to an AddReportFragment.BaseViewHolder. The constructor finds
 * the reason TextView and the check ImageView by id in the source view and stores them in the
 * holder. It fails if either view is missing or has the wrong type. unbind clears those two fields
 * and drops the target.
 */
package com.meizu.media.ebook.reader.thought;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.reader.R;

public class AddReportFragment$BaseViewHolder_ViewBinding implements Unbinder {
  private AddReportFragment.BaseViewHolder target;

  @UiThread
  public AddReportFragment$BaseViewHolder_ViewBinding(AddReportFragment.BaseViewHolder target,
      View source) {
    this.target = target;

    target.mReason = Utils.findRequiredViewAsType(source, R.id.report_reason, "field 'mReason'", TextView.class);
    target.mCheckIcon = Utils.findRequiredViewAsType(source, R.id.report_check_icon, "field 'mCheckIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReportFragment.BaseViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReason = null;
    target.mCheckIcon = null;
  }
}
