/*
 * Links the author row's views to the fields of a SearchContentFragment.AuthorViewHolder and
 * clears them again. The constructor looks up the image, name and summary views by id, casts each
 * to its field type and stores it on the holder. unbind() then nulls those fields. unbind() may be
 * called only once, because the first call drops the target.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

public class SearchContentFragment$AuthorViewHolder_ViewBinding implements Unbinder {
  private SearchContentFragment.AuthorViewHolder target;

  @UiThread
  public SearchContentFragment$AuthorViewHolder_ViewBinding(SearchContentFragment.AuthorViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails straight away if the layout lacks the id or the view has
    // another type, so a layout mismatch shows up when the holder is built rather than later as a
    // null field.
    target.mAuthorImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAuthorImage'", ShapedImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mAuthorName'", TextView.class);
    target.mAuthorSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mAuthorSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentFragment.AuthorViewHolder target = this.target;
    // A second unbind() finds target already null and throws, which makes a double release
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthorImage = null;
    target.mAuthorName = null;
    target.mAuthorSummary = null;
  }
}
