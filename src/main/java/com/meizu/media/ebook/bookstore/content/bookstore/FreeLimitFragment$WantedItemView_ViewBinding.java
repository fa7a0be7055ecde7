/*
 * Binds the wish holder's nine cells, subitem_one through subitem_nine in that order, into its
 * mViews list after the base binding has run. The holder's bind shows at most nine wish books, one
 * per cell, indexed by this order. Every cell is a required lookup, so a wish layout lacking any
 * of the nine ids fails when it is bound. Unbind clears mViews and then delegates to the base
 * unbind.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class FreeLimitFragment$WantedItemView_ViewBinding extends FreeLimitFragment$FreeLimitViewHolder_ViewBinding {
  private FreeLimitFragment.WantedItemView target;

  @UiThread
  public FreeLimitFragment$WantedItemView_ViewBinding(FreeLimitFragment.WantedItemView target,
      View source) {
    super(target, source);

    this.target = target;

    target.mViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.subitem_one, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.subitem_two, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.subitem_three, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.subitem_four, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.subitem_five, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.subitem_six, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.subitem_seven, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.subitem_eight, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.subitem_nine, "field 'mViews'"));
  }

  @Override
  public void unbind() {
    FreeLimitFragment.WantedItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViews = null;

    super.unbind();
  }
}
