/*
 * Extends the container binding with the header image: the parent constructor binds the inherited
 * views first, then header is looked up by id.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class GridHolder_ViewBinding extends ContainerHolder_ViewBinding {
  private GridHolder target;

  @UiThread
  public GridHolder_ViewBinding(GridHolder target, View source) {
    super(target, source);
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears header before the parent clears the inherited fields; a second unbind throws.
    target.header = null;

    super.unbind();
  }
}
