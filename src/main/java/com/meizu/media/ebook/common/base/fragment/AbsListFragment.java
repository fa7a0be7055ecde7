package com.meizu.media.ebook.common.base.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.media.ebook.common.R;

/**
 * This class is similar to ListFragment, but does not include support for loading data and
 * managing a Loader.
 */
public abstract class AbsListFragment extends BaseFragment {

    /**
     * Handler on the thread that builds the fragment; it only carries focusRunnable, so
     * onDestroyView can remove it.
     */
    private final Handler handler = new Handler();

    /**
     * Posted by ensureList so the list reports itself focusable after setup returns. run()
     * dereferences listView, so it must be removed before listView is cleared.
     */
    private final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            listView.focusableViewAvailable(listView);
        }
    };

    /**
     * Forwards clicks to onListItemClick. The cast holds because ensureList only ever assigns a
     * ListView to listView.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onListItemClick((ListView) parent, view, position, id);
        }
    };

    /**
     * Kept even before the view exists; ensureList pushes it into the list once the list is found.
     */
    ListAdapter adapter;

    AbsListView listView;

    View emptyView;

    View progressContainer;

    CharSequence emptyText;

    /**
     * Mirrors list visibility so setListShown can ignore repeated calls. It is reset with the view
     * because a new view starts with the list visible.
     */
    boolean listShown;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolves the list as soon as the view exists, so later setters find it ready.
        ensureList();
    }

    @Override
    public void onDestroyView() {
        // Removed before listView is nulled, so a pending focus callback cannot run against a null
        // list.
        handler.removeCallbacks(focusRunnable);
        listView = null;
        listShown = false;
        super.onDestroyView();
    }

    /**
     * This method will be called when an item in the list is selected. Subclasses should
     * override. Subclasses can call getAbsListView().getItemAtPosition(position) if they need to
     * access the data associated with the selected item.
     *
     * @param l
     *         The ListView where the click happened
     * @param v
     *         The view that was clicked within the ListView
     * @param position
     *         The position of the view in the list
     * @param id
     *         The row id of the item that was clicked
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    /**
     * Provide the adapter for the list view.
     *
     * @param adapter
     *         listview adapter
     */
    public void setListAdapter(ListAdapter adapter) {
        // keeping the current adapter
        ListAdapter current = this.adapter;
        // setting the given adapter
        this.adapter = adapter;

        // Before the view exists the adapter is only stored; ensureList applies it later.
        if (listView != null) {
            // the widget is already available set the new adapter now
            listView.setAdapter(adapter);
        }
    }

    public void setSelection(int position) {
        // ensureList throws IllegalStateException if this is called before the view is created.
        ensureList();
        listView.setSelection(position);
    }

    /**
     * Get the position of the currently selected list item.
     */
    public int getSelectedItemPosition() {
        ensureList();
        return listView.getSelectedItemPosition();
    }

    /**
     * Get the row ID of the currently selected list item.
     */
    public long getSelectedItemId() {
        ensureList();
        return listView.getSelectedItemId();
    }

    /**
     * The default content for a ListFragment has a TextView that can be shown when the list is
     * empty. If you would like to have it shown, call this method to supply the text it should
     * use.
     */
    public void setEmptyText(CharSequence text) {
        ensureList();
        if (emptyView != null) {
            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_text_view);
            if (emptyTextView != null) {
                emptyTextView.setText(text);
            }
        }
        // Stored as well, so text set before the empty view exists is applied when ensureList
        // finds it.
        emptyText = text;
    }

    /**
     * Control whether the list is being displayed. You can make it not displayed if you are
     * waiting for the initial data to show in it. During this time an indeterminant progress
     * indicator will be shown.
     *
     * @param shown
     *         {@code true} to show the list, {@code false} to hide it.
     */
    public void setListShown(boolean shown) {
        setListShown(shown, true);
    }

    /**
     * Like {@link #setListShown(boolean)}, but no animation is used when transitioning from the
     * previous state.
     *
     * @param shown
     *         {@code true} to show the list, {@code false} to hide it.
     */
    public void setListShownNoAnimation(boolean shown) {
        setListShown(shown, false);
    }

    /**
     * Control whether the list is being displayed. You can make it not displayed if you are
     * waiting for the initial data to show in it. During this time an indeterminant progress
     * indicator will be shown.
     *
     * @param shown
     *         {@code true} to show the list, {@code false} to hide it.
     * @param animate
     *         If {@code true}, an animation will be used to transition to the new state.
     */
    protected void setListShown(boolean shown, boolean animate) {
        // Already in the requested state: nothing runs, so repeated calls do not restart
        // animations.
        if (listShown == shown) return;
        listShown = shown;
        if (shown) {
            hideProgress(animate);
            showListView(animate);
        } else {
            showProgress(animate);
            // The list is always hidden at once; only the progress indicator follows animate.
            hideListView(false);
        }
    }

    /**
     * @return The {@link ListAdapter} backing the list displayed in this fragment.
     */
    public ListAdapter getListAdapter() {
        return adapter;
    }

    @SuppressWarnings("ConstantConditions")
    protected void showListView(boolean animate) {
        // Does nothing once the view is gone. While the view exists, listView is expected to be
        // non-null.
        if (getView() == null) return;

        final View content = listView;
        // Cancel must come before VISIBLE. A pending fade-out sets GONE from its cancel callback,
        // which would otherwise undo this call.
        content.animate().cancel();
        content.setVisibility(View.VISIBLE);

        if (animate) {
            content.setAlpha(0F);
            // setListener(null) drops a hide listener the view's animator may still hold, which
            // would set GONE when this fade-in ends.
            content.animate().alpha(1F).setDuration(
                    getResources().getInteger(android.R.integer.config_mediumAnimTime))
                    .setListener(null).start();
        } else {
            content.setAlpha(1F);
        }
    }

    protected void hideListView(boolean animate) {
        if (getView() == null) return;

        final View content = listView;
        content.animate().cancel();

        if (animate) {
            content.setAlpha(1F);
            // GONE is set on both end and cancel, so an interrupted fade never leaves a
            // transparent but laid-out view.
            content.animate().alpha(0F).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator anim) {
                }

                @Override
                public void onAnimationEnd(Animator anim) {
                    content.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator anim) {
                    content.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator anim) {
                }
            }).start();
        } else {
            content.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showProgress(boolean animate) {
        if (getView() == null) return;

        // progressContainer is null when the root is itself a ListView or has no
        // R.id.progress_container; progress calls then do nothing.
        final View progress = progressContainer;
        if (progress != null) {
            progress.animate().cancel();
            progress.setVisibility(View.VISIBLE);

            if (animate) {
                progress.setAlpha(0F);
                progress.animate().alpha(1F)
                        .setDuration(
                                getResources()
                                        .getInteger(android.R.integer.config_mediumAnimTime))
                        .setListener(null).start();
            } else {
                progress.setAlpha(1F);
            }
        }
    }

    @Override
    protected void hideProgress(boolean animate) {
        if (getView() == null) return;

        final View progress = progressContainer;
        if (progress != null) {
            // Cancel first so a running fade-in cannot leave the indicator visible after this
            // hide.
            progress.animate().cancel();

            if (animate) {
                progress.animate().alpha(0F).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator anim) {
                    }

                    @Override
                    public void onAnimationEnd(Animator anim) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator anim) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator anim) {
                    }
                }).setDuration(
                        getResources().getInteger(android.R.integer.config_mediumAnimTime)).start();
            } else {
                progress.setVisibility(View.GONE);
            }
        }
    }

    protected AbsListView getAbsListView() {
        return listView;
    }

    /**
     * Resolves the list once per view. Either the root is a ListView, or it must hold a ListView
     * with id android.R.id.list. The empty view (android.R.id.empty) and R.id.progress_container
     * are optional.
     */
    protected void ensureList() {
        if (listView != null) return;

        final View root = getView();
        if (root == null) {
            throw new IllegalStateException("Content view not yet created");
        }

        if (root instanceof ListView) {
            listView = (ListView) root;
        } else {
            emptyView = root.findViewById(android.R.id.empty);
            progressContainer = root.findViewById(R.id.progress_container);

            View rawListView = root.findViewById(android.R.id.list);
            if (!(rawListView instanceof ListView)) {
                throw new RuntimeException(
                        "Content has view with id attribute 'android.R.id.list' "
                                + "that is not a ListView class"
                );
            }
            listView = (ListView) rawListView;
            if (listView == null) {
                throw new RuntimeException(
                        "Your content must have a ListView whose id attribute is "
                                + "'android.R.id.list'"
                );
            }
            if (emptyView != null) {
                listView.setEmptyView(emptyView);
                if (emptyText != null) {
                    // Reapplies text set before the view existed. listView is already assigned, so
                    // the nested ensureList returns at once.
                    setEmptyText(emptyText);
                }
            }
        }
        // A newly found list is visible, so the flag starts true.
        listShown = true;
        listView.setOnItemClickListener(itemClickListener);
        if (this.adapter != null) {
            // The stored adapter is routed through setListAdapter now that listView is set.
            final ListAdapter adapter = this.adapter;
            this.adapter = null;
            setListAdapter(adapter);
        }

        // Make sure the list view is focusable for keyboard and DPAD navigation
        handler.post(focusRunnable);
    }
}
