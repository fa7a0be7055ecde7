/*
 * Binds six views of LocalImportFragment's layout into its fields and makes the footer call
 * importBookFile when clicked; unbind reverses both. The constructor has to run against the
 * inflated layout before the fragment reads those fields. unbind may run only once, because a
 * second call finds target already null and throws IllegalStateException.
 */
package com.meizu.media.ebook.reader.localimport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.common.base.widget.MenuItemView;
import com.meizu.media.ebook.reader.R;

public class LocalImportFragment_ViewBinding implements Unbinder {
  private LocalImportFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's own field is
   * cleared.
   */
  private View footerContainerView;

  @UiThread
  public LocalImportFragment_ViewBinding(final LocalImportFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // source or the view has the wrong type.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.fragment_local_empty_view, "field 'mEmptyView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.fragment_local_load_content, "field 'mContentView'", RelativeLayout.class);
    target.mBookListView = Utils.findRequiredViewAsType(source, R.id.fragment_local_load_list, "field 'mBookListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.fragment_loacl_import_footer, "field 'mFooterContainer' and method 'importBookFile'");
    target.mFooterContainer = Utils.castView(view, R.id.fragment_loacl_import_footer, "field 'mFooterContainer'", RelativeLayout.class);
    footerContainerView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // starts one import.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.importBookFile();
      }
    });
    target.mImportButton = Utils.findRequiredViewAsType(source, R.id.fragment_loacl_import_button, "field 'mImportButton'", MenuItemView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_local_load_progressbar, "field 'mProgressBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalImportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind fails at once.
    this.target = null;

    target.mEmptyView = null;
    target.mContentView = null;
    target.mBookListView = null;
    target.mFooterContainer = null;
    target.mImportButton = null;
    target.mProgressBar = null;

    footerContainerView.setOnClickListener(null);
    footerContainerView = null;
  }
}
