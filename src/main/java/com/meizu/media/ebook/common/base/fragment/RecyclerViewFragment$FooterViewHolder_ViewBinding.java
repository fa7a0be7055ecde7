/*
 * Lets ButterKnife bind the footer holder's optional loading view by looking it up in the source
 * view, and clears that reference again on unbind.
 */
package com.meizu.media.ebook.common.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.meizu.media.ebook.common.R;

public class RecyclerViewFragment$FooterViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewFragment.FooterViewHolder target;

  @UiThread
  public RecyclerViewFragment$FooterViewHolder_ViewBinding(RecyclerViewFragment.FooterViewHolder target,
      View source) {
    this.target = target;

    // Left null when the footer layout has no loading_view; the holder's show and hide methods
    // check for null before using it.
    target.mLoadingView = source.findViewById(R.id.loading_view);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewFragment.FooterViewHolder target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
  }
}
