/*
 * Links the five views of a search book row (cover, title, author, action button, link label) to
 * the fields of a SearchContentFragment.BookViewHolder. The constructor resolves each view by id
 * and casts it to its field type. unbind() nulls them all and takes the target reference with it.
 * The order has to be construct once, then unbind at most once, because a repeated unbind throws.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class SearchContentFragment$BookViewHolder_ViewBinding implements Unbinder {
  private SearchContentFragment.BookViewHolder target;

  @UiThread
  public SearchContentFragment$BookViewHolder_ViewBinding(SearchContentFragment.BookViewHolder target,
      View source) {
    this.target = target;

    // R.id.image is a plain ImageView here but a ShapedImageView in the author binding, so each
    // row layout must declare a matching view type under the same id.
    target.mBookImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mBookImage'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mBookName'", TextView.class);
    target.mBookAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mBookAuthor'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.attend_button, "field 'mButton'", TextView.class);
    target.mLink = Utils.findRequiredViewAsType(source, R.id.link_type, "field 'mLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentFragment.BookViewHolder target = this.target;
    // Reading target into a local and nulling the field before the fields are cleared means a
    // second call always reaches this throw instead of clearing stale fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookImage = null;
    target.mBookName = null;
    target.mBookAuthor = null;
    target.mButton = null;
    target.mLink = null;
  }
}
