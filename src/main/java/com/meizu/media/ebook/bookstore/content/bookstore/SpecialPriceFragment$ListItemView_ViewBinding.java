/*
 * Binds the three slot views of a list holder on top of the shared group bindings. On unbind it
 * clears them before the superclass unbind runs.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class SpecialPriceFragment$ListItemView_ViewBinding extends SpecialPriceFragment$SpecialPriceViewHolder_ViewBinding {
  private SpecialPriceFragment.ListItemView target;

  @UiThread
  public SpecialPriceFragment$ListItemView_ViewBinding(SpecialPriceFragment.ListItemView target, View source) {
    super(target, source);

    this.target = target;

    // All three views are required and keep this order, so subitem_three shows the group's third
    // book. A layout lacking any of them fails here.
    target.items = Utils.listOf(
        Utils.findRequiredView(source, R.id.subitem_one, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_two, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_three, "field 'items'"));
  }

  @Override
  public void unbind() {
    SpecialPriceFragment.ListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;

    super.unbind();
  }
}
