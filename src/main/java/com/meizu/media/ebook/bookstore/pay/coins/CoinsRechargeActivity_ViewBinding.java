/*
 * Connects CoinsRechargeActivity's @BindView fields and click handlers to views found by id, and
 * undoes those connections in unbind.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class CoinsRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private CoinsRechargeActivity target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View closeView;

    private View rechargeView;

    @UiThread
    public CoinsRechargeActivity_ViewBinding(CoinsRechargeActivity target) {
        // Searches under the window's decor view, which holds the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoinsRechargeActivity_ViewBinding(final CoinsRechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if the id is missing from the
        // layout; castView throws if the view is not the expected type.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'mCloseButton' and method 'onCloseClick'");
        target.mCloseButton = Utils.castView(view, R.id.btn_close, "field 'mCloseButton'", ImageButton.class);
        closeView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so rapid
        // taps do not call the handler repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
        target.mRealPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'mRealPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mRechargeButton' and method 'onRechargeClick'");
        target.mRechargeButton = Utils.castView(view, R.id.btn_recharge, "field 'mRechargeButton'", Button.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRechargeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind a second time throws, because the first call sets target to null.
        CoinsRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseButton = null;
        target.mTopView = null;
        target.mTotalPrice = null;
        target.mRealPrice = null;
        target.mRechargeButton = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        closeView.setOnClickListener(null);
        closeView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}
