/*
 * Connects a SignInHelper.HeaderViewHolder to its header views. The constructor finds three
 * required views by id under the source view and stores them in the holder's fields. unbind clears
 * those fields and may run only once.
 */
package com.meizu.media.ebook.bookstore.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class SignInHelper$HeaderViewHolder_ViewBinding implements Unbinder {
  private SignInHelper.HeaderViewHolder target;

  @UiThread
  public SignInHelper$HeaderViewHolder_ViewBinding(SignInHelper.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.time_image, "field 'mImage'", ImageView.class);
    target.mSigngreetings = Utils.findRequiredViewAsType(source, R.id.greeting_text, "field 'mSigngreetings'", TextView.class);
    target.mSignLayout = Utils.findRequiredViewAsType(source, R.id.sign_button, "field 'mSignLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInHelper.HeaderViewHolder target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mSigngreetings = null;
    target.mSignLayout = null;
  }
}
