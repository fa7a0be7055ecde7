/*
 * Finds the pager view by id, checks that it is a ViewPager and assigns it to the fragment's
 * field. unbind clears that field and throws if called a second time.
 */
package com.meizu.media.ebook.bookstore.user.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class UserCouponFragment_ViewBinding implements Unbinder {
  private UserCouponFragment target;

  @UiThread
  public UserCouponFragment_ViewBinding(UserCouponFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
