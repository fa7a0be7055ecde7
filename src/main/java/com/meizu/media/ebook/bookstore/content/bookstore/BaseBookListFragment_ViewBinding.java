/*
 * Connects a BaseBookListFragment to its layout. The constructor looks up the toolbar area, the
 * toolbar title and the back button inside the given root view, stores the first two in the
 * fragment's fields and sends back-button clicks to onBackClick. unbind reverses this and may run
 * only once, and subclasses call it last after clearing their own fields.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class BaseBookListFragment_ViewBinding implements Unbinder {
  private BaseBookListFragment target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View backView;

  @UiThread
  public BaseBookListFragment_ViewBinding(final BaseBookListFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBarArea = Utils.findRequiredViewAsType(source, R.id.toolbar_area, "field 'mToolBarArea'", LinearLayout.class);
    target.mToolbarTV = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.booklist_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBookListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarArea = null;
    target.mToolbarTV = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
