/*
 * Copies view references from an inflated header layout onto a HeaderViewHolder and later clears
 * them. The constructor looks up the banner and the five entry containers by id; a missing view or
 * one of the wrong type makes the lookup fail. unbind nulls those fields and the stored target, so
 * a second unbind call throws IllegalStateException.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBBannerView;

public class BookstoreFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private BookstoreFragment.HeaderViewHolder target;

  @UiThread
  public BookstoreFragment$HeaderViewHolder_ViewBinding(BookstoreFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", EBBannerView.class);
    // The five containers are gathered in id order, entry_one to entry_five, so index i of items
    // is the slot that shows the i-th home-page entry.
    target.items = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.entry_one, "field 'items'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.entry_two, "field 'items'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.entry_three, "field 'items'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.entry_four, "field 'items'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.entry_five, "field 'items'", ViewGroup.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookstoreFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.items = null;
  }
}
