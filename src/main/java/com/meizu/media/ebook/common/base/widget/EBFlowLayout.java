/*
 * Arranges children left to right in rows, starting a new row when the next child, margins
 * included, would pass the available width. onMeasure and onLayout each run the same wrapping
 * pass, and onLayout stores the rows and their heights in lines and lineHeights before placing
 * children. A child with a left margin of distance_20 that begins the first or a new row has
 * distance_4 taken from that margin. reducedChildren, shared by both passes, records those
 * children so the next measure can restore the margin. Children need MarginLayoutParams, which
 * generateLayoutParams supplies for inflated children.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.media.ebook.common.R;

import java.util.ArrayList;
import java.util.List;

public class EBFlowLayout extends ViewGroup {
    private List<List<View>> lines = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();
    private List<View> reducedChildren = new ArrayList<>();

    public EBFlowLayout(Context context) {
        this(context, null);
    }

    public EBFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;

        int width = 0;
        int height = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // remove returns true only for a child reduced earlier, and its margin is put back
            // before the row checks run again.
            if (reducedChildren.remove(childView)) {
                lp.leftMargin += getResources().getDimensionPixelOffset(R.dimen.distance_4);
            }
            // A first child, or one that starts a row, whose left margin equals distance_20 has
            // distance_4 taken off. Each measure pass first restores earlier reductions, so a
            // child is reduced only while it still starts a row.
            if(i == 0 && lp.leftMargin == getResources().getDimensionPixelOffset(R.dimen.distance_20)) {
                lp.leftMargin -= getResources().getDimensionPixelOffset(R.dimen.distance_4);
                reducedChildren.add(childView);
            }
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            childView.setLayoutParams(lp);
            // A child that no longer fits starts a new row. If its margin was reduced here,
            // childWidth shrinks by the same amount, so the new row's width matches the final
            // margin.
            if (lineWidth + childWidth > sizeWidth) {
                if(lp.leftMargin == getResources().getDimensionPixelOffset(R.dimen.distance_20)) {
                    lp.leftMargin -= getResources().getDimensionPixelOffset(R.dimen.distance_4);
                    reducedChildren.add(childView);
                    childWidth -= getResources().getDimensionPixelOffset(R.dimen.distance_4);
                }
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            childView.setLayoutParams(lp);
            // The last child closes the final row. With no children, width and height stay 0.
            if (i == count - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // An EXACTLY spec keeps the given size; otherwise the size is the widest row and the sum
        // of row heights. For example, a 300 px limit and three 120 px children give rows of 240
        // and 120, so the width is 240.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if(i == 0 && lp.leftMargin == getResources().getDimensionPixelOffset(R.dimen.distance_20)) {
                lp.leftMargin -= getResources().getDimensionPixelOffset(R.dimen.distance_4);
                reducedChildren.add(child);
            }
            // The first child always has lineWidth 0 here, so if it alone is wider than the view,
            // an empty row of height 0 is recorded before it.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                if(lp.leftMargin == getResources().getDimensionPixelOffset(R.dimen.distance_20)) {
                    lp.leftMargin -= getResources().getDimensionPixelOffset(R.dimen.distance_4);
                    reducedChildren.add(child);
                }
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }
            child.setLayoutParams(lp);
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // The row still open after the loop is added, so lines is never empty.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = 0;
        int top = 0;

        int lineNum = lines.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // Hidden children keep their row place from the loop above but are not laid out or
                // advanced past.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = 0;
            // Each row starts back at the left edge, one row height lower.
            top += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

}
