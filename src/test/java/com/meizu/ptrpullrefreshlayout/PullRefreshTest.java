/*
 * Builds a PtrPullRefreshLayout holding a DownLoadRecyclerView in a bare activity, links the list
 * to the layout as its header refresh, and drives them with synthetic touch events. A pull from y
 * 10 down to 600 must call onPullDownRefreshPre exactly once. After pulling is disabled and the
 * first refresh is marked finished, the same gesture must not call it again.
 */
package com.meizu.ptrpullrefreshlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pull down on the message list's refresh layout asks the list's listener for fresh data. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshTest {

    @Test
    public void pullDownReachesTheListListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtrPullRefreshLayout layout = new PtrPullRefreshLayout(activity);
        DownLoadRecyclerView list = new DownLoadRecyclerView(activity);
        layout.addView(list);
        activity.setContentView(layout);
        // A one-element array lets the anonymous listener update the count.
        final int[] refreshes = {0};
        list.setOnLoadMoreListener(new DownLoadRecyclerView.OnLoadMoreListener() {
            @Override
            public void onPullDownRefreshPre() {
                refreshes[0]++;
            }

            @Override
            public void onPullUpLoadMorePre() {
            }
        });
        // Ties the layout's pull gesture to this list, so a pull reaches the list's listener.
        list.setHeaderRefresh(layout);

        touch(layout, MotionEvent.ACTION_DOWN, 10);
        // Two moves, 190 and then 590 pixels below the down point, form a long downward pull.
        touch(layout, MotionEvent.ACTION_MOVE, 200);
        touch(layout, MotionEvent.ACTION_MOVE, 600);
        touch(layout, MotionEvent.ACTION_UP, 600);
        assertEquals(1, refreshes[0]);

        list.setEnablePull(false);
        // Ending the first refresh means the second gesture is judged only by
        // setEnablePull(false), not by a refresh still running.
        list.onLoadRefreshFinish();
        touch(layout, MotionEvent.ACTION_DOWN, 10);
        touch(layout, MotionEvent.ACTION_MOVE, 600);
        touch(layout, MotionEvent.ACTION_UP, 600);
        assertEquals(1, refreshes[0]);
    }

    private static void touch(PtrPullRefreshLayout layout, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Every event uses x 50; its down time and event time are both now, and metaState is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        layout.dispatchTouchEvent(event);
        // dispatchTouchEvent handles the event before returning, so it is recycled right after.
        event.recycle();
    }
}
