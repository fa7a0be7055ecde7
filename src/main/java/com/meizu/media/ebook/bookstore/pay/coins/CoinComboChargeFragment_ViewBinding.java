/*
 * Connects four views of a CoinComboChargeFragment's layout to its fields and later clears them.
 * The constructor looks each view up by id in the given root view and writes it into the target.
 * unbind nulls those fields and the stored target, so a binding can be unbound only once.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;

public class CoinComboChargeFragment_ViewBinding implements Unbinder {
  private CoinComboChargeFragment target;

  @UiThread
  public CoinComboChargeFragment_ViewBinding(CoinComboChargeFragment target, View source) {
    this.target = target;

    // The findRequiredView variants throw an IllegalStateException, quoting the given field
    // description, when the id is absent from source.
    target.topUpTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'topUpTitle'", TextView.class);
    target.topUpBenifet = Utils.findRequiredViewAsType(source, R.id.title2, "field 'topUpBenifet'", TextView.class);
    target.mProgressContainer = Utils.findRequiredView(source, R.id.my_progress_container, "field 'mProgressContainer'");
    target.myEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'myEmptyView'", EBEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinComboChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topUpTitle = null;
    target.topUpBenifet = null;
    target.mProgressContainer = null;
    target.myEmptyView = null;
  }
}
