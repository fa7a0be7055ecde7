/*
 * Extends the base toolbar binding with the progress container, the collecting view and the empty
 * view found under android.R.id.empty. The base constructor runs first, and unbind clears these
 * three fields before handing off to the base unbind.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.EBListCollectingView;

public class BookListFragment_ViewBinding extends BaseBookListFragment_ViewBinding {
  /**
   * Kept apart from the base class's own target, so each level can detect a second unbind.
   */
  private BookListFragment target;

  @UiThread
  public BookListFragment_ViewBinding(BookListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mProgressView = Utils.findRequiredView(source, R.id.progress_container, "field 'mProgressView'");
    target.mCollectView = Utils.findRequiredViewAsType(source, R.id.collect, "field 'mCollectView'", EBListCollectingView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", EBEmptyView.class);
  }

  @Override
  public void unbind() {
    BookListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mCollectView = null;
    target.mEmptyView = null;

    super.unbind();
  }
}
