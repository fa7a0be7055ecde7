/*
 * Fills the container field of a ContainerHolder by id as an MzRecyclerView, and clears it on
 * unbind. It fails at construction if the view is absent or of another type, and it leaves root
 * untouched.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

import flyme.support.v7.widget.MzRecyclerView;

public class ContainerHolder_ViewBinding implements Unbinder {
  private ContainerHolder target;

  @UiThread
  public ContainerHolder_ViewBinding(ContainerHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", MzRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
