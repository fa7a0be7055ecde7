/*
 * Connects HalfCoinChargeFragment to its views with ButterKnife. The constructor finds the
 * progress container, the empty view, the benefit subtitle and the back button inside the given
 * root view and stores them in the fragment's fields. It also puts debounced click handlers on the
 * toolbar button and the root view. unbind reverses this by clearing those fields and listeners,
 * and it may run only once per binding.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;

public class HalfCoinChargeFragment_ViewBinding implements Unbinder {
  private HalfCoinChargeFragment target;

  /**
   * Kept so unbind can detach the listener, because the target's mBackButton field is cleared
   * before the listeners are removed.
   */
  private View viewToolbarBtn;

  private View viewRoot;

  @UiThread
  public HalfCoinChargeFragment_ViewBinding(final HalfCoinChargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, so the layout must contain every id
    // looked up here.
    target.mProgressContainer = Utils.findRequiredView(source, R.id.my_progress_container, "field 'mProgressContainer'");
    target.myEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'myEmptyView'", EBEmptyView.class);
    target.topUpBenefitView = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'topUpBenefitView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_btn, "field 'mBackButton', method 'onBackIconClick', and method 'onBackClick'");
    target.mBackButton = Utils.castView(view, R.id.toolbar_btn, "field 'mBackButton'", ImageButton.class);
    viewToolbarBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One tap runs both handlers, onBackIconClick first and then onBackClick.
        target.onBackIconClick();
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onRootViewClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HalfCoinChargeFragment target = this.target;
    // The first call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressContainer = null;
    target.myEmptyView = null;
    target.topUpBenefitView = null;
    target.mBackButton = null;

    viewToolbarBtn.setOnClickListener(null);
    viewToolbarBtn = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
