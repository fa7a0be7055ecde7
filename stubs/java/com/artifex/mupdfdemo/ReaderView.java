// Stand-in for MuPDF's viewer sample (com.artifex.mupdfdemo) ReaderView: shows the adapter's views one
// at a time, filling the view.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

public class ReaderView extends AdapterView<Adapter> {
    private Adapter adapter;
    private int current;
    private View displayed;

    public interface ViewMapper {
        void applyToView(View view);
    }

    public ReaderView(Context context) {
        super(context);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        displayed = null;
        removeAllViewsInLayout();
        setDisplayedViewIndex(current);
    }

    @Override
    public View getSelectedView() {
        // This stub returns the displayed view, unlike MuPDF's sample ReaderView, which throws
        // UnsupportedOperationException from getSelectedView.
        return displayed;
    }

    @Override
    public void setSelection(int position) {
        // This stub moves to the given page, unlike MuPDF's sample ReaderView, which throws
        // UnsupportedOperationException from setSelection.
        setDisplayedViewIndex(position);
    }

    public View getDisplayedView() {
        return displayed;
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    /** Shows view i, kept within the adapter's range. */
    public void setDisplayedViewIndex(int i) {
        if (adapter == null || adapter.getCount() == 0) {
            current = Math.max(0, i);
            return;
        }
        i = Math.max(0, Math.min(i, adapter.getCount() - 1));
        if (displayed != null && i == current) {
            return;
        }
        current = i;
        View old = displayed;
        removeAllViewsInLayout();
        displayed = adapter.getView(i, old, this);
        addViewInLayout(displayed, 0, generateDefaultLayoutParams(), true);
        requestLayout();
        invalidate();
        onMoveToChild(i);
    }

    public void applyToChildren(ViewMapper mapper) {
        for (int i = 0; i < getChildCount(); i++) {
            mapper.applyToView(getChildAt(i));
        }
    }

    /** Called when view i has become the displayed one. */
    protected void onMoveToChild(int i) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (displayed != null) {
            displayed.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (displayed != null) {
            displayed.layout(0, 0, right - left, bottom - top);
        }
    }
}
