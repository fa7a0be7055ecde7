/*
 * ButterKnife binding for LoadMoreViewHolder. The constructor finds loading_view in the item view
 * and stores it in the holder's field, and unbind clears that field and drops the holder
 * reference.
 */
package com.meizu.media.ebook.common.base.http;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.meizu.media.ebook.common.R;

public class LoadMoreViewHolder_ViewBinding implements Unbinder {
  private LoadMoreViewHolder target;

  @UiThread
  public LoadMoreViewHolder_ViewBinding(LoadMoreViewHolder target, View source) {
    this.target = target;

    // findViewById returns null when the layout has no loading_view, which the holder's Nullable
    // field allows.
    target.mLoadingView = source.findViewById(R.id.loading_view);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreViewHolder target = this.target;
    // unbind may run only once, because the first call nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
  }
}
