/*
 * Connects TimeLimitHolder's header fields to views in the item layout and releases them again.
 * The constructor lets the parent binding attach its own fields first. It then looks up each
 * header view by id, failing there if a view is missing or of the wrong type. unbind clears these
 * fields before the parent's.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBRemainTimeView;

public class TimeLimitHolder_ViewBinding extends ContainerHolder_ViewBinding {
  private TimeLimitHolder target;

  @UiThread
  public TimeLimitHolder_ViewBinding(TimeLimitHolder target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.time_limit_title, "field 'title'", TextView.class);
    target.remainTime = Utils.findRequiredViewAsType(source, R.id.time_limit_remain_time, "field 'remainTime'", EBRemainTimeView.class);
    target.remainTimeHint = Utils.findRequiredViewAsType(source, R.id.time_limit_remain_time_hint, "field 'remainTimeHint'", TextView.class);
    target.seeMore = Utils.findRequiredViewAsType(source, R.id.free_limit_item_see_more, "field 'seeMore'", TextView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.time_limit_bg, "field 'mBackground'", ImageView.class);
    target.mTitleBlock = Utils.findRequiredView(source, R.id.time_limit_title_block, "field 'mTitleBlock'");
  }

  @Override
  public void unbind() {
    TimeLimitHolder target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.remainTime = null;
    target.remainTimeHint = null;
    target.seeMore = null;
    target.mBackground = null;
    target.mTitleBlock = null;

    // Parent fields are cleared only after this class's own.
    super.unbind();
  }
}
