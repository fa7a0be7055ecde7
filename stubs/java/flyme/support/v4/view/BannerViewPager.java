// Stand-in for the Flyme support library's flyme.support.v4.view.BannerViewPager: a ViewPager of banners that
// loops (pager positions run on past the banner count, position % count is the banner) and, with auto fling
// on, moves to the next banner every few seconds while shown and not paused.
package flyme.support.v4.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BannerViewPager extends ViewPager {
    private static final long FLING_DELAY = 5000;
    private static final int LOOP = 1000;
    private BannerViewPagerAdapter bannerAdapter;
    private boolean autoFling;
    private boolean paused;

    private final Runnable fling = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) setCurrentItem(getCurrentItem() + 1, true);
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoFling(boolean autoFling) {
        this.autoFling = autoFling;
        schedule();
    }

    public void setBannerAdapter(BannerViewPagerAdapter adapter) {
        bannerAdapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                int count = bannerAdapter.getCount();
                return count > 1 ? count * LOOP : count;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = bannerAdapter.createView(position % bannerAdapter.getCount());
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        int count = adapter.getCount();
        if (count > 1) setCurrentItem(count * LOOP / 2 - (count * LOOP / 2) % count, false);
        schedule();
    }

    public void pause() {
        paused = true;
        schedule();
    }

    public void resume() {
        paused = false;
        schedule();
    }

    private void schedule() {
        removeCallbacks(fling);
        if (autoFling && !paused) postDelayed(fling, FLING_DELAY);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) schedule();
        else removeCallbacks(fling);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(fling);
        super.onDetachedFromWindow();
    }

    /** The banners: how many there are, and the view of each. */
    public abstract static class BannerViewPagerAdapter {
        public abstract int getCount();

        public abstract View createView(int position);
    }
}
