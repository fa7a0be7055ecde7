/*
 * Fills a HeaderViewHolder's author name TextView and FoldableTextView summary from its item view.
 * Utils.findRequiredViewAsType fails if either id is absent or of the wrong type. unbind reverses
 * this by nulling both fields and dropping the target.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.common.widget.FoldableTextView;
import com.meizu.media.ebook.bookstore.R;

public class AuthorDetailFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private AuthorDetailFragment.HeaderViewHolder target;

  @UiThread
  public AuthorDetailFragment$HeaderViewHolder_ViewBinding(AuthorDetailFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mAuthorSummary = Utils.findRequiredViewAsType(source, R.id.author_summary, "field 'mAuthorSummary'", FoldableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorDetailFragment.HeaderViewHolder target = this.target;
    // Checking and then clearing target makes a repeated unbind fail fast rather than silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthorName = null;
    target.mAuthorSummary = null;
  }
}
