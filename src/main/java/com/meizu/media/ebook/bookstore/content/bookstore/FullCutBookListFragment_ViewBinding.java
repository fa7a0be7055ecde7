/*
 * Butter Knife binding for `FullCutBookListFragment`. It adds the cart icon lookup on top of the
 * bindings made by the base list fragment's binding.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class FullCutBookListFragment_ViewBinding extends BaseBookListFragment_ViewBinding {
  private FullCutBookListFragment target;

  @UiThread
  public FullCutBookListFragment_ViewBinding(FullCutBookListFragment target, View source) {
    // The base class binds the inherited fields first.
    super(target, source);

    this.target = target;

    target.mCartView = Utils.findRequiredViewAsType(source, R.id.ic_cart, "field 'mCartView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullCutBookListFragment target = this.target;
    // A second `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCartView = null;

    // The subclass field is cleared before the base class clears its own fields.
    super.unbind();
  }
}
