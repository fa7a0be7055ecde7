/*
 * Fills the three view fields of an AnyHolder from a source view by id, checking the container and
 * ad view against their types, and clears the fields again on unbind. Each lookup fails at
 * construction if its id is missing or the view has another type.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.advertise.api.AdView;
import com.meizu.media.ebook.bookstore.R;

public class AnyHolder_ViewBinding implements Unbinder {
  private AnyHolder target;

  @UiThread
  public AnyHolder_ViewBinding(AnyHolder target, View source) {
    this.target = target;

    // root is taken as a plain View, so no type is checked for it.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'container'", FrameLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_template_ad_view, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnyHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.container = null;
    target.adView = null;
  }
}
