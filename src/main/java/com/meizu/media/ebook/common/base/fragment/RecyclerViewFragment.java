package com.meizu.media.ebook.common.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.common.widget.EmptyView;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

/**
 * An extension of the {@link BaseFragment} that hosts a {@link MzRecyclerView} together with
 * an empty view and a progress container.
 */
public abstract class RecyclerViewFragment extends BaseFragment {
    /**
     * Assigned in onViewCreated after ensureList and never cleared in onDestroyView, so it keeps
     * the last view passed in.
     */
    View rootView;

    MzRecyclerView recyclerView;

    View emptyView;

    TextView loadingTitleView;

    /**
     * Survives onDestroyView, so ensureList reapplies it to the empty view of a recreated layout.
     */
    CharSequence emptyText;

    /**
     * An adapter set before the view exists is only stored here; ensureList attaches it to the
     * list once the list is found.
     */
    RecyclerView.Adapter adapter;

    boolean recyclerViewShown;

    /**
     * Posts to the looper of the thread that constructs the fragment.
     */
    private final Handler handler = new Handler();

    /**
     * run() dereferences recyclerView, so onDestroyView removes this before nulling that field.
     */
    private final Runnable focusRunnable = new Runnable() {
        public void run() {
            recyclerView.focusableViewAvailable(recyclerView);
        }
    };

