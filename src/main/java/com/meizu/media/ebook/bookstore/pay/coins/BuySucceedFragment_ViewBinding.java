/*
 * Connects BuySucceedFragment to its view hierarchy. The constructor finds the required
 * go_to_purchased view, casts it into mGotoPurchaseButton and installs a debouncing click listener
 * that forwards to onGotoPurchasedClick. unbind reverses this and may run only once per binding.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class BuySucceedFragment_ViewBinding implements Unbinder {
  private BuySucceedFragment target;

  private View goToPurchasedView;

  @UiThread
  public BuySucceedFragment_ViewBinding(final BuySucceedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if source lacks this id, so the layout
    // must contain go_to_purchased.
    view = Utils.findRequiredView(source, R.id.go_to_purchased, "field 'mGotoPurchaseButton' and method 'onGotoPurchasedClick'");
    target.mGotoPurchaseButton = Utils.castView(view, R.id.go_to_purchased, "field 'mGotoPurchaseButton'", Button.class);
    // Kept so unbind can remove the listener after the target's field has been nulled.
    goToPurchasedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotoPurchasedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySucceedFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGotoPurchaseButton = null;

    goToPurchasedView.setOnClickListener(null);
    goToPurchasedView = null;
  }
}
