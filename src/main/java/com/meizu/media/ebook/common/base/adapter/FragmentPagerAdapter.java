/*
 * Pages are built in one fragment transaction per pager update. instantiateItem and destroyItem
 * queue attach, add and detach calls on a shared transaction, which whichever of them runs first
 * opens. finishUpdate commits that transaction at once and clears it. setPrimaryItem tracks the
 * single page whose menu and user-visible hint are switched on; every page made here starts with
 * both off. Pager state is not saved (saveState returns null, restoreState does nothing), so pages
 * come back only through their fragment tags.
 */
package com.meizu.media.ebook.common.base.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * A PagerAdapter whose pages are fragments that stay in the FragmentManager once made: a page
 * that leaves the pager is detached, not removed, and is found again by its tag
 * ("android:switcher:" + pager id + ":" + getItemId). Subclasses may override the tag
 * (makeFragmentName) and instantiateItem.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    /**
     * The transaction of the update in progress, or null between updates; nothing queued on it
     * takes effect until finishUpdate commits it.
     */
    private FragmentTransaction mCurTransaction = null;
    /**
     * The page last made primary, whose menu and user-visible hint are on; compared by identity.
     */
    private Fragment mCurrentPrimaryItem = null;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The tag comes from the container's id and the page's id: for example, a pager with id 42
        // at position 3 uses "android:switcher:42:3".
        final long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        // A fragment with this tag is still in the manager after an earlier detach, so it is
        // reattached rather than built again; getItem runs only when no such fragment exists.
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }
        // A page that is not the current primary one starts with its menu and visible hint off;
        // setPrimaryItem turns them on when the pager selects it.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment and its tag in the manager, so the next instantiateItem for
        // this id finds and reattaches it.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Flags change only when the primary page changes. The old page loses its menu and hint
        // and the new page gains them, and a null object just clears the primary page.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(View container) {
        if (mCurTransaction != null) {
            // Commits now, even after the activity has saved its state, so the pages exist before
            // the pager looks up their views; clearing the field makes the next update open a new
            // transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager pairs a page's view with its object by identity with the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /** The page's stable id, by default its position; it names the page's fragment tag. */
    public long getItemId(int position) {
        // Two positions that return the same id share one tag, and so one fragment.
        return position;
    }

    protected String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
