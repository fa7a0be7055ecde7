/*
 * Binds the single over-scroll layout of a BookstoreFragment from the given root view and clears
 * it again on unbind.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

import flyme.support.v7.widget.OverScrollLayout;

public class BookstoreFragment_ViewBinding implements Unbinder {
  private BookstoreFragment target;

  @UiThread
  public BookstoreFragment_ViewBinding(BookstoreFragment target, View source) {
    this.target = target;

    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.over_scroll, "field 'overScrollLayout'", OverScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookstoreFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overScrollLayout = null;
  }
}
