/*
 * Extends ScrollView with two optional callbacks, both fed from onScrollChanged. Every scroll
 * change is forwarded to the scroll listener. Before that, the first-draw listener's anchor view
 * is tested against the visible vertical window, from scrollY to scrollY plus this view's measured
 * height. Once the anchor overlaps that window, onFirstDraw runs and the listener is dropped, so
 * it fires at most once per registration. The test only runs when a scroll happens, so an anchor
 * that is already visible at layout does not fire until the first scroll.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class EBookScrollView extends ScrollView {

    private OnChildFirstDrawListener childFirstDrawListener;
    private OnScrollChangeListener scrollChangeListener;

    public EBookScrollView(Context context) {
        super(context);
    }

    public EBookScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBookScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The first-draw check runs before the scroll listener is notified. Clearing the field
        // after firing keeps later scrolls from calling onFirstDraw again.
        if(childFirstDrawListener!=null){
            if(isViewInRange(childFirstDrawListener.anchorView, getMeasuredHeight())){
                childFirstDrawListener.onFirstDraw();
                childFirstDrawListener = null;
            }
        }
        if(scrollChangeListener != null){
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * posY is the height of the visible window. Edges that only touch count as overlap, because
     * both comparisons are inclusive. Example: scrollY 300 and posY 800 give a window of
     * 300..1100. A rect from top 1000 to bottom 1200 overlaps it, so the result is true.
     */
    private boolean isViewInRange(View view, int posY){
        Rect rect = new Rect();

        // 获取view的绘图显示区域
        view.getDrawingRect(rect);

        //现在，rect里保存的是view的显示rect,原点为view的左上角，且xy
        //的方向是从左上到右下
        //需要将置换为父view的坐标系（这里就是Scrollview）：
        offsetDescendantRectToMyCoords(view, rect);
        // 获取scrollview的显示区域
        //通常情况下，view的rect，会有一部分区域超出scrollview的显示区域，因此，如果
        //出现重叠的情况，那么view的rect的top值，会比scrollview的top大，而bottom则相反。
        //但是不管怎样，肯定都是有交集的，比较top和bottom就行。
        return rect.bottom >= getScrollY() && rect.top <= getScrollY() + posY;
    }

    public void setOnChildFirstDrawListener(OnChildFirstDrawListener childFirstDrawListener){
        this.childFirstDrawListener = childFirstDrawListener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener scrollChangeListener){
        this.scrollChangeListener = scrollChangeListener;
    }

    /**
     * Holds the view whose entry into the scroll window triggers onFirstDraw. The outer class
     * reads the private anchorView directly, which Java allows for nested classes.
     */
    public static abstract class OnChildFirstDrawListener {

        private View anchorView;

        public OnChildFirstDrawListener(View view) {
            anchorView = view;
        }

        public abstract void onFirstDraw();
    }

    public interface OnScrollChangeListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
