/*
 * Binds and unbinds the view fields of one book row. The constructor looks up each view in the
 * inflated row by resource id and stores it on the holder. unbind nulls those fields so the holder
 * stops referencing the row's views.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class FullCutBookListFragment$ViewHolder_ViewBinding implements Unbinder {
  private FullCutBookListFragment.ViewHolder target;

  @UiThread
  public FullCutBookListFragment$ViewHolder_ViewBinding(FullCutBookListFragment.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is missing from the row; the quoted string names the
    // field in that error.
    target.cover = Utils.findRequiredViewAsType(source, R.id.image, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Summary is optional, so a layout without that id leaves the field null instead of failing;
    // bindBook null-checks it before use.
    target.summary = Utils.findOptionalViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.add_to_cart_button, "field 'button'", Button.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FullCutBookListFragment.ViewHolder target = this.target;
    // A second unbind fails fast, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.summary = null;
    target.price = null;
    target.button = null;
    target.divider = null;
  }
}
