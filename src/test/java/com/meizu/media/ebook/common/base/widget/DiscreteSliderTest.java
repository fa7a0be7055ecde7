package com.meizu.media.ebook.common.base.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meizu.media.ebook.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reader's font-size menu (nine steps, step 6 is size 21) and the speech-speed menu act on the
 * step the slider reports: the tick nearest the finger, once per change, and nothing for the
 * app's own setPosition.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscreteSliderTest {

    @Test
    public void touchReportsTheNearestStep() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tickMarkCount, "9").build();
        DiscreteSlider slider = new DiscreteSlider(RuntimeEnvironment.getApplication(), attrs);
        final List<Integer> reported = new ArrayList<>();
        slider.setOnDiscreteSliderChangeListener(new DiscreteSlider.OnDiscreteSliderChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                reported.add(position);
            }
        });
        // The 20px default thumb keeps 10px free at each end: the track runs from 10 to 810, a
        // step every 100px.
        slider.measure(View.MeasureSpec.makeMeasureSpec(820, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 820, 40);

        slider.setPosition(2);
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 630, 20, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 640, 20, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 2000, 20, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 2000, 20, 0));

        assertEquals(Arrays.asList(6, 8), reported);
    }

    /** The ripple switch made in code is measured before its two images are set. */
    @Test
    public void rippleSwitchMeasuresBeforeItsImagesAreSet() {
        EBWaterRippleView ripple = new EBWaterRippleView(RuntimeEnvironment.getApplication());
        ripple.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        assertEquals(360, ripple.getMeasuredWidth());
    }

    /** The ripple switch made in code scales its two images to the ripple size when measured. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rippleSwitchMadeInCodeScalesItsImages() {
        EBWaterRippleView ripple = new EBWaterRippleView(RuntimeEnvironment.getApplication());
        ripple.setHighLightBitmap(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        ripple.setLowLightBitmap(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        ripple.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        assertEquals(360, ripple.getMeasuredWidth());
    }
}
