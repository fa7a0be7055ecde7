/*
 * Attaches the image and summary fields of a BaseBookListFragment.HeaderViewHolder to views in the
 * header layout and clears them on unbind. Each lookup fails if its view is missing or of another
 * type; unbind may run only once.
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

public class BaseBookListFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private BaseBookListFragment.HeaderViewHolder target;

  @UiThread
  public BaseBookListFragment$HeaderViewHolder_ViewBinding(
      BaseBookListFragment.HeaderViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.summery = Utils.findRequiredViewAsType(source, R.id.book_list_summery, "field 'summery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBookListFragment.HeaderViewHolder target = this.target;
    // The target is nulled after the first unbind, so a repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.summery = null;
  }
}
