/*
 * Draws ten small figures in two rows of five as a progress meter. Each full tenth of progress
 * shows image 5 of a figure, the leftover fraction picks image 0 to 5, and the remaining slots
 * show image 0. setProgress stores the value and redraws. onDraw asks getBitmaps for the images,
 * and addBitmap picks a girl or boy figure from each slot's position. The view's size is fixed
 * from the bitmaps and spacings and ignores the parent's constraints.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.media.ebook.common.R;

import java.util.ArrayList;
import java.util.List;

public class EBPersonProgressView extends View {

    private List<Bitmap> girlBitmaps;
    private List<Bitmap> boyBitmaps;
    private float density;
    private int rowSpacing;
    private float horizontalSpacing = 0f;
    private float rowStep;
    private double progress = 0;

    public EBPersonProgressView(Context context) {
        super(context);
        loadBitmaps();
    }

    public EBPersonProgressView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        loadBitmaps();
    }

    public EBPersonProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmaps();
    }

    private void loadBitmaps(){
        boyBitmaps = new ArrayList<>(6);
        girlBitmaps = new ArrayList<>(6);
        // Each list is indexed 0 to 5 in this order, and getBitmaps selects the image for a slot
        // by that index.
        boyBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_boy));
        boyBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_boy_10));
        boyBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_boy_20));
        boyBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_boy_30));
        boyBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_boy_40));
        boyBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_boy_50));
        girlBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_girl));
        girlBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_girl_10));
        girlBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_girl_20));
        girlBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_girl_30));
        girlBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_girl_40));
        girlBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_girl_50));
        density = getContext().getResources().getDisplayMetrics().density;
        // The row gap is 10 dp truncated to whole pixels, while the horizontal gap stays a float
        // of 20 dp.
        rowSpacing = (int)(10 * density);
        horizontalSpacing = 20 * density;
        // Vertical offset of the second row: one figure height plus the row gap, taken from the
        // first boy bitmap.
        rowStep = boyBitmaps.get(0).getHeight() + rowSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row reads girl, boy, girl, boy, girl, so the width is two boy widths, three girl
        // widths and four gaps. The height is two boy heights plus one row gap.
        setMeasuredDimension((int)(boyBitmaps.get(0).getWidth()*2 + girlBitmaps.get(0).getWidth()*3 + horizontalSpacing*4), boyBitmaps.get(0).getHeight()*2 + rowSpacing);
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    private void addBitmap(List<Bitmap> bitmaps, int index){
        int size = bitmaps.size();
        // Slots 0 to 4 put girls on even positions and slots 5 to 9 put girls on odd positions, so
        // both rows get the same girl, boy, girl, boy, girl pattern.
        if(size < 5){
            if(size % 2 == 0){
                bitmaps.add(girlBitmaps.get(index));
            }else{
                bitmaps.add(boyBitmaps.get(index));
            }
        }else{
            if(size % 2 == 1){
                bitmaps.add(girlBitmaps.get(index));
            }else{
                bitmaps.add(boyBitmaps.get(index));
            }
        }
    }

    private List<Bitmap> getBitmaps(){
        double localProgress = progress;
        List<Bitmap> bitmaps = new ArrayList<>(10);
        // Progress above 1 yields an empty list, so nothing is drawn.
        if(localProgress > 1){
            return bitmaps;
        }
        // Each step above 0.1 fills one slot with image 5; for example, 0.26 adds two full slots
        // and leaves about 0.06.
        while(localProgress > 0.1){
            addBitmap(bitmaps, 5);
            localProgress -= 0.1;
        }
        // Ten full slots leave no room for a remainder image.
        if(bitmaps.size() == 10){
            return bitmaps;
        }
        // The remainder selects an image in steps of 0.02. Continuing the example, 0.06 lies in
        // [0.05, 0.07) and gets image 3, while zero or negative progress gets image 0.
        if(localProgress < 0.01){
            addBitmap(bitmaps, 0);
        }else if(localProgress < 0.03){
            addBitmap(bitmaps, 1);
        }else if(localProgress < 0.05){
            addBitmap(bitmaps, 2);
        }else if(localProgress < 0.07){
            addBitmap(bitmaps, 3);
        }else if(localProgress < 0.09){
            addBitmap(bitmaps, 4);
        }else{
            addBitmap(bitmaps, 5);
        }
        // Pads with image 0 up to ten slots; for 0.26 that gives two image 5, one image 3 and
        // seven image 0.
        while(bitmaps.size() < 10){
            addBitmap(bitmaps, 0);
        }
        return bitmaps;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        int left = 0;
        int top = 0;
        int count = 0;
        for(Bitmap bitmap: getBitmaps()){
            // top is a row index of 0 or 1, so the second row is drawn rowStep pixels down.
            canvas.drawBitmap(bitmap, left, top * rowStep, null);
            left = (int) (left + (bitmap.getWidth() + horizontalSpacing));
            count++;
            // After the fifth figure the cursor wraps back to the left edge of the second row.
            if(count == 5){
                left = 0;
                top = 1;
            }
        }

    }
}
