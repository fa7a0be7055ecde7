/*
 * Fills a DataViewHolder's thought view, chapter header and block view from its item view, and on
 * unbind sets those same three fields back to null.
 */
package com.meizu.media.ebook.reader.thought;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.reader.R;

public class BookThoughtsAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private BookThoughtsAdapter.DataViewHolder mTarget;

  @UiThread
  public BookThoughtsAdapter$DataViewHolder_ViewBinding(BookThoughtsAdapter.DataViewHolder target,
      View source) {
    this.mTarget = target;

    // These are required lookups, so an item layout without any of the three ids fails while
    // binding.
    target.mBookThought = Utils.findRequiredViewAsType(source, R.id.book_thought, "field 'mBookThought'", BookThoughtView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);
    target.mBlock = Utils.findRequiredView(source, R.id.block, "field 'mBlock'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookThoughtsAdapter.DataViewHolder target = this.mTarget;
    // A second unbind call throws here because mTarget was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mBookThought = null;
    target.mHeader = null;
    target.mBlock = null;
  }
}
