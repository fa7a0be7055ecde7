/*
 * Binds the views of an ExperienceActivity layout to the activity's fields and attaches click
 * handlers, in the ButterKnife style, then undoes it all on unbind. The constructor looks up each
 * required view by resource id under a source view, casts it to the field's widget type and stores
 * it on the target. Six clickable views are also kept in private fields so that unbind can later
 * remove their listeners. unbind may be called only once; it nulls every bound field on the
 * activity and detaches the listeners, after which the binding is spent.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBPersonProgressView;
import com.meizu.media.ebook.common.base.widget.EBRingChartView;

public class ExperienceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value is how unbind detects that it was
     * already called.
     */
    private ExperienceActivity target;

    /**
     * References to the views that got click listeners, kept only so unbind can clear those
     * listeners; the other bound views need no such handle.
     */
    private View viewMedalIcon1;
    private View viewMedalIcon2;
    private View viewBtnGetReward;
    private View viewBooks;
    private View viewComments;
    private View viewLikes;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required-view lookups will fail.
     */
    @UiThread
    public ExperienceActivity_ViewBinding(ExperienceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source may be any view that contains the layout's ids, which lets the same binding run
     * against a view other than the window's decor view.
     */
    @UiThread
    public ExperienceActivity_ViewBinding(final ExperienceActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: looked up once, cast into the target field, saved in its
        // private field, then given a listener.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name only serves to make that error message readable.
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.experience_progress, "field 'mProgressView'", EBPersonProgressView.class);
        target.mProgressTitle = Utils.findRequiredViewAsType(source, R.id.experience_progress_title, "field 'mProgressTitle'", TextView.class);
        target.mProgressSubtitle = Utils.findRequiredViewAsType(source, R.id.experience_progress_subtitle, "field 'mProgressSubtitle'", TextView.class);
        target.mChartView = Utils.findRequiredViewAsType(source, R.id.experience_chart, "field 'mChartView'", EBRingChartView.class);
        target.mChartTitle = Utils.findRequiredViewAsType(source, R.id.experience_chart_title, "field 'mChartTitle'", TextView.class);
        target.mChartSubtitle = Utils.findRequiredViewAsType(source, R.id.experience_chart_subtitle, "field 'mChartSubtitle'", TextView.class);
        target.mCountBooks = Utils.findRequiredViewAsType(source, R.id.count_read_books, "field 'mCountBooks'", TextView.class);
        target.mCountComments = Utils.findRequiredViewAsType(source, R.id.count_comments, "field 'mCountComments'", TextView.class);
        target.mCountLikes = Utils.findRequiredViewAsType(source, R.id.count_likes, "field 'mCountLikes'", TextView.class);
        target.mVUserName = Utils.findRequiredViewAsType(source, R.id.experience_username, "field 'mVUserName'", TextView.class);
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.experience_user_icon, "field 'mUserIcon'", ImageView.class);
        target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.experience_tab, "field 'mTabGroup'", RadioGroup.class);
        // The view is fetched untyped first so the same reference can both be cast for the field
        // and receive the listener.
        view = Utils.findRequiredView(source, R.id.experience_medal_icon_1, "field 'mMedalIcon1' and method 'onMedalClick'");
        target.mMedalIcon1 = Utils.castView(view, R.id.experience_medal_icon_1, "field 'mMedalIcon1'", ImageView.class);
        viewMedalIcon1 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the previous one has
        // been cleared, so a fast double tap calls onMedalClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMedalClick();
            }
        });
        // Both medal icons route to the same onMedalClick handler, so the handler cannot tell
        // which icon was tapped.
        view = Utils.findRequiredView(source, R.id.experience_medal_icon_2, "field 'mMedalIcon2' and method 'onMedalClick'");
        target.mMedalIcon2 = Utils.castView(view, R.id.experience_medal_icon_2, "field 'mMedalIcon2'", ImageView.class);
        viewMedalIcon2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMedalClick();
            }
        });
        // The reward button is bound as a Button, so a layout change to another widget type would
        // throw at bind time.
        view = Utils.findRequiredView(source, R.id.experience_btn_get, "field 'mBtnGetReward' and method 'onRewardClick'");
        target.mBtnGetReward = Utils.castView(view, R.id.experience_btn_get, "field 'mBtnGetReward'", Button.class);
        viewBtnGetReward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRewardClick();
            }
        });
        // The books, comments and likes rows are clickable LinearLayouts, each routed to its own
        // handler.
        view = Utils.findRequiredView(source, R.id.experience_books, "field 'mBtnBooks' and method 'onBooksClick'");
        target.mBtnBooks = Utils.castView(view, R.id.experience_books, "field 'mBtnBooks'", LinearLayout.class);
        viewBooks = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBooksClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.experience_comments, "field 'mBtnComments' and method 'onCommentsClick'");
        target.mBtnComments = Utils.castView(view, R.id.experience_comments, "field 'mBtnComments'", LinearLayout.class);
        viewComments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.experience_likes, "field 'mBtnLikes' and method 'onLikesClick'");
        target.mBtnLikes = Utils.castView(view, R.id.experience_likes, "field 'mBtnLikes'", LinearLayout.class);
        viewLikes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLikesClick();
            }
        });
        // The red point is bound for display only and gets no listener, so it needs no saved
        // reference.
        target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.experience_btn_get_new, "field 'mRedPoint'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceActivity target = this.target;
        // A second call throws instead of passing quietly, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes, so the binding marks itself as used even if a later
        // step throws.
        this.target = null;

        // Every bound field is nulled, including those without listeners, so the activity holds no
        // view references after unbind.
        target.mProgressView = null;
        target.mProgressTitle = null;
        target.mProgressSubtitle = null;
        target.mChartView = null;
        target.mChartTitle = null;
        target.mChartSubtitle = null;
        target.mCountBooks = null;
        target.mCountComments = null;
        target.mCountLikes = null;
        target.mVUserName = null;
        target.mUserIcon = null;
        target.mTabGroup = null;
        target.mMedalIcon1 = null;
        target.mMedalIcon2 = null;
        target.mBtnGetReward = null;
        target.mBtnBooks = null;
        target.mBtnComments = null;
        target.mBtnLikes = null;
        target.mRedPoint = null;

        // Removing each listener drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        viewMedalIcon1.setOnClickListener(null);
        viewMedalIcon1 = null;
        viewMedalIcon2.setOnClickListener(null);
        viewMedalIcon2 = null;
        viewBtnGetReward.setOnClickListener(null);
        viewBtnGetReward = null;
        viewBooks.setOnClickListener(null);
        viewBooks = null;
        viewComments.setOnClickListener(null);
        viewComments = null;
        viewLikes.setOnClickListener(null);
        viewLikes = null;
    }
}
