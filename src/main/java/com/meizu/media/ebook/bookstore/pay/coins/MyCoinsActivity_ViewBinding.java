/*
 * Connects MyCoinsActivity's fields to its views with ButterKnife. The one-argument constructor
 * uses the window's decor view as the root. The lookups fill the scroll view, tips, balance,
 * progress, main and empty fields. Debounced clicks on the empty view and the detail view call
 * onEmptyViewOnClick and onClick. unbind sets those fields to null and removes the listeners, and
 * it can run only once. After that, the activity's showView and hideView do nothing because they
 * skip null views.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;

public class MyCoinsActivity_ViewBinding implements Unbinder {
  private MyCoinsActivity target;

  private View viewMyCoinsEmpty;

  private View viewMyCoinsDetail;

  @UiThread
  public MyCoinsActivity_ViewBinding(MyCoinsActivity target) {
    // Binding against the decor view needs setContentView to have run already, which startInternal
    // does before it calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoinsActivity_ViewBinding(final MyCoinsActivity target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.my_coins_tips, "field 'mTvTips'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.my_coins_balance, "field 'mTvBalance'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.my_progress_container, "field 'mProgressView'", LinearLayout.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.my_coins_main_view, "field 'mMainView'", LinearLayout.class);
    // The empty view is looked up once and used for both the field and the click listener;
    // castView throws if it is not an EBEmptyView.
    view = Utils.findRequiredView(source, R.id.my_coins_empty, "field 'mEmptyView' and method 'onEmptyViewOnClick'");
    target.mEmptyView = Utils.castView(view, R.id.my_coins_empty, "field 'mEmptyView'", EBEmptyView.class);
    viewMyCoinsEmpty = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable, posted on the
    // view, has run. A quick double tap therefore starts only one retry or one settings screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyViewOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coins_detail, "method 'onClick'");
    viewMyCoinsDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoinsActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.mTvTips = null;
    target.mTvBalance = null;
    target.mProgressView = null;
    target.mMainView = null;
    target.mEmptyView = null;

    // Listeners are removed through the views stored in this binding, because the target's fields
    // were already set to null above.
    viewMyCoinsEmpty.setOnClickListener(null);
    viewMyCoinsEmpty = null;
    viewMyCoinsDetail.setOnClickListener(null);
    viewMyCoinsDetail = null;
  }
}
