/*
 * ButterKnife binding for EBFilterView. The constructor looks up each annotated view by id in the
 * source view and assigns it to the matching field of the target, and unbind sets those fields
 * back to null. The one-argument form uses the target itself as the source, while EBFilterView
 * passes its inflated child.
 */
package com.meizu.media.ebook.bookstore.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class EBFilterView_ViewBinding implements Unbinder {
  private EBFilterView target;

  @UiThread
  public EBFilterView_ViewBinding(EBFilterView target) {
    // Searches the target's own hierarchy, which contains the layout only after it has been added
    // to the target.
    this(target, target);
  }

  @UiThread
  public EBFilterView_ViewBinding(EBFilterView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field from the given description.
    target.mSerializeTotal = Utils.findRequiredViewAsType(source, R.id.serialize_total, "field 'mSerializeTotal'", TextView.class);
    target.mFinished = Utils.findRequiredViewAsType(source, R.id.end, "field 'mFinished'", TextView.class);
    target.mSerializing = Utils.findRequiredViewAsType(source, R.id.serializing, "field 'mSerializing'", TextView.class);
    target.mChargeTotal = Utils.findRequiredViewAsType(source, R.id.charge_total, "field 'mChargeTotal'", TextView.class);
    target.mCharge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'mCharge'", TextView.class);
    target.mFree = Utils.findRequiredViewAsType(source, R.id.free, "field 'mFree'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mFlowLayout'", LinearLayout.class);
    target.mTotalSort = Utils.findRequiredViewAsType(source, R.id.total_sort, "field 'mTotalSort'", TextView.class);
    target.mHighSale = Utils.findRequiredViewAsType(source, R.id.high_sale, "field 'mHighSale'", TextView.class);
    // These two fields are plain View, so no type cast is checked.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EBFilterView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind single-use. Afterwards the widget's fields are null, and
    // only hideViewLine and showViewLine2 check for that.
    this.target = null;

    target.mSerializeTotal = null;
    target.mFinished = null;
    target.mSerializing = null;
    target.mChargeTotal = null;
    target.mCharge = null;
    target.mFree = null;
    target.mFlowLayout = null;
    target.mTotalSort = null;
    target.mHighSale = null;
    target.mViewLine = null;
    target.mViewLine2 = null;
  }
}
