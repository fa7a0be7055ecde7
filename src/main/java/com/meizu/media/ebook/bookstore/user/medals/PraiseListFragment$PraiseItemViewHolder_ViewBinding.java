/*
 * Looks up the five views of a praise list row from the row's root view and stores them in a
 * PraiseItemViewHolder's fields, then clears them again on unbind. The constructor must run on the
 * UI thread, and unbind may be called only once per binding.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class PraiseListFragment$PraiseItemViewHolder_ViewBinding implements Unbinder {
  private PraiseListFragment.PraiseItemViewHolder target;

  @UiThread
  public PraiseListFragment$PraiseItemViewHolder_ViewBinding(
      PraiseListFragment.PraiseItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view has the wrong type.
    target.mPraiseCount = Utils.findRequiredViewAsType(source, R.id.praise_count, "field 'mPraiseCount'", TextView.class);
    target.mCollectingMedal = Utils.findRequiredViewAsType(source, R.id.collecting_medal, "field 'mCollectingMedal'", ImageView.class);
    target.mReadingMedal = Utils.findRequiredViewAsType(source, R.id.reading_medal, "field 'mReadingMedal'", ImageView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseListFragment.PraiseItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above instead of clearing the
    // fields twice.
    this.target = null;

    target.mPraiseCount = null;
    target.mCollectingMedal = null;
    target.mReadingMedal = null;
    target.mImage = null;
    target.mUserName = null;
  }
}
