/*
 * Reserves space below each RecyclerView item and draws a 2 px divider inside that gap.
 * getItemOffsets adds topSpacing plus 2 px to the bottom of each item. onDrawOver places the
 * divider topSpacing below the child's bottom margin and insets it by leftMargin from both padded
 * edges. The system horizontal divider is the default, and setDivider swaps it by resource id
 * through the stored context.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meizu.media.ebook.common.R;

import flyme.support.v7.widget.RecyclerView;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    private int topSpacing;
    private int leftMargin;
    private Context context;

    public ItemDecoration(Context context) {
        topSpacing = context.getResources()
                .getDimensionPixelSize(R.dimen.distance_15);
        leftMargin = context.getResources()
                .getDimensionPixelSize(R.dimen.distance_12);
        divider = context.getResources().getDrawable(
                android.R.drawable.divider_horizontal_bright);
        this.context = context;
    }

    public void setDivider(int drawableId){
        divider=context.getResources().getDrawable(drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Keeps any offsets already in outRect and extends only the bottom. Example: if
        // distance_15 resolves to 45 px, every item gets 47 px below it, 45 of spacing and 2 for
        // the divider.
        outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom+topSpacing+2);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no divider, only the default decoration drawing runs.
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider's top sits topSpacing below the child's bottom margin edge, so it fills
            // the last 2 px of the gap reserved in getItemOffsets.
            int top = child.getBottom() + params.bottomMargin+topSpacing;
            divider.setBounds(leftMargin + left, top, right-leftMargin , top + 2);
            divider.draw(c);
        }
    }
}
