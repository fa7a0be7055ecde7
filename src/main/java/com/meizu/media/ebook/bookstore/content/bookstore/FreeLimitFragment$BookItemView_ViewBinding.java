/*
 * Binds one book cell's views into the fields of a BookItemView and clears them again on unbind.
 * Cover and title are required lookups. Every other field may stay null when the inflated layout
 * lacks that id, so code reading these fields must null-check them.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class FreeLimitFragment$BookItemView_ViewBinding implements Unbinder {
  private FreeLimitFragment.BookItemView target;

  @UiThread
  public FreeLimitFragment$BookItemView_ViewBinding(FreeLimitFragment.BookItemView target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has another type. An optional
    // lookup leaves the field null instead.
    target.cover = Utils.findRequiredViewAsType(source, R.id.image, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findOptionalViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.button = Utils.findOptionalViewAsType(source, R.id.button, "field 'button'", ToggleButton.class);
    target.summary = Utils.findOptionalViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // summary_layout is a plain findViewById with no type check, so it is null when the layout has
    // no such view.
    target.summary_layout = source.findViewById(R.id.summary_layout);
    target.origin = Utils.findOptionalViewAsType(source, R.id.original, "field 'origin'", TextView.class);
    target.price = Utils.findOptionalViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeLimitFragment.BookItemView target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.author = null;
    target.button = null;
    target.summary = null;
    target.summary_layout = null;
    target.origin = null;
    target.price = null;
  }
}
