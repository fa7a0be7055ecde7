/*
 * Binds the banner holder's one-element view list after the superclass constructor has bound the
 * shared group views. On unbind it clears that list first, then lets the superclass release the
 * shared fields and the see-more listener.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class SpecialPriceFragment$BannerItemView_ViewBinding extends SpecialPriceFragment$SpecialPriceViewHolder_ViewBinding {
  private SpecialPriceFragment.BannerItemView target;

  @UiThread
  public SpecialPriceFragment$BannerItemView_ViewBinding(SpecialPriceFragment.BannerItemView target, View source) {
    super(target, source);

    this.target = target;

    target.items = Utils.listOf(
        Utils.findRequiredView(source, R.id.banner, "field 'items'"));
  }

  @Override
  public void unbind() {
    SpecialPriceFragment.BannerItemView target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;

    super.unbind();
  }
}
