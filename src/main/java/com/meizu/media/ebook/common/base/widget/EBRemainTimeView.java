/*
 * Draws a countdown as hours, minutes and seconds in three outlined boxes split by two colon
 * separators, ticking once a second on the view's handler while attached. refreshTime splits
 * remainSeconds into the three fields; in target mode it first recomputes remainSeconds from the
 * clock. updateMetrics runs inside onMeasure and turns the current digit text into box sizes that
 * onMeasure and onDraw both use. Attaching starts the tick and detaching stops it; when the count
 * reaches zero the tick stops and the Callback is notified.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.utils.ScreenUtils;

public class EBRemainTimeView extends View {
    public static int MODE_REMAIN = 0;
    public static int MODE_TARGET = 1;

    private TextPaint textPaint;
    private Paint strokePaint;
    private int textColor;
    /**
     * These starting values are replaced in initAttributes by 6 dp and 1.5 dp.
     */
    private int boxPaddingVertical = 24;
    private int boxPaddingHorizontal = 9;
    private float fontBottom;
    private int mode = 0;
    private long targetTime = 0;
    /**
     * Seconds that getTime subtracts from the clock; set by regulateTime.
     */
    private long timeOffset = 0;
    /**
     * Source of the displayed time: in remain mode the tick counts it down, and in target mode
     * refreshTime overwrites it from the clock.
     */
    private int remainSeconds;
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;
    private String separator = ":";
    private float textSize;
    private int hoursTextWidth, minutesTextWidth, secondsTextWidth, separatorTextWidth;
    private float textBoxHeight;
    private float boxHeight;
    private float strokeWidth;
    private int separatorBoxWidth;
    private float hoursBoxWidth;
    private float digitBoxWidth;
    private float minutesBoxWidth;
    private float secondsBoxWidth;
    private RectF rect = new RectF();
    private Handler handler;
    private Callback callback;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {

            // At zero the runnable posts no further tick and fires the callback; otherwise it
            // counts down one second and reposts itself one second later.
            if (remainSeconds == 0) {
                getHandler().removeCallbacks(tickRunnable);
                if (callback != null) {
                    callback.onTimeComplete();
                }
                return;
            } else {
                remainSeconds--;
            }
            // Going from 360000 to 359999 takes hours from 100 to 99, so "%02d" prints two digits
            // instead of three, and the width is measured again.
            if (remainSeconds == 360000 - 1) {
                requestLayout();
            }
            refreshTime();
            invalidate();
            getHandler().postDelayed(tickRunnable, 1000);
        }
    };

    public EBRemainTimeView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public EBRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public EBRemainTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.EBRemainTimeView, defStyle, 0);

        // Defaults are opaque red text and a 48 px text size.
        textColor = typedArray.getColor(R.styleable.EBRemainTimeView_textColor, 0xffff0000);
        textSize = typedArray.getDimensionPixelSize(R.styleable.EBRemainTimeView_textSize, 48);
        // The default 360005 seconds splits into 100 hours, 0 minutes and 5 seconds.
        remainSeconds = typedArray.getInteger(R.styleable.EBRemainTimeView_remainTime, 360000 + 5);
        typedArray.recycle();

        boxPaddingVertical = ScreenUtils.dp2Px(getContext(), 6.0f);
        boxPaddingHorizontal = ScreenUtils.dp2Px(getContext(), 1.5f);
        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        strokePaint = new Paint();
        // The 2 px stroke is added once to each box width and to the box height in updateMetrics.
        strokeWidth = 2;
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(textColor);
        strokePaint.setAntiAlias(true);
    }

    private void updateMetrics() {
        refreshTime();
        // Digits are measured with the same typeface onDraw uses for them, and the separator with
        // the bold default, so the measured widths match what is drawn.
        textPaint.setTypeface(Typeface.create("DINPro-medium", Typeface.NORMAL));
        hoursTextWidth = (int) textPaint.measureText(String.format("%02d", hours));
        minutesTextWidth = (int) textPaint.measureText(String.format("%02d", minutes));
        secondsTextWidth = (int) textPaint.measureText(String.format("%02d", seconds));
        fontBottom = textPaint.getFontMetrics().bottom;
        // Box height is the font's bottom metric plus vertical padding on both sides, plus one
        // stroke width.
        textBoxHeight = fontBottom + boxPaddingVertical * 2;
        boxHeight = textBoxHeight + strokeWidth;

        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        separatorTextWidth = (int) textPaint.measureText(separator);
        separatorBoxWidth = separatorTextWidth + boxPaddingHorizontal * 2;

        digitBoxWidth = hoursTextWidth + boxPaddingHorizontal * 2;
        // Each box fits its own two- or three-digit text: 50 px of text, 3 px padding per side and
        // a 2 px stroke give 50 + 6 + 2 = 58 px.
        hoursBoxWidth = hoursTextWidth + boxPaddingHorizontal * 2 + strokeWidth;
        minutesBoxWidth = minutesTextWidth + boxPaddingHorizontal * 2 + strokeWidth;
        secondsBoxWidth = secondsTextWidth + boxPaddingHorizontal * 2 + strokeWidth;
    }

    /**
     * Applies at the next refreshTime; nothing is redrawn here.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Must be on the same scale as getTime (seconds since boot minus timeOffset), because
     * refreshTime subtracts one from the other; it matters only in MODE_TARGET.
     */
    public void setTargetTime(long epochSeconds) {
        targetTime = epochSeconds;
        requestLayout();
        refreshTime();
        invalidate();
    }

    public void regulateTime(long sctOffsetSeconds) {
        this.timeOffset = sctOffsetSeconds;
    }

    private long getTime() {
        // Seconds since boot from the monotonic clock, shifted back by timeOffset.
        return SystemClock.elapsedRealtime() / 1000 - timeOffset;
    }

    public void setRemainTime(int seconds) {
        // Layout is requested because a change in the number of hour digits changes the measured
        // width.
        remainSeconds = seconds;
        requestLayout();
        refreshTime();
        invalidate();
    }

    public void setColor(@ColorInt int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        strokePaint.setColor(textColor);
        invalidate();
    }

    public void setCallBack(Callback callBack) {
        this.callback = callBack;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public void start() {
        // getHandler returns null until the view is attached, so start does nothing before that;
        // removing the runnable first keeps a single tick pending.
        handler = getHandler();
        if (null != handler) {
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    public void stop() {
        if (null != handler) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    private void refreshTime() {
        if (mode == MODE_TARGET) {
            // Target mode: remaining time is target minus now, clamped at 0, so a past target
            // shows 00:00:00.
            this.remainSeconds = (int) (targetTime - getTime());
            if (remainSeconds < 0){
                remainSeconds = 0;
            }
        }
        // Example: 3725 seconds gives 5 seconds, 2 minutes and 1 hour.
        seconds = remainSeconds % 60;
        minutes = (remainSeconds % 3600) / 60;
        hours = (remainSeconds / 60) / 60;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputes the box sizes from the current digits before the widths below use them.
        updateMetrics();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            // Wrap content: three digit boxes, two separator boxes and padding. Otherwise the
            // given width is used, and the height includes padding.
            setMeasuredDimension((int)(paddingLeft + paddingRight + hoursBoxWidth + minutesBoxWidth + secondsBoxWidth + separatorBoxWidth * 2), (int) (boxHeight + paddingTop + paddingBottom));
        } else {
            setMeasuredDimension(width, (int) (boxHeight + getPaddingTop() + getPaddingBottom()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        textPaint.setTypeface(Typeface.create("DINPro-medium", Typeface.NORMAL));
        // Boxes run left to right: hours at the left padding, minutes after one separator gap,
        // seconds after two. Each text starts one horizontal padding inside its box, with its
        // baseline at top padding plus vertical padding plus half the text size.
        drawBox(paddingLeft, paddingTop, hoursBoxWidth, boxHeight, canvas);
        canvas.drawText(String.format("%02d", hours), paddingLeft + boxPaddingHorizontal, paddingTop + boxPaddingVertical + textSize / 2.0f, textPaint);
        drawBox(paddingLeft + hoursBoxWidth + separatorBoxWidth, paddingTop, minutesBoxWidth, boxHeight, canvas);
        canvas.drawText(String.format("%02d", minutes), paddingLeft + hoursBoxWidth + separatorBoxWidth + boxPaddingHorizontal, paddingTop + boxPaddingVertical + textSize / 2.0f, textPaint);
        drawBox(paddingLeft + hoursBoxWidth + minutesBoxWidth + separatorBoxWidth * 2, paddingTop, secondsBoxWidth, boxHeight, canvas);
        canvas.drawText(String.format("%02d", seconds), paddingLeft + hoursBoxWidth + minutesBoxWidth + separatorBoxWidth * 2 + boxPaddingHorizontal, paddingTop + boxPaddingVertical + textSize / 2.0f, textPaint);

        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Separators are centred in their gaps: the second gap's centre is hours plus minutes plus
        // 1.5 separator widths, and the first's is hours plus half a separator width, each minus
        // half the separator's text width.
        canvas.drawText(separator, paddingLeft + hoursBoxWidth + minutesBoxWidth + separatorBoxWidth * 1.5f - separatorTextWidth / 2, paddingTop + boxPaddingVertical + textSize / 2.0f, textPaint);
        canvas.drawText(separator, paddingLeft + hoursBoxWidth + separatorBoxWidth / 2 - separatorTextWidth / 2, paddingTop + boxPaddingVertical + textSize / 2.0f, textPaint);
    }

    private RectF drawBox(float x,float y,float w,float h,Canvas c){
        // Left and top are inset by half the stroke so the stroke stays inside the box; right and
        // bottom are inset by a full stroke width. Corners get a 4 px radius.
        rect.set(x + strokeWidth / 2.0f,y + strokeWidth / 2.0f,w + x - strokeWidth,h + y - strokeWidth);
        c.drawRoundRect(rect,4,4,strokePaint);
        return new RectF(x,y,x+w,y+h);
    }

    /**
     * Called from the tick when the remaining time reaches zero.
     */
    public interface Callback {
        void onTimeComplete();
    }
}
