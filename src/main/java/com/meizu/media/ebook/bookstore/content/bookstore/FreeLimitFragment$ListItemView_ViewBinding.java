/*
 * Binds the list holder's three cells, subitem_one through subitem_three in that order, into its
 * items list after the base binding has run. All three are required lookups. Their order is the
 * index the holder uses to pick a book. Unbind clears the list and then runs the base unbind.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class FreeLimitFragment$ListItemView_ViewBinding extends FreeLimitFragment$FreeLimitViewHolder_ViewBinding {
  private FreeLimitFragment.ListItemView target;

  @UiThread
  public FreeLimitFragment$ListItemView_ViewBinding(FreeLimitFragment.ListItemView target,
      View source) {
    super(target, source);

    this.target = target;

    target.items = Utils.listOf(
        Utils.findRequiredView(source, R.id.subitem_one, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_two, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_three, "field 'items'"));
  }

  @Override
  public void unbind() {
    FreeLimitFragment.ListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;

    super.unbind();
  }
}
