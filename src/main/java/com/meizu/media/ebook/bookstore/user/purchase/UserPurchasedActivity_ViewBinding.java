/*
 * Binds the activity's purchased_list recycler view into mList and clears it on unbind. The
 * one-argument constructor searches from the window's decor view, so it must run after the content
 * view is set.
 */
package com.meizu.media.ebook.bookstore.user.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

import flyme.support.v7.widget.MzRecyclerView;

public class UserPurchasedActivity_ViewBinding implements Unbinder {
  private UserPurchasedActivity target;

  @UiThread
  public UserPurchasedActivity_ViewBinding(UserPurchasedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPurchasedActivity_ViewBinding(UserPurchasedActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.purchased_list, "field 'mList'", MzRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPurchasedActivity target = this.target;
    // Unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
