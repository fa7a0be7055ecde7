/*
 * Binds a SubViewHolder's image and category name fields to their views in an item layout, and
 * clears those fields again on unbind.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

public class CategoryGroupListFragment$SubViewHolder_ViewBinding implements Unbinder {
  private CategoryGroupListFragment.SubViewHolder holder;

  @UiThread
  public CategoryGroupListFragment$SubViewHolder_ViewBinding(CategoryGroupListFragment.SubViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the layout lacks the id or the view has another type, so after
    // construction the fields are never left null.
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ShapedImageView.class);
    holder.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGroupListFragment.SubViewHolder holder = this.holder;
    // A second unbind call throws instead of silently passing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image = null;
    holder.categoryName = null;
  }
}
