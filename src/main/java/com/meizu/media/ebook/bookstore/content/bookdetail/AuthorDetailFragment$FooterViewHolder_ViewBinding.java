/*
 * Connects a FooterViewHolder to its item view. The constructor looks up the required no_book
 * TextView and stores it in noBookText, and unbind later clears that field. The constructor must
 * run first and unbind only once.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class AuthorDetailFragment$FooterViewHolder_ViewBinding implements Unbinder {
  private AuthorDetailFragment.FooterViewHolder target;

  @UiThread
  public AuthorDetailFragment$FooterViewHolder_ViewBinding(AuthorDetailFragment.FooterViewHolder target,
      View source) {
    this.target = target;

    target.noBookText = Utils.findRequiredViewAsType(source, R.id.no_book, "field 'noBookText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorDetailFragment.FooterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noBookText = null;
  }
}
