/*
 * Binds ShoppingCartActivity's view fields to its layout through Butter Knife. Clicks on the
 * purchase-or-delete button are routed to onPurchaseOrDelete together with the clicked view. The
 * constructor looks up each required id under a root view and casts it to the field's type. unbind
 * clears every field and the single listener, and it can succeed only once.
 */
package com.meizu.media.ebook.bookstore.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

import flyme.support.v7.widget.RecyclerView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Keeps the purchase-or-delete button so that unbind can detach its listener after the
   * activity's field is cleared.
   */
  private View viewSource;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // The decor view is the search root, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // The list must be the flyme support RecyclerView, or the typed lookup throws and the message
    // names mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.purchase_or_delete, "field 'mPurchaseButton' and method 'onPurchaseOrDelete'");
    target.mPurchaseButton = Utils.castView(view, R.id.purchase_or_delete, "field 'mPurchaseButton'", Button.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the bottom dialog's handlers, this one receives the clicked view as an argument.
        target.onPurchaseOrDelete(p0);
      }
    });
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.amount_payable, "field 'mPayAmount'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mDiscountAmount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'mDiscountAmount'", TextView.class);
    // Both ViewStubs are stored as stub objects. This binding does not inflate them.
    target.mEmptyViewStub = Utils.findRequiredViewAsType(source, R.id.empty_cart, "field 'mEmptyViewStub'", ViewStub.class);
    target.mNoNetworkViewStub = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkViewStub'", ViewStub.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_panel, "field 'mBottomView'");
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", CheckBox.class);
    target.mProgressContainer = Utils.findRequiredView(source, R.id.progress_container, "field 'mProgressContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPurchaseButton = null;
    target.mPayAmount = null;
    target.mTotal = null;
    target.mDiscountAmount = null;
    target.mEmptyViewStub = null;
    target.mNoNetworkViewStub = null;
    target.mBottomView = null;
    target.mSelectAll = null;
    target.mProgressContainer = null;

    // Removing the listener stops the button from keeping the activity reachable through the
    // anonymous listener that captures target.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
