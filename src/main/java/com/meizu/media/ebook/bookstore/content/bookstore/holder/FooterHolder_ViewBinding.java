/*
 * Fills a FooterHolder's more text view and moreLayout group from the item view by id; the
 * constructor throws if either view is missing or mistyped, and unbind clears both fields and
 * throws if called a second time.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class FooterHolder_ViewBinding implements Unbinder {
  private FooterHolder target;

  @UiThread
  public FooterHolder_ViewBinding(FooterHolder target, View source) {
    this.target = target;

    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more = null;
    target.moreLayout = null;
  }
}
