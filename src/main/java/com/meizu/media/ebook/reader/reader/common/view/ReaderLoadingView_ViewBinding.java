/*
 * Looks up the three views of ReaderLoadingView by id under a source view and stores them in its
 * fields; unbind sets them back to null.
 */
package com.meizu.media.ebook.reader.reader.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.common.base.widget.BookLoadingAnimationView;
import com.meizu.media.ebook.reader.R;

public class ReaderLoadingView_ViewBinding implements Unbinder {
  private ReaderLoadingView target;

  @UiThread
  public ReaderLoadingView_ViewBinding(ReaderLoadingView target) {
    // Uses the view itself as the search root, matching ButterKnife.bind(this) in initView.
    this(target, target);
  }

  @UiThread
  public ReaderLoadingView_ViewBinding(ReaderLoadingView target, View source) {
    this.target = target;

    // All three lookups are required, so a layout missing any id or holding the wrong type throws
    // during construction.
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", TextView.class);
    target.mLoadingTitle = Utils.findRequiredViewAsType(source, R.id.loading_title, "field 'mLoadingTitle'", TextView.class);
    target.mBookLoadingAnimationView = Utils.findRequiredViewAsType(source, R.id.loading_animation, "field 'mBookLoadingAnimationView'", BookLoadingAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderLoadingView target = this.target;
    // unbind works once; after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgress = null;
    target.mLoadingTitle = null;
    target.mBookLoadingAnimationView = null;
  }
}
