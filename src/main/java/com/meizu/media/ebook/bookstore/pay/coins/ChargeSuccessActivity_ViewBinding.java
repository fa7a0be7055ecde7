/*
 * Wires ChargeSuccessActivity's views. The constructor looks up the finish button, the close
 * button and the coin-remaining text view and stores each in the activity's fields. Both buttons
 * get debouncing click listeners that call finishBtnClick. unbind clears those fields and
 * listeners and can run only once per binding.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class ChargeSuccessActivity_ViewBinding implements Unbinder {
  private ChargeSuccessActivity target;

  private View finishButtonView;

  private View closeButtonView;

  @UiThread
  public ChargeSuccessActivity_ViewBinding(ChargeSuccessActivity target) {
    // With no source view given, lookup starts from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeSuccessActivity_ViewBinding(final ChargeSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'finishBtnClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBtnClick();
      }
    });
    // The local view is reused for the second button, while closeButtonView keeps its own
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.tts_btn_close, "field 'btnClose' and method 'finishBtnClick'");
    target.btnClose = Utils.castView(view, R.id.tts_btn_close, "field 'btnClose'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBtnClick();
      }
    });
    // The text view has no click handler, so no separate view reference is kept for it.
    target.tvCoinRemain = Utils.findRequiredViewAsType(source, R.id.tv_coin_remain, "field 'tvCoinRemain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeSuccessActivity target = this.target;
    // Throws on a second call, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFinish = null;
    target.btnClose = null;
    target.tvCoinRemain = null;

    // Listeners are cleared so the views stop calling finishBtnClick on the unbound activity.
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
