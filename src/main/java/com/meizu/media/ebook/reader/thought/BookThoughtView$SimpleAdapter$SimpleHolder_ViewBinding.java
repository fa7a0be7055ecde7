/*
 * Binds the view fields of a reply-row holder to the child views of its inflated row, and clears
 * them again on unbind. The constructor finds each required child of the source view by id and
 * type, writes it into the holder, and keeps the holder as target. unbind takes that target,
 * refuses a second call, and sets every bound field to null so the row's views are no longer held.
 */
package com.meizu.media.ebook.reader.thought;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.reader.R;

public class BookThoughtView$SimpleAdapter$SimpleHolder_ViewBinding implements Unbinder {
  private BookThoughtView.SimpleAdapter.SimpleHolder target;

  @UiThread
  public BookThoughtView$SimpleAdapter$SimpleHolder_ViewBinding(
      BookThoughtView.SimpleAdapter.SimpleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another type; the
    // quoted field name goes into that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.detail, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ShapedImageView.class);
    // divider is bound as a plain View, so no type check is made for it.
    target.divider = Utils.findRequiredView(source, R.id.view_line, "field 'divider'");
    target.mMedal1 = Utils.findRequiredViewAsType(source, R.id.medal_icon_1, "field 'mMedal1'", ImageView.class);
    target.mMedal2 = Utils.findRequiredViewAsType(source, R.id.medal_icon_2, "field 'mMedal2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookThoughtView.SimpleAdapter.SimpleHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.content = null;
    target.time = null;
    target.icon = null;
    target.divider = null;
    target.mMedal1 = null;
    target.mMedal2 = null;
  }
}
