/*
 * Connects ExperienceShareActivity's mShareView and mShareContent to views found by id, and
 * forwards share_button clicks to showShareViewGroup; unbind clears those fields and the click
 * listener.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.sharewidget.widget.ShareViewGroup;

public class ExperienceShareActivity_ViewBinding implements Unbinder {
  private ExperienceShareActivity target;

  private View shareButton;

  @UiThread
  public ExperienceShareActivity_ViewBinding(ExperienceShareActivity target) {
    // This constructor searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceShareActivity_ViewBinding(final ExperienceShareActivity target, View source) {
    this.target = target;

    target.mShareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'mShareView'", ShareViewGroup.class);
    target.mShareContent = Utils.findRequiredView(source, R.id.share_content, "field 'mShareContent'");
    View view;
    view = Utils.findRequiredView(source, R.id.share_button, "method 'showShareViewGroup'");
    shareButton = view;
    // A debouncing listener collapses rapid repeated taps into a single showShareViewGroup call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showShareViewGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceShareActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareView = null;
    target.mShareContent = null;

    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
