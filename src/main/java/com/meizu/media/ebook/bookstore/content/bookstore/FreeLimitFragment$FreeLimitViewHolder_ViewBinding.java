/*
 * Binds the section-level views that every free-limit row holder shares: title, title block,
 * countdown timer and its hint, see-more link and divider. All of them are optional lookups. It
 * also wires the see-more view to the holder's freeLimitOnClick through a debouncing listener, and
 * keeps that view so unbind can detach the listener. The banner, grid, list and wanted bindings
 * call this constructor before binding their own cells, and call this unbind after clearing their
 * own list.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBRemainTimeView;

public class FreeLimitFragment$FreeLimitViewHolder_ViewBinding implements Unbinder {
  private FreeLimitFragment.FreeLimitViewHolder target;

  /**
   * Kept only so unbind can remove the click listener. It stays null when the layout has no
   * see-more view.
   */
  private View seeMoreView;

  @UiThread
  public FreeLimitFragment$FreeLimitViewHolder_ViewBinding(
      final FreeLimitFragment.FreeLimitViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.free_limit_item_title, "field 'title'", TextView.class);
    target.titleBlock = source.findViewById(R.id.free_limit_item_title_block);
    target.remainTime = Utils.findOptionalViewAsType(source, R.id.time_limit_remain_time, "field 'remainTime'", EBRemainTimeView.class);
    target.remainTimeHint = Utils.findOptionalViewAsType(source, R.id.time_limit_remain_time_hint, "field 'remainTimeHint'", TextView.class);
    View view;
    view = source.findViewById(R.id.free_limit_item_see_more);
    // When the id is absent, seeMore ends up null, and the listener below is attached only if the
    // view exists.
    target.seeMore = Utils.castView(view, R.id.free_limit_item_see_more, "field 'seeMore'", TextView.class);
    if (view != null) {
      seeMoreView = view;
      // The debouncing listener ignores further taps that arrive while one click is still being
      // handled, so a quick double tap opens the free-books screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.freeLimitOnClick(p0);
        }
      });
    }
    target.divider = source.findViewById(R.id.free_limit_item_divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeLimitFragment.FreeLimitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleBlock = null;
    target.remainTime = null;
    target.remainTimeHint = null;
    target.seeMore = null;
    target.divider = null;

    // Detaching the listener drops the anonymous listener's reference to the old holder.
    if (seeMoreView != null) {
      seeMoreView.setOnClickListener(null);
      seeMoreView = null;
    }
  }
}
