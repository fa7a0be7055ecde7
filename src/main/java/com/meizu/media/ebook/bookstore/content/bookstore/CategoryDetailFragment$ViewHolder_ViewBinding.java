/*
 * Connects the five views of one book row to the fields of CategoryDetailFragment.ViewHolder, and
 * releases them later. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which throws when a required view is absent. unbind sets the same
 * fields back to null.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class CategoryDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  private CategoryDetailFragment.ViewHolder target;

  @UiThread
  public CategoryDetailFragment$ViewHolder_ViewBinding(CategoryDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    // All five lookups run on the same row root, and each one checks the view's type as it assigns
    // it.
    target.mBookImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mBookImage'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.title, "field 'mBookName'", TextView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthorName'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    target.mEndStatus = Utils.findRequiredViewAsType(source, R.id.serialize_info, "field 'mEndStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailFragment.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookImage = null;
    target.mBookName = null;
    target.mAuthorName = null;
    target.mSummary = null;
    target.mEndStatus = null;
  }
}
