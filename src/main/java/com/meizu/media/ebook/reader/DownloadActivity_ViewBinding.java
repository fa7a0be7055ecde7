/*
 * Binds the views of a DownloadActivity layout into the activity's fields and wires two click
 * handlers, then undoes all of it on unbind. The constructor looks up each view by id, casting
 * where the field has a narrower type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind may run only once per binding; after it, the activity's view fields are null
 * and the buy button and balance tip no longer call back.
 */
package com.meizu.media.ebook.reader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownloadActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private DownloadActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the insufficient-balance tip.
     */
    private View insufficientBalanceView;

    /**
     * Kept only so unbind can remove the click listener set on the buy button.
     */
    private View buyButtonView;

    @UiThread
    public DownloadActivity_ViewBinding(DownloadActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent,
        // so a layout missing any of these ids aborts binding.
        view = Utils.findRequiredView(source, R.id.insufficient_balance, "field 'mInsufficientBalanceTip' and method 'onInsufficientBalanceClick'");
        target.mInsufficientBalanceTip = Utils.castView(view, R.id.insufficient_balance, "field 'mInsufficientBalanceTip'", TextView.class);
        insufficientBalanceView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so one quick double tap does
        // not call onInsufficientBalanceClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInsufficientBalanceClick();
            }
        });
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
        target.mChapterPriceView = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'mChapterPriceView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy_layout_buy, "field 'mBuyButton' and method 'buyChapter'");
        target.mBuyButton = Utils.castView(view, R.id.buy_layout_buy, "field 'mBuyButton'", Button.class);
        buyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyChapter();
            }
        });
        // Plain View fields take the lookup result without a cast; android.R.id.empty is the
        // platform id, not one from this app's R.
        target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
        target.mProgressView = Utils.findRequiredView(source, R.id.progress_container, "field 'mProgressView'");
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.download_fragment_contentview, "field 'mContentView'", RelativeLayout.class);
        target.mDiscountTipsView = Utils.findRequiredViewAsType(source, R.id.buy_layout_discount_tip, "field 'mDiscountTipsView'", TextView.class);
        target.mBuyLayoutContainer = Utils.findRequiredViewAsType(source, R.id.dialog_buy_container, "field 'mBuyLayoutContainer'", RelativeLayout.class);
        target.mVolumeGroupList = Utils.findRequiredViewAsType(source, R.id.download_list, "field 'mVolumeGroupList'", ExpandableListView.class);
        target.mContentDivider = Utils.findRequiredView(source, R.id.download_content_divider, "field 'mContentDivider'");
        target.mBalanceLabel = Utils.findRequiredViewAsType(source, R.id.balance_label, "field 'mBalanceLabel'", TextView.class);
        target.mTotalCountLabel = Utils.findRequiredViewAsType(source, R.id.total_count_label, "field 'mTotalCountLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadActivity target = this.target;
        // A second call throws instead of quietly doing nothing, which makes double unbinding
        // visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInsufficientBalanceTip = null;
        target.mBalance = null;
        target.mChapterPriceView = null;
        target.mBuyButton = null;
        target.mEmptyView = null;
        target.mProgressView = null;
        target.mContentView = null;
        target.mDiscountTipsView = null;
        target.mBuyLayoutContainer = null;
        target.mVolumeGroupList = null;
        target.mContentDivider = null;
        target.mBalanceLabel = null;
        target.mTotalCountLabel = null;

        // The anonymous listeners capture target, so they are detached to drop that reference from
        // the views.
        insufficientBalanceView.setOnClickListener(null);
        insufficientBalanceView = null;
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
    }
}
