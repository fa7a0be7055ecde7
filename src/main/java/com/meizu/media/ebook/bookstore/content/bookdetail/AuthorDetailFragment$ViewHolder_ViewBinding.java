/*
 * Wires the views of one book row into an AuthorDetailFragment.ViewHolder. Four views are
 * required, while the button and summary are optional, so a row layout without them still binds
 * and leaves those fields null. unbind nulls all six fields and the target reference, and may run
 * only once per binding.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

public class AuthorDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  private AuthorDetailFragment.ViewHolder target;

  @UiThread
  public AuthorDetailFragment$ViewHolder_ViewBinding(AuthorDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.image, "field 'cover'", ShapedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.serializeInfo = Utils.findRequiredViewAsType(source, R.id.serialize_info, "field 'serializeInfo'", TextView.class);
    // findOptionalViewAsType gives null instead of failing when the id is missing, matching the
    // @Nullable fields on the holder.
    target.button = Utils.findOptionalViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.summary = Utils.findOptionalViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorDetailFragment.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.author = null;
    target.serializeInfo = null;
    target.button = null;
    target.summary = null;
  }
}
