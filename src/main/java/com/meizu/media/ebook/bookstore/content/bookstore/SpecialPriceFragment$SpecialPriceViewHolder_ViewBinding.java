/*
 * Binds the views shared by every group holder; all are optional because the four group layouts
 * contain different subsets. The see-more click is wired through a debouncing listener to
 * seeMoreOnClick. Subclass bindings call this constructor first and this unbind last, so shared
 * fields are set before theirs and released after theirs.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBRemainTimeView;

public class SpecialPriceFragment$SpecialPriceViewHolder_ViewBinding implements Unbinder {
  private SpecialPriceFragment.SpecialPriceViewHolder target;

  /**
   * Kept only so unbind can detach the click listener; it stays null when the layout has no
   * see-more view.
   */
  private View seeMoreView;

  @UiThread
  public SpecialPriceFragment$SpecialPriceViewHolder_ViewBinding(final SpecialPriceFragment.SpecialPriceViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.free_limit_item_title, "field 'title'", TextView.class);
    target.titleBlock = source.findViewById(R.id.free_limit_item_title_block);
    target.remainTime = Utils.findOptionalViewAsType(source, R.id.time_limit_remain_time, "field 'remainTime'", EBRemainTimeView.class);
    target.remainTimeHint = Utils.findOptionalViewAsType(source, R.id.time_limit_remain_time_hint, "field 'remainTimeHint'", TextView.class);
    View view;
    view = source.findViewById(R.id.free_limit_item_see_more);
    // castView passes a null view through, so layouts without see-more leave seeMore null and skip
    // the listener below.
    target.seeMore = Utils.castView(view, R.id.free_limit_item_see_more, "field 'seeMore'", TextView.class);
    if (view != null) {
      seeMoreView = view;
      // The debouncing listener drops repeated clicks that arrive before the previous click has
      // been released, then forwards to the holder's seeMoreOnClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.seeMoreOnClick(clickedView);
        }
      });
    }
    target.divider = source.findViewById(R.id.free_limit_item_divider);
    target.footer = Utils.findOptionalViewAsType(source, R.id.free_limit_item_footer, "field 'footer'", LinearLayout.class);
    target.largeDivider = source.findViewById(R.id.large_divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPriceFragment.SpecialPriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleBlock = null;
    target.remainTime = null;
    target.remainTimeHint = null;
    target.seeMore = null;
    target.divider = null;
    target.footer = null;
    target.largeDivider = null;

    // Detaches the listener so the view no longer calls into the holder whose fields were just
    // cleared.
    if (seeMoreView != null) {
      seeMoreView.setOnClickListener(null);
      seeMoreView = null;
    }
  }
}
