/*
 * Binds the banner holder's items list to the single view with id banner, after the base holder
 * binding has filled the shared title, timer and see-more fields. Unbind clears that list first
 * and then runs the base unbind.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class FreeLimitFragment$BannerItemView_ViewBinding extends FreeLimitFragment$FreeLimitViewHolder_ViewBinding {
  private FreeLimitFragment.BannerItemView target;

  @UiThread
  public FreeLimitFragment$BannerItemView_ViewBinding(FreeLimitFragment.BannerItemView target,
      View source) {
    super(target, source);

    this.target = target;

    target.items = Utils.listOf(
        Utils.findRequiredView(source, R.id.banner, "field 'items'"));
  }

  @Override
  public void unbind() {
    FreeLimitFragment.BannerItemView target = this.target;
    // A second unbind on the same binding throws, because the first one already dropped the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;

    super.unbind();
  }
}
