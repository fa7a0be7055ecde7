/*
 * Binds the four views of one purchased-book row into a PurchaseBookHolder and clears them again.
 * The constructor looks each view up by id under source and fails if one is missing or of the
 * wrong type; unbind may run only once per binding.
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

public class UserPurchasedActivity$PurchaseBookHolder_ViewBinding implements Unbinder {
  private UserPurchasedActivity.PurchaseBookHolder target;

  @UiThread
  public UserPurchasedActivity$PurchaseBookHolder_ViewBinding(UserPurchasedActivity.PurchaseBookHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The title field comes from the view with id name, and subtitle from the view with id author.
    target.title = Utils.findRequiredViewAsType(source, R.id.name, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.author, "field 'subtitle'", TextView.class);
    target.chapters = Utils.findRequiredViewAsType(source, R.id.chapters, "field 'chapters'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPurchasedActivity.PurchaseBookHolder target = this.target;
    // A second unbind call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.chapters = null;
  }
}
