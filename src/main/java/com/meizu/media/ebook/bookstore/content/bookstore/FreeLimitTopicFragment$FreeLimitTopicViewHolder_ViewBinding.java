/*
 * Butter Knife view binding for a `FreeLimitTopicViewHolder`. The constructor looks up each view
 * by id inside the row's root view and stores it in the holder's field. `unbind` releases the
 * holder and nulls every field it set.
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

public class FreeLimitTopicFragment$FreeLimitTopicViewHolder_ViewBinding implements Unbinder {
  private FreeLimitTopicFragment.FreeLimitTopicViewHolder target;

  @UiThread
  public FreeLimitTopicFragment$FreeLimitTopicViewHolder_ViewBinding(FreeLimitTopicFragment.FreeLimitTopicViewHolder target,
      View source) {
    this.target = target;

    // `cover` and `title` are required lookups and fail if the id is absent from the row layout.
    // The five lookups after them are optional and can leave their fields null, which is why
    // `bindBook` null-checks them.
    target.cover = Utils.findRequiredViewAsType(source, R.id.image, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findOptionalViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.button = Utils.findOptionalViewAsType(source, R.id.button, "field 'button'", ToggleButton.class);
    target.summary = Utils.findOptionalViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // The `offerType` field comes from `R.id.price`, and the `price` field comes from
    // `R.id.original`.
    target.offerType = Utils.findOptionalViewAsType(source, R.id.price, "field 'offerType'", TextView.class);
    target.price = Utils.findOptionalViewAsType(source, R.id.original, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeLimitTopicFragment.FreeLimitTopicViewHolder target = this.target;
    // A second `unbind` on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.author = null;
    target.button = null;
    target.summary = null;
    target.offerType = null;
    target.price = null;
  }
}
