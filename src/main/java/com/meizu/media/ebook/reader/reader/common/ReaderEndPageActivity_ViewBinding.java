/*
 * Binds the end-page activity's views into its fields and clears them again. The constructor looks
 * up each view by resource ID inside a source view, casts it where the field has a narrower type,
 * and assigns it straight to the activity's fields. Unbind later nulls those same fields so the
 * activity no longer holds the views. Binding happens once before unbind, and unbind may run only
 * once.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.common.base.widget.CoverView;
import com.meizu.media.ebook.reader.R;

public class ReaderEndPageActivity_ViewBinding implements Unbinder {

    private ReaderEndPageActivity target;

    @UiThread
    public ReaderEndPageActivity_ViewBinding(ReaderEndPageActivity target) {
        // With no source given, lookups search the whole window through its decor view, so this
        // form needs the activity's content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReaderEndPageActivity_ViewBinding(ReaderEndPageActivity target, View source) {
        this.target = target;
        
        // Each lookup is required: ButterKnife throws if the ID is absent from the source and puts
        // the quoted field name in the message, so a layout missing any of these views fails at
        // bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.book1Title = Utils.findRequiredViewAsType(source, R.id.book_title1, "field 'book1Title'", TextView.class);
        target.book2Title = Utils.findRequiredViewAsType(source, R.id.book_title2, "field 'book2Title'", TextView.class);
        target.book3Title = Utils.findRequiredViewAsType(source, R.id.book_title3, "field 'book3Title'", TextView.class);
        // root, recommends and divider are kept as plain View fields, so no cast is applied to
        // them.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.book1Cover = Utils.findRequiredViewAsType(source, R.id.cover1, "field 'book1Cover'", CoverView.class);
        target.book2Cover = Utils.findRequiredViewAsType(source, R.id.cover2, "field 'book2Cover'", CoverView.class);
        target.book3Cover = Utils.findRequiredViewAsType(source, R.id.cover3, "field 'book3Cover'", CoverView.class);
        target.recommends = Utils.findRequiredView(source, R.id.recommend_books, "field 'recommends'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.pop_top_menu_back, "field 'back'", ImageButton.class);
        target.addComment = Utils.findRequiredViewAsType(source, R.id.write_comment, "field 'addComment'", Button.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReaderEndPageActivity target = this.target;
        // Clearing the stored target first makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tip = null;
        target.subTitle = null;
        target.book1Title = null;
        target.book2Title = null;
        target.book3Title = null;
        target.root = null;
        target.book1Cover = null;
        target.book2Cover = null;
        target.book3Cover = null;
        target.recommends = null;
        target.imageView = null;
        target.back = null;
        target.addComment = null;
        target.divider = null;
    }
}
