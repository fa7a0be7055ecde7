/*
 * Binds the six views of one ranked-book row to the fields of a ChartDetailFragment.ViewHolder by
 * finding each by id in the row view, and clears them again on unbind. The constructor must run
 * before unbind, and each binding can be unbound only once.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class ChartDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  private ChartDetailFragment.ViewHolder target;

  @UiThread
  public ChartDetailFragment$ViewHolder_ViewBinding(ChartDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or the view has
    // another class; the quoted field name goes into that failure message.
    target.mBookImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mBookImage'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.title, "field 'mBookName'", TextView.class);
    target.mTrade = Utils.findRequiredViewAsType(source, R.id.trade, "field 'mTrade'", TextView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthorName'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    target.mEndStatus = Utils.findRequiredViewAsType(source, R.id.serialize_info, "field 'mEndStatus'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChartDetailFragment.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws instead of silently
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookImage = null;
    target.mBookName = null;
    target.mTrade = null;
    target.mAuthorName = null;
    target.mSummary = null;
    target.mEndStatus = null;
  }
}
