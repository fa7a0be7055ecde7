/*
 * Connects the views of one coupon row to the fields of a fragment view holder, and later lets
 * them go. The constructor looks up each view by id in the inflated row and assigns it to the
 * holder, so the holder can fill the row without its own lookups. unbind clears those fields
 * again. It works only once per binding: it nulls the stored target first, so a second call
 * throws.
 */
package com.meizu.media.ebook.bookstore.user.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class CouponAvailableFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private CouponAvailableFragment.ViewHolder target;

  @UiThread
  public CouponAvailableFragment$ViewHolder_ViewBinding(CouponAvailableFragment.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws when the id is not found in the row, so a layout
    // missing the divider fails here, not later when the row is drawn.
    target.mTopDivider = Utils.findRequiredView(source, R.id.coupon_top_divider, "field 'mTopDivider'");
    // This lookup also casts the view to the given class, so a layout that uses another widget
    // type for this id fails at bind time.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.coupon_item_container, "field 'mContainer'", RelativeLayout.class);
    target.mCouponFeeContainer = Utils.findRequiredViewAsType(source, R.id.coupon_fee_container, "field 'mCouponFeeContainer'", RelativeLayout.class);
    target.mCouponMessageContainer = Utils.findRequiredViewAsType(source, R.id.coupon_message_container, "field 'mCouponMessageContainer'", LinearLayout.class);
    target.mCouponFee = Utils.findRequiredViewAsType(source, R.id.coupon_item_fee, "field 'mCouponFee'", TextView.class);
    target.mCouponDiscountTip = Utils.findRequiredViewAsType(source, R.id.coupon_item_discount, "field 'mCouponDiscountTip'", TextView.class);
    target.mCouponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_item_title, "field 'mCouponTitle'", TextView.class);
    target.mCouponScope = Utils.findRequiredViewAsType(source, R.id.coupon_item_scope, "field 'mCouponScope'", TextView.class);
    target.mCouponTime = Utils.findRequiredViewAsType(source, R.id.coupon_item_time, "field 'mCouponTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAvailableFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind call hit the check
    // above.
    this.target = null;

    target.mTopDivider = null;
    target.mContainer = null;
    target.mCouponFeeContainer = null;
    target.mCouponMessageContainer = null;
    target.mCouponFee = null;
    target.mCouponDiscountTip = null;
    target.mCouponTitle = null;
    target.mCouponScope = null;
    target.mCouponTime = null;
  }
}
