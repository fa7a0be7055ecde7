/*
 * Fills the root, cover, author and content fields of a CommentHolder from the source view by id,
 * and clears them on unbind. A missing id or a view of the wrong type fails at construction.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.CoverView;

public class CommentHolder_ViewBinding implements Unbinder {
  private CommentHolder target;

  @UiThread
  public CommentHolder_ViewBinding(CommentHolder target, View source) {
    this.target = target;

    // root is taken as a plain View, with no type check.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", CoverView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHolder target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.cover = null;
    target.author = null;
    target.content = null;
  }
}
