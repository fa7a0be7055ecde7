/*
 * Connects ReadPreferActivity's OK button field to its view, and routes clicks on OK and Cancel to
 * onOkClick and onCancelClick. Both clicks go through a debouncing listener. unbind clears the
 * field and both listeners, and may run only once.
 */
package com.meizu.media.ebook.bookstore.user.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class ReadPreferActivity_ViewBinding implements Unbinder {
  private ReadPreferActivity target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View okView;

  private View cancelView;

  @UiThread
  public ReadPreferActivity_ViewBinding(ReadPreferActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadPreferActivity_ViewBinding(final ReadPreferActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the id is missing; castView then requires a Button.
    view = Utils.findRequiredView(source, R.id.read_prefer_ok, "field 'btnOk' and method 'onOkClick'");
    target.btnOk = Utils.castView(view, R.id.read_prefer_ok, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_prefer_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadPreferActivity target = this.target;
    // A second unbind throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;

    // Removing the listeners drops the references to target that the anonymous click handlers
    // hold.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
