/*
 * Binds a collected-book-list row's image view and active-image view into its view holder's fields
 * when the holder is built. unbind clears both fields and throws if it is called a second time.
 */
package com.meizu.media.ebook.bookstore.user.collections;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedActiveView;

public class CollectedBookListFragment$BookListViewHolder_ViewBinding implements Unbinder {
  private CollectedBookListFragment.BookListViewHolder target;

  @UiThread
  public CollectedBookListFragment$BookListViewHolder_ViewBinding(
      CollectedBookListFragment.BookListViewHolder target, View source) {
    this.target = target;

    // Both lookups fail if the row layout lacks either id, so every layout given to this holder
    // must contain both views.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.activeView = Utils.findRequiredViewAsType(source, R.id.activeimage, "field 'activeView'", ShapedActiveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectedBookListFragment.BookListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.activeView = null;
  }
}
