/*
 * Binds a BookListViewHolder to its layout. The constructor looks up the image and active-image
 * views in the source view and stores them on the holder. unbind clears those fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedActiveView;

public class SubjectHistoryFragment$BookListViewHolder_ViewBinding implements Unbinder {
  private SubjectHistoryFragment.BookListViewHolder target;

  @UiThread
  public SubjectHistoryFragment$BookListViewHolder_ViewBinding(
      SubjectHistoryFragment.BookListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.activeView = Utils.findRequiredViewAsType(source, R.id.activeimage, "field 'activeView'", ShapedActiveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectHistoryFragment.BookListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.activeView = null;
  }
}
