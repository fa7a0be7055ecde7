/*
 * Fills a normal book row's ViewHolder fields from its inflated view and releases them in unbind.
 * Four views are required, but the summary lookup is optional, so it stays null in a layout
 * without that id. ViewHolder.bindBook checks summary for null for that reason.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.CoverView;

public class BookListFragment$ViewHolder_ViewBinding implements Unbinder {
    private BookListFragment.ViewHolder target;

    @UiThread
    public BookListFragment$ViewHolder_ViewBinding(BookListFragment.ViewHolder target,
                                                   View source) {
        this.target = target;

        target.cover = Utils.findRequiredViewAsType(source, R.id.image, "field \'cover\'", CoverView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field \'author\'", TextView.class);
        // Optional lookup: returns null instead of failing when the layout has no summary view.
        target.summary = Utils.findOptionalViewAsType(source, R.id.summary, "field \'summary\'", TextView.class);
        target.serializeInfo = Utils.findRequiredViewAsType(source, R.id.serialize_info, "field \'serializeInfo\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListFragment.ViewHolder target = this.target;
        // Clearing target before nulling fields makes any second unbind throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.title = null;
        target.author = null;
        target.summary = null;
        target.serializeInfo = null;
    }
}
