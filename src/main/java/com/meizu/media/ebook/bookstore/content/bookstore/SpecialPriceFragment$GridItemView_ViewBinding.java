/*
 * Binds the grid holder's six slot views on top of the shared group bindings from the superclass
 * constructor. On unbind it clears them before the superclass unbinds its own fields.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class SpecialPriceFragment$GridItemView_ViewBinding extends SpecialPriceFragment$SpecialPriceViewHolder_ViewBinding {
  private SpecialPriceFragment.GridItemView target;

  @UiThread
  public SpecialPriceFragment$GridItemView_ViewBinding(SpecialPriceFragment.GridItemView target, View source) {
    super(target, source);

    this.target = target;

    // The order here sets each slot's index: subitem_one becomes slot 0 and shows
    // special_books[0], and subitem_six shows special_books[5]. All six views must exist in the
    // layout or binding throws.
    target.items = Utils.listOf(
        Utils.findRequiredView(source, R.id.subitem_one, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_two, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_three, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_four, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_five, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_six, "field 'items'"));
  }

  @Override
  public void unbind() {
    SpecialPriceFragment.GridItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;

    super.unbind();
  }
}
