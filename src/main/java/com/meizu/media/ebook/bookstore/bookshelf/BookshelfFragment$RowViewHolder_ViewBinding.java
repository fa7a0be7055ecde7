/*
 * A ButterKnife binding that finds the row's three sub-item views and stores them, in layout
 * order, as the holder's items list; unbind clears that list.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class BookshelfFragment$RowViewHolder_ViewBinding implements Unbinder {
  private BookshelfFragment.RowViewHolder target;

  @UiThread
  public BookshelfFragment$RowViewHolder_ViewBinding(BookshelfFragment.RowViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if any of the three ids is missing from source, and its message
    // names the field 'items'.
    target.items = Utils.listOf(
        Utils.findRequiredView(source, R.id.subitem_one, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_two, "field 'items'"), 
        Utils.findRequiredView(source, R.id.subitem_three, "field 'items'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfFragment.RowViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;
  }
}
