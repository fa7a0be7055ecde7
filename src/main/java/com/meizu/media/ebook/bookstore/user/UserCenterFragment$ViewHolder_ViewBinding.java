/*
 * Binds the fields of UserCenterFragment's list-row ViewHolder to the views of one inflated row,
 * and clears them again. The constructor runs on the UI thread and looks up each view by id.
 * unbind nulls the same fields and can succeed only once for each binding.
 */
package com.meizu.media.ebook.bookstore.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBookBadgeView;

public class UserCenterFragment$ViewHolder_ViewBinding implements Unbinder {
  private UserCenterFragment.ViewHolder target;

  @UiThread
  public UserCenterFragment$ViewHolder_ViewBinding(UserCenterFragment.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the row layout lacks the id or the view there
    // has a different type.
    target.cover = Utils.findRequiredViewAsType(source, R.id.icon, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.user_center_tip, "field 'tip'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.news = Utils.findRequiredViewAsType(source, R.id.user_center_news, "field 'news'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.user_center_divider, "field 'divider'");
    // The badge lookup is optional, so badgeView stays null for rows that have none; setNewsBadge
    // then creates one.
    target.badgeView = Utils.findOptionalViewAsType(source, R.id.badge_view, "field 'badgeView'", EBookBadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.tip = null;
    target.subTitle = null;
    target.news = null;
    target.divider = null;
    target.badgeView = null;
  }
}
