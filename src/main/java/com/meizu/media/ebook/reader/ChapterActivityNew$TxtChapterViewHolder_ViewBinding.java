/*
 * Fills the two view fields of a ChapterActivityNew.TxtChapterViewHolder, the chapter title and
 * the page index, from the row's views by id, and requires both to exist with the right type.
 * unbind nulls them and the target, and throws if it is called a second time.
 */
package com.meizu.media.ebook.reader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChapterActivityNew$TxtChapterViewHolder_ViewBinding implements Unbinder {
  private ChapterActivityNew.TxtChapterViewHolder target;

  @UiThread
  public ChapterActivityNew$TxtChapterViewHolder_ViewBinding(ChapterActivityNew.TxtChapterViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.epub_chapter_title, "field 'mTextView'", TextView.class);
    target.mPageIndex = Utils.findRequiredViewAsType(source, R.id.chapter_page_index, "field 'mPageIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterActivityNew.TxtChapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;
    target.mPageIndex = null;

    this.target = null;
  }
}
