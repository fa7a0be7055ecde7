/*
 * Fills a book slot's fields from its view tree and clears them again on unbind. It extends no
 * other binding, so it releases only its own eight fields.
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

public class SpecialPriceFragment$BookItemView_ViewBinding implements Unbinder {
  private SpecialPriceFragment.BookItemView target;

  @UiThread
  public SpecialPriceFragment$BookItemView_ViewBinding(SpecialPriceFragment.BookItemView target, View source) {
    this.target = target;

    // Cover and title are required, so a slot layout without an image or title view throws here.
    // The other six fields are just null when their view is absent.
    target.cover = Utils.findRequiredViewAsType(source, R.id.image, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findOptionalViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.button = Utils.findOptionalViewAsType(source, R.id.button, "field 'button'", ToggleButton.class);
    target.summary = Utils.findOptionalViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // summary_layout is looked up without a type check and stays null if the slot layout lacks it.
    target.summary_layout = source.findViewById(R.id.summary_layout);
    target.newPrice = Utils.findOptionalViewAsType(source, R.id.price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findOptionalViewAsType(source, R.id.original, "field 'oldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPriceFragment.BookItemView target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.author = null;
    target.button = null;
    target.summary = null;
    target.summary_layout = null;
    target.newPrice = null;
    target.oldPrice = null;
  }
}
