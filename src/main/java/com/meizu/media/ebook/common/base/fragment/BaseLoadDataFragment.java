/*
 * Splits a fragment into content, progress and empty views and switches between them. In
 * onViewCreated the empty view and progress container are found by id under the root. getEmptyView
 * is overridden so the base class's empty-view methods act on the android.R.id.empty view.
 * setContentViewShown chooses between showing content and showing progress from the content view's
 * actual visibility.
 */
package com.meizu.media.ebook.common.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.BaseActivity;

public abstract class BaseLoadDataFragment extends BaseFragment {



    /**
     * Not assigned in this class; getContentView returns it unless a subclass overrides that
     * method.
     */
    View contentView;
    boolean contentShown;
    View emptyView;
    View progressView;
    View rootView;

    protected View getContentView(){
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Super runs first so tasks are cleaned; only the empty and progress references are
        // dropped, while contentView and rootView are kept.
        super.onDestroyView();
        contentShown = false;
        emptyView = null;
        progressView = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initEmptyViewAndProgressContainer();
    }

    @Nullable
    @Override
    public View getEmptyView() {
        return emptyView;
    }

    protected View getProgressContainer(){
        return progressView;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void showProgress(boolean animate) {
        if (getView() == null) return;
        // Uses progressView rather than the base mProgressContainer, with the same 500 ms delayed
        // fade-in.
        showView(progressView, true, 500);
    }

    public boolean isInProgress(){
        View view = getView();
        if(view==null) return false;
        if(progressView ==null) return false;
        // Because showProgress sets VISIBLE at once, this reports true even during the 500 ms
        // delay.
        return (progressView.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void hideProgress(boolean animate) {
        if (getView() == null) return;
        hideView(progressView, true);
    }

    protected void showContentView(boolean animate) {
        // The flag is set before the view check, so it records the request even when there is no
        // view yet.
        contentShown = true;

        if (getView() == null) return;

        final View content = getContentView();
        showView(content,animate);
    }

    @SuppressWarnings("ConstantConditions")
    protected void hideContentView(boolean animate) {
        contentShown = false;

        if (getView() == null) return;

        final View content = getContentView();
        content.animate().cancel();

        // The empty view is hidden along with the content.
        hideView(content, animate);
        hideView(emptyView, animate);
    }

    protected void setContentViewShown(boolean shown, boolean animate) {
        if(getContentView()==null) return;
        // Decides from the content view's real visibility, not from contentShown, so repeated
        // calls in the same state do nothing.
        if(shown && getContentView().getVisibility() == View.VISIBLE) return;
        if(!shown && getContentView().getVisibility() != View.VISIBLE) return;

        contentShown = shown;

        if (contentShown) {
            hideProgress(animate);
            showContentView(animate);
        } else {
            showProgress(animate);
            // Content disappears at once while progress fades in.
            hideContentView(false);
        }
    }

    protected void initEmptyViewAndProgressContainer() {
        if (rootView != null) {
            emptyView = rootView.findViewById(android.R.id.empty);
            progressView = rootView.findViewById(R.id.progress_container);
        }
    }

    @Override
    protected String getUID() {
        FragmentActivity activity = getActivity();
        return (activity == null || !(activity instanceof BaseActivity))?
                String.valueOf(Integer.MAX_VALUE):
                ((BaseActivity)activity).getAuthorityManager().getUid();
    }
}
