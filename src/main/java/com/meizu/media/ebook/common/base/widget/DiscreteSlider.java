/*
 * Slider geometry is worked out from the view's width, padding and edge(). The track runs between
 * the two edges, and tick p sits at tickX(p), a fraction p / (tickMarkCount - 1) along it.
 * onMeasure asks for the height of the tallest of tick, bar and thumb. onDraw paints the bar, then
 * the ticks, then the thumb centred on tickX(position). onTouchEvent turns an x coordinate into
 * the nearest tick, and clamp keeps position within 0 to tickMarkCount - 1 on every path that sets
 * it.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meizu.media.ebook.common.R;

/**
 * Horizontal slider that stops only at tickMarkCount evenly spaced positions, 0 to
 * tickMarkCount - 1. A touch moves the thumb to the nearest position and reports it when it
 * changes; setPosition moves the thumb without reporting.
 */
public class DiscreteSlider extends View {

    /**
     * Called only from touch handling, once per change, with the new position; never from
     * setPosition.
     */
    public interface OnDiscreteSliderChangeListener {
        void onPositionChanged(int position);
    }

    /**
     * Set once in the constructor and at least 2, so tickMarkCount - 1 is never zero as a divisor.
     */
    private int tickMarkCount;
    private float tickMarkRadius;
    private int position;
    private float horizontalBarThickness;
    private float backdropStrokeWidth;
    /**
     * Can become null through setThumb(null); the geometry, measuring and drawing code then leave
     * the thumb out.
     */
    private Drawable thumb;
    /**
     * fillPaint fills the bar and the ticks, and strokePaint draws their outlines.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private final RectF bar = new RectF();
    private OnDiscreteSliderChangeListener listener;

    public DiscreteSlider(Context context) {
        this(context, null);
    }

    public DiscreteSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The defaults are in dp scaled by density: at density 2, a 4dp tick radius is 8px and the
        // 1dp stroke is 2px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSlider, defStyle, 0);
        // At least two positions, so the track always has a start and an end.
        tickMarkCount = Math.max(2, a.getInteger(R.styleable.DiscreteSlider_tickMarkCount, 5));
        tickMarkRadius = a.getDimension(R.styleable.DiscreteSlider_tickMarkRadius, 4 * density);
        horizontalBarThickness = a.getDimension(R.styleable.DiscreteSlider_horizontalBarThickness, 4 * density);
        backdropStrokeWidth = a.getDimension(R.styleable.DiscreteSlider_backdropStrokeWidth, density);
        fillPaint.setColor(a.getColor(R.styleable.DiscreteSlider_backdropFillColor, Color.LTGRAY));
        strokePaint.setColor(a.getColor(R.styleable.DiscreteSlider_backdropStrokeColor, Color.GRAY));
        thumb = a.getDrawable(R.styleable.DiscreteSlider_thumb);
        // This must come after tickMarkCount is read, since clamp bounds the value by it.
        position = clamp(a.getInteger(R.styleable.DiscreteSlider_position, 0));
        a.recycle();
        if (thumb == null) {
            thumb = getResources().getDrawable(R.drawable.discrete_slider_thumb);
        }
        // The stroke style and width are applied once here; no setter changes them afterwards.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(backdropStrokeWidth);
    }

    public void setOnDiscreteSliderChangeListener(OnDiscreteSliderChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Out-of-range positions are clamped to the first or last tick.
     */
    public void setPosition(int position) {
        this.position = clamp(position);
        // No layout is requested because the position does not change the size, and the listener
        // is not called.
        invalidate();
    }

    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        // A new thumb can change both the measured height and edge(), so layout runs again.
        requestLayout();
        invalidate();
    }

    public void setBackdropFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setBackdropStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    private int clamp(int p) {
        // With 5 ticks, -1 becomes 0, 7 becomes 4, and 2 stays 2.
        return Math.min(Math.max(p, 0), tickMarkCount - 1);
    }

    // Half the widest of thumb and tick, kept free at both ends so neither is cut off.
    private float edge() {
        float half = thumb == null ? 0 : thumb.getIntrinsicWidth() / 2f;
        // For example, a thumb 24px wide with an 8px tick radius and a 2px stroke gives max(12,
        // 10) = 12px at each end.
        return Math.max(half, tickMarkRadius + backdropStrokeWidth);
    }

    private float trackLeft() {
        return getPaddingLeft() + edge();
    }

    private float trackWidth() {
        // Kept at zero or more when the view is narrower than its padding and edges; a zero width
        // leaves touches unable to move the thumb.
        return Math.max(0, getWidth() - getPaddingRight() - edge() - trackLeft());
    }

    private float tickX(int p) {
        // With the track starting at 20, a width of 800 and 9 ticks, tick 3 sits at 20 + 800 * 3 /
        // 8 = 320.
        return trackLeft() + trackWidth() * p / (tickMarkCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A tick needs its diameter plus the stroke on both sides: a 4px radius with a 1px stroke
        // needs 10px, which beats a 4px bar.
        float content = Math.max(2 * tickMarkRadius + 2 * backdropStrokeWidth, horizontalBarThickness);
        if (thumb != null) {
            content = Math.max(content, thumb.getIntrinsicHeight());
        }
        int height = (int) Math.ceil(content) + getPaddingTop() + getPaddingBottom();
        // The width comes from the minimum width and the spec; resolveSize lets an AT_MOST spec
        // cap the height and an EXACTLY spec replace it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The vertical centre of the area inside the padding, shared by bar, ticks and thumb.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = horizontalBarThickness / 2;
        bar.set(trackLeft(), cy - half, trackLeft() + trackWidth(), cy + half);
        // Fill first and then outline so the stroke stays visible; the ticks are drawn afterwards
        // over the bar.
        canvas.drawRoundRect(bar, half, half, fillPaint);
        canvas.drawRoundRect(bar, half, half, strokePaint);
        for (int i = 0; i < tickMarkCount; i++) {
            canvas.drawCircle(tickX(i), cy, tickMarkRadius, fillPaint);
            canvas.drawCircle(tickX(i), cy, tickMarkRadius, strokePaint);
        }
        if (thumb != null) {
            // The thumb is centred on its tick at its intrinsic size, rounded to whole pixels.
            int x = Math.round(tickX(position));
            int w = thumb.getIntrinsicWidth() / 2;
            int h = thumb.getIntrinsicHeight() / 2;
            thumb.setBounds(x - w, Math.round(cy) - h, x + w, Math.round(cy) + h);
            thumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider does not consume the touch, so it passes on to the views behind.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag away.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            // ACTION_DOWN falls through to here, so a single tap already jumps the thumb to the
            // nearest tick.
            case MotionEvent.ACTION_MOVE:
                float width = trackWidth();
                // The nearest tick: with 9 ticks on a 800px track, x 610 past the track start
                // gives 610 / 100 = 6.1, so position 6.
                int p = width <= 0 ? position
                        : clamp(Math.round((event.getX() - trackLeft()) * (tickMarkCount - 1) / width));
                // The listener hears only real changes; moving within the same tick's half-spacing
                // calls nothing.
                if (p != position) {
                    position = p;
                    invalidate();
                    if (listener != null) {
                        listener.onPositionChanged(p);
                    }
                }
                // Consuming the down and move events keeps the rest of the gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
                // A lift counts as a click, so click listeners and accessibility see it; the
                // position was already set while moving.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the position it last reached.
                return true;
        }
        // Other actions, such as a second pointer, are left to View's handling.
        return super.onTouchEvent(event);
    }
}
