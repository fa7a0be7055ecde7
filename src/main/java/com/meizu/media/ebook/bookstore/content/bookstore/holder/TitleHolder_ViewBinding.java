/*
 * Attaches TitleHolder's title and container fields to views found by id in the row layout,
 * failing if either is missing or the title is not a TextView. unbind nulls both fields and may
 * run only once.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class TitleHolder_ViewBinding implements Unbinder {
  private TitleHolder target;

  @UiThread
  public TitleHolder_ViewBinding(TitleHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.container = Utils.findRequiredView(source, R.id.block_container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleHolder target = this.target;
    // Throws on a repeated unbind because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.container = null;
  }
}
