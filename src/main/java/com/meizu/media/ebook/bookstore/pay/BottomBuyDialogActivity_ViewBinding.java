/*
 * Connects BottomBuyDialogActivity's view fields and click handlers to the views of its layout
 * through Butter Knife. The constructor looks up each view by id under a root view, casts it to
 * the field's type and stores it on the activity. Three clickable views also get debouncing
 * listeners that call closeDialog, goToChargeCombo and onBuyBtnClick. unbind reverses all of this
 * and can succeed only once per binding.
 */
package com.meizu.media.ebook.bookstore.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;

public class BottomBuyDialogActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a null value marks the binding as already cleared.
   */
  private BottomBuyDialogActivity target;

  /**
   * The three viewSource fields keep the clickable views so that unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public BottomBuyDialogActivity_ViewBinding(BottomBuyDialogActivity target) {
    // Uses the window's decor view as the root. The activity's content view must already be set,
    // or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomBuyDialogActivity_ViewBinding(final BottomBuyDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // click method, so the error message points at what depends on this view.
    view = Utils.findRequiredView(source, R.id.tts_btn_close, "field 'btnClose' and method 'closeDialog'");
    // castView throws if the found view is not an ImageButton, and the message reports the field
    // name.
    target.btnClose = Utils.castView(view, R.id.tts_btn_close, "field 'btnClose'", ImageButton.class);
    viewSource = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls closeDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvBookcoinCount = Utils.findRequiredViewAsType(source, R.id.tv_bookcoin_count, "field 'tvBookcoinCount'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_charge_combo, "field 'btnChargeCombo' and method 'goToChargeCombo'");
    target.btnChargeCombo = Utils.castView(view, R.id.btn_charge_combo, "field 'btnChargeCombo'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChargeCombo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBuyBtnClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyBtnClick();
      }
    });
    // toolbar, contentRoot, loadingView and topView are bound as plain View with no cast, so any
    // view type with these ids is accepted.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.discountInfo = Utils.findRequiredViewAsType(source, R.id.discount_info, "field 'discountInfo'", TextView.class);
    target.mDiscountInfoArea = Utils.findRequiredViewAsType(source, R.id.discount_info_area, "field 'mDiscountInfoArea'", RelativeLayout.class);
    target.contentRoot = Utils.findRequiredView(source, R.id.content_root, "field 'contentRoot'");
    // The empty view is found by the platform id android.R.id.empty rather than an id from the
    // app's R class.
    target.emptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyView'", EBEmptyView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.progress_container, "field 'loadingView'");
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBuyDialogActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.dialogTitle = null;
    target.tvTotalPrice = null;
    target.tvBookcoinCount = null;
    target.tvRealPrice = null;
    target.btnChargeCombo = null;
    target.btnBuy = null;
    target.toolbar = null;
    target.discountInfo = null;
    target.mDiscountInfoArea = null;
    target.contentRoot = null;
    target.emptyView = null;
    target.loadingView = null;
    target.topView = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects that capture target.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
