/*
 * Connects a UserCenterFragment to its inflated layout with Butter Knife. The constructor looks up
 * seven views by id, stores them in the fragment's fields and attaches a click handler to the
 * user-info container. unbind undoes all of this and may succeed only once per binding.
 */
package com.meizu.media.ebook.bookstore.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  private View userInfoContainerView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails if source has no view with that id, and it uses the quoted text
    // to name the field or method that needed the view.
    target.mContentLayout = Utils.findRequiredView(source, R.id.user_center_content_container, "field 'mContentLayout'");
    target.mUserInfoBackground = Utils.findRequiredViewAsType(source, R.id.user_info_background, "field 'mUserInfoBackground'", ImageView.class);
    target.mUserHeadImage = Utils.findRequiredViewAsType(source, R.id.user_center_icon, "field 'mUserHeadImage'", ShapedImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_center_name, "field 'mUserNameView'", TextView.class);
    target.mUserEmailView = Utils.findRequiredViewAsType(source, R.id.user_center_email, "field 'mUserEmailView'", TextView.class);
    target.mMedalIcon1 = Utils.findRequiredViewAsType(source, R.id.user_center_medal_icon_1, "field 'mMedalIcon1'", ImageView.class);
    target.mMedalIcon2 = Utils.findRequiredViewAsType(source, R.id.user_center_medal_icon_2, "field 'mMedalIcon2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_info_container, "method 'onUserInfoClick'");
    userInfoContainerView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // runs onUserInfoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // target is cleared before anything else, so any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mUserInfoBackground = null;
    target.mUserHeadImage = null;
    target.mUserNameView = null;
    target.mUserEmailView = null;
    target.mMedalIcon1 = null;
    target.mMedalIcon2 = null;

    // Removing the listener means the container view no longer holds the anonymous class, and
    // through it the fragment.
    userInfoContainerView.setOnClickListener(null);
    userInfoContainerView = null;
  }
}
