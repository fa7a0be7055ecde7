/*
 * Binds six of ThoughtDetailActivity's view fields to views found by id under a source view, as a
 * ButterKnife Unbinder, and later clears them. The one-argument form searches the window's decor
 * view, so the content view must already be set. The findRequired lookups throw if an id is
 * missing or the view has the wrong type. unbind nulls every field and may be called only once.
 */
package com.meizu.media.ebook.reader.thought;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.common.base.widget.CommentEditText;
import com.meizu.media.ebook.common.base.widget.OverScrollView;
import com.meizu.media.ebook.reader.R;

public class ThoughtDetailActivity_ViewBinding implements Unbinder {
  private ThoughtDetailActivity target;

  @UiThread
  public ThoughtDetailActivity_ViewBinding(ThoughtDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThoughtDetailActivity_ViewBinding(ThoughtDetailActivity target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'mEditText'", CommentEditText.class);
    target.mBookThoughtView = Utils.findRequiredViewAsType(source, R.id.book_thought, "field 'mBookThoughtView'", BookThoughtView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", OverScrollView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.progress_container, "field 'mLoadingView'");
    // The empty view is looked up by the platform id android.R.id.empty, so the layout must use
    // that id.
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThoughtDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of touching the activity again.
    this.target = null;

    target.mEditText = null;
    target.mBookThoughtView = null;
    target.mScrollView = null;
    target.mRoot = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
  }
}
