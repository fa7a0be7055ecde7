/*
 * Binds the views of one special-price list row to the fields of its holder, then clears them
 * again. The constructor looks up every id under the given row view. cover and title are required
 * lookups, while author, button, summary, newPrice and oldPrice are optional and stay null when
 * the layout has no such view. unbind works only once: it drops the held target and then nulls
 * every field.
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

public class SpecialPriceTopicFragment$FreeLimitTopicViewHolder_ViewBinding implements Unbinder {
  private SpecialPriceTopicFragment.FreeLimitTopicViewHolder target;

  @UiThread
  public SpecialPriceTopicFragment$FreeLimitTopicViewHolder_ViewBinding(
      SpecialPriceTopicFragment.FreeLimitTopicViewHolder target, View source) {
    this.target = target;

    // Required lookups throw when the view is absent or of another type, and the quoted field name
    // goes into that error message.
    target.cover = Utils.findRequiredViewAsType(source, R.id.image, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findOptionalViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.button = Utils.findOptionalViewAsType(source, R.id.button, "field 'button'", ToggleButton.class);
    target.summary = Utils.findOptionalViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.newPrice = Utils.findOptionalViewAsType(source, R.id.price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findOptionalViewAsType(source, R.id.original, "field 'oldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPriceTopicFragment.FreeLimitTopicViewHolder target = this.target;
    // A second unbind call finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.author = null;
    target.button = null;
    target.summary = null;
    target.newPrice = null;
    target.oldPrice = null;
  }
}