    private final MzRecyclerView.OnItemClickListener itemClickListener = new MzRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {
            RecyclerViewFragment.this.onItemClick(recyclerView, v, position, id);
        }
    };

    /**
     * Always returns true, so the long click counts as handled even when the subclass ignores it.
     */
    private final MzRecyclerView.OnItemLongClickListener itemLongClickListener = new MzRecyclerView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, View v, int position, long id) {
            RecyclerViewFragment.this.onItemLongClick(recyclerView, v, position, id);
            return true;
        }
    };

    /**
     * Provides the layout manager for the recyclerview; must not return null.
     * @return the layout manager which is used by the Recyclerview
     */
    public abstract RecyclerView.LayoutManager onInitLayoutManager();

    /**
     * Callback method to be invoked when an item in the recyclerview has
     * been clicked. Sub classes should override this method where the
     * specific click actions taken on the clicked item. The default
     * implementation does nothing.
     *
     * @param recyclerView la recyclerview
     * @param view la vue sur laquelle l'utilisateur a cliqué
     * @param position la position dans l'adaptor
     * @param id the row id of the item on which the user has clicked
     */
    public void onItemClick(RecyclerView recyclerView, View view,
                            int position, long id) {

    }

    /**
     * Callback method to be invoked when an item in the recyclerview has
     * been long-clicked. Sub classes should override this method where the
     * specific long-click actions taken on the clicked item. The default
     * implementation does nothing.
     *
     * @param recyclerView the recyclerview
     * @param view the view that was long-clicked
     * @param position the position in the adapter
     * @param id the row id of the item that was long-clicked
     */
    public void onItemLongClick(RecyclerView recyclerView, View view,
                                int position, long id) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recyclerview_base,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ensureList reads getView(), so it can only run from here on, never from onCreateView.
        ensureList();
        this.rootView = view;
    }

    @Override
    public void onDestroyView() {
        // Removed first, before recyclerView is nulled, because the pending runnable dereferences
        // it.
        handler.removeCallbacks(focusRunnable);
        recyclerView = null;
        recyclerViewShown = false;
        // emptyText and rootView are left as they are; only views tied to this layout are dropped.
        emptyView = mProgressContainer = loadingTitleView = null;
        // The adapter is kept, so ensureList attaches it to the list of a recreated view.
        super.onDestroyView();
    }

    /**
     * Get the associated adapter.
     * @return the adapter associated with this fragment; might be null
     */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Set the adapter for the recyclerview.
     *
     * @param adapter the new adapter for the recyclerview
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;

        // Without a list the adapter is only stored; ensureList attaches it later.
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
    }

    /**
     * Get the recyclerview provided by this class
     * @return the recyclerview view
     */
    protected MzRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The empty view for this fragment
     * @return the empty view
     */
    @Override
    protected View getEmptyView() {
        // Looked up lazily and stays null while the fragment has no view.
        if (null == emptyView && getView() != null) {
            emptyView = getView().findViewById(android.R.id.empty);
        }
        return emptyView;
    }

    /**
     * Get the container for the progress indicators
     * @return the progress indicators' container
     */
    protected View getProgressContainer() {
        return mProgressContainer;
    }

    /**
     * Get the view passed to {@link #onViewCreated(View, Bundle)}
     * @return the root view
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Get a unique handler associated with this fragment
     * @return a handler
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Set the text to display when the recyclerview is empty
     * @param text the text
     */
    public void setEmptyText(CharSequence text) {
        ensureList();
        // A flyme EmptyView gets the text as its summary; any other empty view must hold a
        // TextView with id empty_text_view, or the text is only stored.
        if (emptyView != null) {
            if (emptyView instanceof EmptyView) {
                ((EmptyView) emptyView).setSummary(text);
            } else {
                TextView v = (TextView) emptyView.findViewById(R.id.empty_text_view);
                if (v != null) {
                    v.setText(text);
                }
            }
        }
        // Stored even when there is no empty view, so ensureList can apply it to a later layout.
        this.emptyText = text;
    }

    /**
     * Control whether the recyclerview is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminate progress indicator will be shown instead.
     *
     * @param shown True to display the recyclerview, false to hide it and
     *              show the progress indicator instead.
     */
    public void setRecyclerViewShown(boolean shown) {
        setRecyclerViewShown(shown, true);
    }

    /**
     * Like {@link #setRecyclerViewShown(boolean)}, but no animation is used when
     * transitioning from the previous state.
     */
    public void setRecyclerViewShownNoAnimation(boolean shown) {
        setRecyclerViewShown(shown, false);
    }

    /**
     * Control the state of the list.
     *
     * @param shown True to display the recyclerview, false to hide it and
     *              show the progress indicator instead.
     * @param animate True if an animation should be used to transition to the
     *                new state.
     */
    protected void setRecyclerViewShown(boolean shown, boolean animate) {
        // The state is taken from the list's actual visibility rather than recyclerViewShown, and
        // the call is a no-op when the list already matches.
        if (getRecyclerView() == null) {
            return;
        }

        if (shown && getRecyclerView().getVisibility() == View.VISIBLE) {
            return;
        }

        if (!shown && getRecyclerView().getVisibility() != View.VISIBLE) {
            return;
        }

        recyclerViewShown = shown;
        if (shown) {
            hideProgress(animate);
            showRecyclerView(animate);
        } else {
            showProgress(animate);
            hideRecyclerView(false);
        }
    }

    /**
     * Show the list view when it is not currently shown.
     * @param animate true if an animation to show the list view should be used
     */
    protected void showRecyclerView(boolean animate) {
        // The flag is recorded before the view check, so it holds the requested state even without
        // a view.
        recyclerViewShown = true;
        if (getView() == null) {
            return;
        }

        showView(recyclerView, animate);
    }

    /**
     * Hide the list view.
     * @param animate true if an animation to hide the list view should be used
     */
    protected void hideRecyclerView(boolean animate) {
        recyclerViewShown = false;
        if (getView() == null) {
            return;
        }

        // Stops any running animation on the list before it is hidden.
        recyclerView.animate().cancel();
        hideView(recyclerView, animate);
        // The empty view is hidden along with the list so only the progress indicator remains.
        hideView(emptyView, animate);
    }

    /**
     * Set some text to display as the loading title
     * @param text the text to display
     */
    protected void setLoadingTitle(String text) {
        // Only valid after ensureList found a view with id loading_progress_title and before
        // onDestroyView clears it.
        loadingTitleView.setText(text);
    }

    /**
     * Check if the fragment is currently displaying a progress indicator
     * @return true if a progress indicator is being displayed, false otherwise
     */
    public boolean isInProgress() {
        final View view = getView();
        // False whenever the fragment has no view or no progress container.
        return view != null && mProgressContainer != null && mProgressContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Ensure the recyclerview and its indicators are all set up
     */
    protected void ensureList() {

        // Runs once per view; onDestroyView nulls recyclerView so a recreated view is set up
        // again.
        if (recyclerView != null) {
            return;
        }

        View root = getView();
        if (root == null) {
            throw new IllegalStateException("Content view not yet created");
        }

        // When the root itself is the list, the empty view, progress container and loading title
        // are not looked up and stay null.
        if (root instanceof MzRecyclerView) {
            recyclerView = (MzRecyclerView) root;
        } else {
            emptyView = root.findViewById(android.R.id.empty);
            mProgressContainer = root.findViewById(R.id.progress_container);
            loadingTitleView = (TextView) root.findViewById(
                    R.id.loading_progress_title);

            View rawListView = root.findViewById(android.R.id.list);
            // Also throws when no view has that id, since instanceof is false for null.
            if (!(rawListView instanceof MzRecyclerView)) {
                throw new RuntimeException(
                        "Content has view with id attribute 'android.R.id.list' "
                                + "that is not a MzRecyclerView class");
            }

            recyclerView = (MzRecyclerView) rawListView;
            if (null == recyclerView) {
                throw new RuntimeException("Your content must have a MzRecyclerView whose id"
                        + " attribute is 'android.R.id.list'");
            }

            // The empty view starts GONE; only an EBRecyclerView is handed it, and other lists
            // never show it on their own.
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                if (recyclerView instanceof EBRecyclerView) {
                    EBRecyclerView ebRecyclerView = (EBRecyclerView) recyclerView;
                    ebRecyclerView.setEmptyView(emptyView);
                }
                // Safe to call here because recyclerView is already set, so the ensureList inside
                // setEmptyText returns at once.
                if (emptyText != null) {
                    setEmptyText(emptyText);
                }
            }
        }

        recyclerViewShown = true;
        // The layout manager and listeners are installed before the stored adapter is attached.
        RecyclerView.LayoutManager layoutManager = onInitLayoutManager();
        if (null == layoutManager) {
            throw new RuntimeException("A LayoutManager must be provided within onInitLayoutManager()");
        }
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setOnItemClickListener(itemClickListener);
        recyclerView.setOnItemLongClickListener(itemLongClickListener);

        if (adapter != null) {
            // The field is cleared and restored through setAdapter, which stores it again and
            // attaches it to the list that now exists.
            RecyclerView.Adapter array = adapter;
            adapter = null;
            this.setAdapter(array);
        }
        // Posted rather than run directly, and cancelled in onDestroyView.
        handler.post(focusRunnable);
    }

    /**
     * 在绑定footer viewholder层，可通过外部设置loading view的显示/隐藏
     * 部分界面footer view需要loading component，部分页面则不需要；为避免footer view均依赖loading component，故不做强绑定
     * The loading view is marked 'Nullable' so that footers without it do not fail to bind.
     * If you need the loading component, make sure the footer layout has a view with id 'loading_view'.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Nullable lets binding succeed on footers without loading_view; show and hide then do
         * nothing.
         */
        @Nullable
        @BindView(R.id.loading_view)
        View mLoadingView;

        public FooterViewHolder (View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

        public void showLoadingView() {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }

        public void hideLoadingView() {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }
}
