/*
 * Binds the thoughts screen's list, root, loading, empty and header views into the activity's
 * fields by looking each one up under a source view. unbind nulls those same fields.
 */
package com.meizu.media.ebook.reader.thought;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.reader.R;

import flyme.support.v7.widget.RecyclerView;

public class BookThoughtsActivity_ViewBinding implements Unbinder {
  private BookThoughtsActivity mTarget;

  @UiThread
  public BookThoughtsActivity_ViewBinding(BookThoughtsActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookThoughtsActivity_ViewBinding(BookThoughtsActivity target, View source) {
    this.mTarget = target;

    // Each lookup is a required one in ButterKnife, so a layout missing any of these ids fails
    // while binding instead of leaving a null field.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.progress_container, "field 'mLoadingView'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", EBEmptyView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookThoughtsActivity target = this.mTarget;
    // mTarget is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mList = null;
    target.mRoot = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
    target.mHeader = null;
  }
}
