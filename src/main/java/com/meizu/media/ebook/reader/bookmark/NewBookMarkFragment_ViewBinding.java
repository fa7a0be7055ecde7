/*
 * Binds the bookmark fragment's container, expandable list, empty-state text and divider from the
 * source view into the fragment's fields, and keeps the fragment so unbind can clear them. Each
 * lookup fails with the quoted field description if its id is missing from the layout.
 */
package com.meizu.media.ebook.reader.bookmark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.reader.R;

public class NewBookMarkFragment_ViewBinding implements Unbinder {
  private NewBookMarkFragment target;

  @UiThread
  public NewBookMarkFragment_ViewBinding(NewBookMarkFragment target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.bookmark_fragment_container, "field 'mContainer'");
    target.mBookmarkListView = Utils.findRequiredViewAsType(source, R.id.bookmark_listview, "field 'mBookmarkListView'", ExpandableListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mActionBarDivider = Utils.findRequiredView(source, R.id.bookmark_fragment_divider, "field 'mActionBarDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBookMarkFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mBookmarkListView = null;
    target.mEmptyView = null;
    target.mActionBarDivider = null;
  }
}
