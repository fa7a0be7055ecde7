/*
 * Wires the views of a hot-serial row into a HotSerialHolder by resource id and clears them again
 * on unbind. Each lookup is required, so a layout missing any of the five ids fails at bind time
 * and names the field. unbind may run once per binding, since it nulls its own target first.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBTagView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

public class BookListFragment$HotSerialHolder_ViewBinding implements Unbinder {
    private BookListFragment.HotSerialHolder target;

    @UiThread
    public BookListFragment$HotSerialHolder_ViewBinding(BookListFragment.HotSerialHolder target,
                                                        View source) {
        this.target = target;

        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field \'cover\'", ShapedImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field \'subTitle\'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field \'summary\'", TextView.class);
        target.bookTag = Utils.findRequiredViewAsType(source, R.id.book_tag, "field \'bookTag\'", EBTagView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListFragment.HotSerialHolder target = this.target;
        // A second unbind finds target already null and throws, so every binding must be unbound
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.title = null;
        target.subTitle = null;
        target.summary = null;
        target.bookTag = null;
    }
}
