/*
 * Binds the grid holder's six cells, subitem_one through subitem_six in that order, into its items
 * list after the base binding has run. Each cell is a required lookup, so a layout missing any of
 * them fails here. The list order is the cell index that the holder's bind uses to pick a book.
 * Unbind clears the list before delegating to the base unbind.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class FreeLimitFragment$GridItemView_ViewBinding extends FreeLimitFragment$FreeLimitViewHolder_ViewBinding {
  private FreeLimitFragment.GridItemView target;

  @UiThread
  public FreeLimitFragment$GridItemView_ViewBinding(FreeLimitFragment.GridItemView target,
      View source) {
    super(target, source);

    this.target = target;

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
    FreeLimitFragment.GridItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;

    super.unbind();
  }
}
