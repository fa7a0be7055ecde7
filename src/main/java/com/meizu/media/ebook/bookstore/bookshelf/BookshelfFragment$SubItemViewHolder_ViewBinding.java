/*
 * A ButterKnife binding that looks up the checkbox, title, red point and book info views in a
 * sub-item layout and stores them on the holder. unbind nulls all four fields and may only run
 * once.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class BookshelfFragment$SubItemViewHolder_ViewBinding implements Unbinder {
  private BookshelfFragment.SubItemViewHolder target;

  @UiThread
  public BookshelfFragment$SubItemViewHolder_ViewBinding(BookshelfFragment.SubItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the expected
    // class, naming the field in its message.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.book_info, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfFragment.SubItemViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mTitle = null;
    target.mRedPoint = null;
    target.mLinearLayout = null;
  }
}
