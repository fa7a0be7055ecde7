/*
 * Draws a RecyclerView item while it is dragged. onDraw raises the active item's elevation above
 * every sibling and keeps the old value in a view tag. clearView reads that tag back to restore
 * the elevation and resets the translation. Because of the tag, the lift happens once per drag, so
 * clearView must run before the view can be lifted again.
 */
package com.meizu.media.ebook.common.utils;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

/** How a dragged item is drawn: moved by translation and, on Lollipop, lifted by elevation. */
public class ItemTouchUIUtilImpl {

    public static class Lollipop implements ItemTouchUIUtil {
        private static final int TAG_ELEVATION = com.meizu.media.ebook.common.R.id.utils_item_touch_elevation;
        private static final float LIFT_DP = 6f;

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState,
                           boolean isCurrentlyActive) {
            // A null tag means this drag has not lifted the view yet.
            if (isCurrentlyActive && view.getTag(TAG_ELEVATION) == null) {
                float original = ViewCompat.getElevation(view);
                float max = 0;
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    if (child != view) max = Math.max(max, ViewCompat.getElevation(child));
                }
                // Elevation is in pixels, so the lift is scaled by density; for example, a highest
                // sibling at 4px with density 3 gives 4 + 6 × 3 = 22px.
                ViewCompat.setElevation(view, max + LIFT_DP * view.getResources().getDisplayMetrics().density);
                view.setTag(TAG_ELEVATION, original);
            }
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState,
                               boolean isCurrentlyActive) {
        }

        @Override
        public void clearView(View view) {
            Object original = view.getTag(TAG_ELEVATION);
            // Only a Float saved by onDraw is restored; otherwise the elevation stays as it is.
            if (original instanceof Float) ViewCompat.setElevation(view, (Float) original);
            view.setTag(TAG_ELEVATION, null);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }

        @Override
        public void onSelected(View view) {
        }
    }
}
