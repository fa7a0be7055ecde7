/*
 * Binds a FooterViewHolder to its layout by storing the loading view on the holder, and clears it
 * again in unbind, which throws if called a second time.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.meizu.media.ebook.bookstore.R;

public class SubjectHistoryFragment$FooterViewHolder_ViewBinding implements Unbinder {
  private SubjectHistoryFragment.FooterViewHolder target;

  @UiThread
  public SubjectHistoryFragment$FooterViewHolder_ViewBinding(
      SubjectHistoryFragment.FooterViewHolder target, View source) {
    this.target = target;

    // Plain findViewById leaves the field null when the layout lacks this id, which fits the
    // @Nullable field and the null checks in the holder's show and hide methods.
    target.mLoadingView = source.findViewById(R.id.loading_view);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectHistoryFragment.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
  }
}
