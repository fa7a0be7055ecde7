/*
 * Looks up the six views of a BookHolder in the source view by id, checking the type wherever a
 * field needs one, and drops those references again on unbind. Each lookup fails at construction
 * if its id is absent or the view has another type.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.CoverView;

public class BookHolder_ViewBinding implements Unbinder {
  private BookHolder target;

  @UiThread
  public BookHolder_ViewBinding(BookHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", CoverView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.original = Utils.findRequiredViewAsType(source, R.id.original, "field 'original'", TextView.class);
    // root is found as a plain View, so no type is checked for it.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.subTitle = null;
    target.price = null;
    target.original = null;
    target.root = null;
  }
}
