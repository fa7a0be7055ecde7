/*
 * Attaches a BannerPagerAdapter.SimpleHolder's three view fields to the views found in a banner
 * item and clears them again on unbind. The constructor looks up each view by id and expected type
 * and fails if one is missing; unbind may run only once per binding.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.advertise.api.AdLabelLayout;
import com.meizu.flyme.activeview.views.ActiveView;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

/**
 * Keeps the holder until unbind, which uses it to clear the same three fields.
 */
public class BannerPagerAdapter$SimpleHolder_ViewBinding implements Unbinder {
  private BannerPagerAdapter.SimpleHolder target;

  @UiThread
  public BannerPagerAdapter$SimpleHolder_ViewBinding(BannerPagerAdapter.SimpleHolder target,
      View source) {
    this.target = target;

    target.activeView = Utils.findRequiredViewAsType(source, R.id.banner_item_active, "field 'activeView'", ActiveView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.banner_item_image, "field 'imageView'", ShapedImageView.class);
    target.adLabel = Utils.findRequiredViewAsType(source, R.id.ad_tag, "field 'adLabel'", AdLabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerPagerAdapter.SimpleHolder target = this.target;
    // The target is nulled after the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeView = null;
    target.imageView = null;
    target.adLabel = null;
  }
}
