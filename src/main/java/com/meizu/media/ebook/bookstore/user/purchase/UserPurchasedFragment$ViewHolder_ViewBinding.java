/*
 * Attaches the cover image, title and author views of one purchased-book row to a
 * UserPurchasedFragment.ViewHolder, and detaches them on unbind. The title field is filled from
 * R.id.name and the subtitle field from R.id.author.
 */
package com.meizu.media.ebook.bookstore.user.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class UserPurchasedFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks the bindings as already cleared.
   */
  private UserPurchasedFragment.ViewHolder target;

  @UiThread
  public UserPurchasedFragment$ViewHolder_ViewBinding(UserPurchasedFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from source or the view
    // is not of the given type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.name, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.author, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPurchasedFragment.ViewHolder target = this.target;
    // Unbinding is one-shot: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
  }
}
