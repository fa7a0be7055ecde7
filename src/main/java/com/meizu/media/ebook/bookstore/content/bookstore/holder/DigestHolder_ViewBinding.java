/*
 * Connects a DigestHolder to its layout: the constructor looks up the title, summary, cover and
 * root views by id and writes them into the holder's public fields, and unbind clears those fields
 * again.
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

public class DigestHolder_ViewBinding implements Unbinder {
  private DigestHolder target;

  @UiThread
  public DigestHolder_ViewBinding(DigestHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source or holds a different
    // view type, so a layout without any of these views fails here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.cover, "field 'image'", CoverView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DigestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.summary = null;
    target.image = null;
    target.root = null;
  }
}
