/*
 * Looks up the ten views a BookNoteFragment.BaseViewHolder needs, by resource id in the given item
 * view, and stores them in the holder's fields; unbind clears those fields again.
 * ButterKnife.bind(this, view) in the holder's constructor finds and runs this class by its name.
 * Any bound field the holder reads is null until the constructor has run. unbind may be called
 * only once per instance.
 */
package com.meizu.media.ebook.reader.thought;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.common.widget.FoldableTextView;
import com.meizu.media.ebook.reader.R;

public class BookNoteFragment$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private BookNoteFragment.BaseViewHolder target;

  @UiThread
  public BookNoteFragment$BaseViewHolder_ViewBinding(BookNoteFragment.BaseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source. The typed
    // lookups also throw if the view is not of the requested class.
    target.mBookNoteGroupContainer = Utils.findRequiredViewAsType(source, R.id.booknote_group_container, "field 'mBookNoteGroupContainer'", LinearLayout.class);
    target.mBookNoteGroupTitle = Utils.findRequiredViewAsType(source, R.id.booknote_group_title, "field 'mBookNoteGroupTitle'", TextView.class);
    target.mBookNoteItemContainer = Utils.findRequiredViewAsType(source, R.id.booknote_item_container, "field 'mBookNoteItemContainer'", RelativeLayout.class);
    target.mOriginalContainer = Utils.findRequiredViewAsType(source, R.id.booknote_original_container, "field 'mOriginalContainer'", RelativeLayout.class);
    target.mOriginalIcon = Utils.findRequiredViewAsType(source, R.id.booknote_original_icon, "field 'mOriginalIcon'", ImageView.class);
    target.mBookNoteOriginalText = Utils.findRequiredViewAsType(source, R.id.booknote_original_text, "field 'mBookNoteOriginalText'", FoldableTextView.class);
    target.mBookNoteText = Utils.findRequiredViewAsType(source, R.id.booknote_text, "field 'mBookNoteText'", FoldableTextView.class);
    target.mBookNoteCreateTime = Utils.findRequiredViewAsType(source, R.id.booknote_item_createtime, "field 'mBookNoteCreateTime'", TextView.class);
    // The divider is fetched as a plain View, so it gets no type check.
    target.mItemDivider = Utils.findRequiredView(source, R.id.booknote_item_divier, "field 'mItemDivider'");
    target.mGroupDivider = Utils.findRequiredViewAsType(source, R.id.booknote_item_group_divider, "field 'mGroupDivider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookNoteFragment.BaseViewHolder target = this.target;
    // Reading target and then nulling it means a repeated unbind throws instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookNoteGroupContainer = null;
    target.mBookNoteGroupTitle = null;
    target.mBookNoteItemContainer = null;
    target.mOriginalContainer = null;
    target.mOriginalIcon = null;
    target.mBookNoteOriginalText = null;
    target.mBookNoteText = null;
    target.mBookNoteCreateTime = null;
    target.mItemDivider = null;
    target.mGroupDivider = null;
  }
}
