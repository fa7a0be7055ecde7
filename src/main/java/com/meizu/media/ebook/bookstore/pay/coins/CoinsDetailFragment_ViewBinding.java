/*
 * ButterKnife binding for CoinsDetailFragment. The constructor finds the list, loading view and
 * empty view in the source view by id and assigns them to the fragment's fields. It fails when a
 * required view is missing or has the wrong type. unbind clears those fields and may run only
 * once, because a second call throws IllegalStateException.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;

public class CoinsDetailFragment_ViewBinding implements Unbinder {
  private CoinsDetailFragment target;

  @UiThread
  public CoinsDetailFragment_ViewBinding(CoinsDetailFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.coins_detail_list,
            "field 'mList'", EBRecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.progress_container,
            "field 'mLoadingView'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.coins_detail_empty,
            "field 'mEmptyView'", EBEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call sees null and
    // throws.
    this.target = null;

    target.mList = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
  }
}
