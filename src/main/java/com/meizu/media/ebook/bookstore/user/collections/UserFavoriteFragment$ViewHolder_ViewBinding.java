/*
 * Binds the four views of a favorite-list row to the holder's fields when constructed, and clears
 * those fields on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.meizu.media.ebook.bookstore.user.collections;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class UserFavoriteFragment$ViewHolder_ViewBinding implements Unbinder {
  private UserFavoriteFragment.ViewHolder target;

  @UiThread
  public UserFavoriteFragment$ViewHolder_ViewBinding(UserFavoriteFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type, so the layout and field types must stay in step.
    target.mBookImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mBookImage'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mBookName'", TextView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthorName'", TextView.class);
    target.mCheckLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'mCheckLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFavoriteFragment.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookImage = null;
    target.mBookName = null;
    target.mAuthorName = null;
    target.mCheckLayout = null;
  }
}
