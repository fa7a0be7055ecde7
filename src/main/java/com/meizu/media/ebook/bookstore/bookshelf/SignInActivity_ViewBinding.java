/*
 * Binds the views of a SignInActivity layout to the activity's fields and later clears them. The
 * constructor finds each view by id under the source view and casts it to the field's type. unbind
 * sets every one of those fields to null and detaches the target, so it may run only once.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.sign_img, "field 'mImage'", ShapedImageView.class);
        target.mOne = Utils.findRequiredViewAsType(source, R.id.subitem_one, "field 'mOne'", LinearLayout.class);
        target.mTwo = Utils.findRequiredViewAsType(source, R.id.subitem_two, "field 'mTwo'", LinearLayout.class);
        target.mThree = Utils.findRequiredViewAsType(source, R.id.subitem_three, "field 'mThree'", LinearLayout.class);
        target.mViewAll = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'mViewAll'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageButton.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInActivity target = this.target;
        // A second unbind call fails here because the first one set target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mSummary = null;
        target.mImage = null;
        target.mOne = null;
        target.mTwo = null;
        target.mThree = null;
        target.mViewAll = null;
        target.close = null;
        target.mRoot = null;

        this.target = null;
    }
}
