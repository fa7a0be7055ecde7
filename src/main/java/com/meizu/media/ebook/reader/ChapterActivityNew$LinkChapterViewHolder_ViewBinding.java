/*
 * Connects a ChapterActivityNew.LinkChapterViewHolder with the views of one chapter row.
 * Construction looks up the title, free-icon, volume and page-index views by id in the source
 * view, casts them and assigns them to the holder, and any missing id makes it fail immediately.
 * unbind reverses this by nulling the four fields and then the stored target.
 */
package com.meizu.media.ebook.reader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChapterActivityNew$LinkChapterViewHolder_ViewBinding implements Unbinder {
  private ChapterActivityNew.LinkChapterViewHolder target;

  @UiThread
  public ChapterActivityNew$LinkChapterViewHolder_ViewBinding(ChapterActivityNew.LinkChapterViewHolder target, View source) {
    this.target = target;

    target.mChapterTitle = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'mChapterTitle'", TextView.class);
    target.mFreeIcon = Utils.findRequiredViewAsType(source, R.id.chapter_free_icon, "field 'mFreeIcon'", ImageView.class);
    target.mVolumeView = Utils.findRequiredViewAsType(source, R.id.chapter_volume_view, "field 'mVolumeView'", TextView.class);
    target.mPageIndex = Utils.findRequiredViewAsType(source, R.id.chapter_page_index, "field 'mPageIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterActivityNew.LinkChapterViewHolder target = this.target;
    // target is nulled only at the end of unbind, so this check turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChapterTitle = null;
    target.mFreeIcon = null;
    target.mVolumeView = null;
    target.mPageIndex = null;

    this.target = null;
  }
}
