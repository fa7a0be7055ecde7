/*
 * Fills the five view fields of a BookHorHolder from the source view by id, each checked against
 * its expected type, and sets them to null on unbind. The tag field is read from the book_tag id.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.CoverView;

public class BookHorHolder_ViewBinding implements Unbinder {
  private BookHorHolder target;

  @UiThread
  public BookHorHolder_ViewBinding(BookHorHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction when the id is missing or the view has another type, so a
    // layout lacking any of these five views cannot be bound.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", CoverView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.book_tag, "field 'tag'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHorHolder target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.subTitle = null;
    target.tag = null;
    target.summary = null;
  }
}
