/*
 * Draws a bubble label placed over a parent RelativeLayout. setData stores the text, colour and
 * anchor point, splits out the first number in the text and measures the widths of the pieces.
 * onMeasure sizes the bubble from those widths, then sets its margins so it sits above the anchor
 * and clamps it inside the parent. onDraw paints a rounded background, then either an arrow
 * pointing at the anchor or two prize pictures at the sides, then the text with the number drawn
 * larger. setData has to run before the view is drawn, because onDraw reads the text and the
 * widths it sets.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meizu.media.ebook.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignInAwardView extends View {
    private Drawable leftPrizeDrawable, rightPrizeDrawable;
    private Paint paint;

    /** len = 4.7 dp */
    float horizontalPadding;
    /** len = 1.5 dp */
    float verticalPadding;
    /** textSize = 12 dp */
    float smallTextSize;
    /** larger text in middle of message, textSize = 16 dp */
    float largeTextSize;
    /** default typeface */
    Typeface typeface;

    private String text;
    private boolean hasPrizes;
    private int backgroundColor;
    /**
     * Parent coordinates the bubble points at. The view's bottom edge, where the arrow tip is, is
     * placed at anchorY.
     */
    private int anchorX;
    private int anchorY;
    /**
     * Set by updateLayoutMargins. It moves the arrow away from the centre by as much as the view
     * was pushed to stay inside the parent.
     */
    private int arrowOffset;
    private float density = getContext().getResources().getDisplayMetrics().density;

    /**
     * Cached on first use. The parent must supply RelativeLayout params.
     */
    RelativeLayout.LayoutParams layoutParams;

    /** len = 8 dp */
    float arrowWidth = 8 * density;
    /** len = 4 dp */
    float arrowHeight = 4 * density;

    private float textWidth = 0;
    /**
     * Prefix, number and suffix widths are set by updateTextMeasurements and are also used in
     * onDraw to place each piece of text.
     */
    private float prefixWidth;
    private float numberWidth;
    private float suffixWidth;
    private float spacing = 0;
    private boolean hasNumber = false;
    private int numberStart = 0;
    private String numberText = null;

    public SignInAwardView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SignInAwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SignInAwardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        leftPrizeDrawable = getResources().getDrawable(R.drawable.sign_in_left_prize);
        rightPrizeDrawable = getResources().getDrawable(R.drawable.sign_in_right_prize);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        horizontalPadding = 4.7f * density;
        verticalPadding = 1.5f * density;

        smallTextSize = 12 * density;
        largeTextSize = 16 * density;

        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        paint.setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example of the clamped case: with anchorX 20 and width 100 the view is pushed to margin
        // 0 and arrowOffset becomes 30. The arrow is then drawn at 50 - 30 = 20, which is the
        // anchor.
        float arrowCenterX = getWidth() / 2 - arrowOffset;
        float textOffset = 0;
        float left = horizontalPadding;

        // The left prize plus a 10 px gap pushes both the background and the text to the right.
        if (hasPrizes) {
            left += leftPrizeDrawable.getIntrinsicWidth() + 10;
            textOffset = leftPrizeDrawable.getIntrinsicWidth() + 10;
        }

        paint.setTextSize(largeTextSize);
        // The height is based on the large size even when all the text is small, so the background
        // keeps a fixed height.
        int bgHeight = (int) (measureTextHeight(paint) + verticalPadding * 2);
        float offset = 0;
        if(hasPrizes) {
            if (hasPrizes) {
                // If the prize picture is taller, the background moves down so its bottom lines up
                // with the picture's bottom.
                if (leftPrizeDrawable.getIntrinsicHeight() > bgHeight) {
                    offset = leftPrizeDrawable.getIntrinsicHeight() - bgHeight;
                }
            }
        }

        // The baseline sits one text size below the top padding, so the glyphs fit inside the
        // background.
        float textTop = verticalPadding + offset+  paint.getTextSize() - 1;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);

        RectF rect = new RectF(textOffset, offset, textOffset + horizontalPadding * 2 + textWidth,
                bgHeight+offset);
        canvas.drawRoundRect(rect, 5, 5, paint);

        // The arrow is a triangle below the background, drawn with the same fill colour. Prize
        // views have no arrow.
        if (!hasPrizes) {
            Path path = new Path();
            path.moveTo(arrowCenterX - arrowWidth / 2, bgHeight+offset);
            path.lineTo(arrowCenterX, bgHeight+offset +arrowHeight);
            path.lineTo(arrowCenterX + arrowWidth / 2, bgHeight+offset);
            path.lineTo(arrowCenterX - arrowWidth / 2, bgHeight+offset);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            draw(leftPrizeDrawable, canvas, 0, 0);
            draw(rightPrizeDrawable, canvas, getWidth()-rightPrizeDrawable.getIntrinsicWidth(), 0);

        }

        paint.setColor(0xFFFFFFFF);
        if (hasNumber) {
            // A number at the very start has no prefix to draw.
            if (numberStart != 0) {
                paint.setTextSize(smallTextSize);
                canvas.drawText(text.substring(0, numberStart), left, textTop, paint);
            }

            paint.setTextSize(largeTextSize);
            canvas.drawText(text.substring(numberStart, numberStart+numberText.length()), prefixWidth + left, textTop, paint);

            // When the number ends the text, this substring is empty and nothing visible is drawn.
            if (numberStart < text.length() - 1) {
                paint.setTextSize(smallTextSize);
                // The suffix is raised by a quarter of the size difference. At density 2 that is
                // (32 - 24) / 4 = 2 px.
                canvas.drawText(text.substring(numberStart+numberText.length()), left + prefixWidth + numberWidth, textTop - (largeTextSize - smallTextSize)/4, paint);
            }
        } else {
            paint.setTextSize(smallTextSize);
            canvas.drawText(text, left, textTop, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void updateLayoutMargins() {
        if (layoutParams == null) {
            layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        }

        if (layoutParams == null || TextUtils.isEmpty(text)) {
            return;
        }

        // update layout params
        int w = getMeasuredWidth();
        // The parent's width is the right limit for clamping.
        int parentWidth = ((View) getParent()).getWidth();

        int leftMargin = anchorX - w / 2;
        // Unclamped, the view is centred on anchorX and so is the arrow.
        arrowOffset = 0;
        // Example on the right side: with parent 300, w 100 and anchorX 290, the margin 240 is
        // clamped to 200 and arrowOffset is -40. The arrow is then drawn at 90 inside the view,
        // which is 290 in the parent.
        if (leftMargin < 0) {
            arrowOffset = 0 - (anchorX - w / 2);
            leftMargin = 0;
        } else if (leftMargin + w > parentWidth) {
            leftMargin = parentWidth - w;
            arrowOffset = leftMargin - (anchorX - w / 2);
        }
        layoutParams.leftMargin = leftMargin;

        int h = getMeasuredHeight();
        // The top margin puts the view's bottom edge, and the arrow tip, on anchorY.
        layoutParams.topMargin = anchorY - h;

        setLayoutParams(layoutParams);
    }

    /**
     * Draws the drawable at its intrinsic size with its top-left corner at (x, y).
     */
    protected void draw(Drawable drawable, Canvas canvas, int x, int y) {
        drawable.setBounds(x, y,x + drawable.getIntrinsicWidth(), y+ drawable.getIntrinsicHeight());
        drawable.draw(canvas);
    }

    private int measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height, rounded up and
        // padded by 2 px. For example, ascent -30.2 and descent 7.9 give ceil(38.1) + 2 = 41.
        return (int) (2 + Math.ceil(fontMetrics.descent - fontMetrics.ascent));
    }

    public void setData(String text, boolean hasPrizes, int bgColor, int anchorX, int anchorY) {
        this.text = text;
        this.hasPrizes = hasPrizes;
        this.backgroundColor = bgColor;
        this.anchorX = anchorX;
        this.anchorY = anchorY;

        updateTextMeasurements();
    }

    private void updateTextMeasurements() {
        // Matches an optional sign, then digits with an optional decimal part. In "Got 30 coins"
        // the number is "30", the prefix is "Got " and the suffix is " coins".
        Pattern numberPattern = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+");
        Matcher matcher = numberPattern.matcher(text);
        float textWidth = 0;
        numberText = null;
        numberStart = 0;
        hasNumber = false;
        paint.setTextSize(smallTextSize);
        // Text with no number is drawn entirely at the small size, so its whole width is used as
        // it is.
        textWidth = paint.measureText(text);

        if (matcher.find()) {
            hasNumber = true;
            numberText = matcher.group();
            numberStart = text.indexOf(numberText);
            if(numberStart >= 0 && numberStart < text.length()) {
                // When a number is found, the width is rebuilt from pieces measured at their own
                // sizes: a small prefix, a large number and a small suffix.
                textWidth = 0;
                prefixWidth = 0;
                if (numberStart > 0) {
                    paint.setTextSize(smallTextSize);
                    prefixWidth = paint.measureText(text.substring(0, numberStart));
                    textWidth += prefixWidth;
                }

                paint.setTextSize(largeTextSize);
                numberWidth = paint.measureText(text.substring(numberStart, numberStart+numberText.length()));
                textWidth += numberWidth;

                if (numberStart < text.length() - 1) {
                    paint.setTextSize(smallTextSize);
                    suffixWidth = paint.measureText(text.substring(numberStart+numberText.length()));
                    textWidth += suffixWidth;
                }
            }
        }

        this.textWidth = textWidth;
        invalidate();
        // The size and the margins depend on the text, so they are measured again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (TextUtils.isEmpty(text)) {
            // Zero specs measure the view at its minimum size. Returning here also skips the
            // margin update, which needs text.
            super.onMeasure(0, 0);
            return;
        }

        // Example at density 2: a text width of 100 plus 2 × 9.4 px padding gives 118.
        int measuredWidth = (int) (horizontalPadding * 2 + textWidth);
        if (hasPrizes) {
            // The 20 px covers the 10 px gap beside each prize picture that onDraw leaves.
            measuredWidth += leftPrizeDrawable.getIntrinsicWidth() + rightPrizeDrawable.getIntrinsicWidth() +20;
        }

        paint.setTextSize(largeTextSize);
        // The arrow height is always reserved below the background, including when prizes are
        // shown.
        int measuredHeight = (int) (2 * verticalPadding + measureTextHeight(paint) + arrowHeight);
        if (hasPrizes) {
            measuredHeight = (int) Math.max(measuredHeight, leftPrizeDrawable.getIntrinsicHeight() + arrowHeight);
        }

        // With AT_MOST specs, View's default measuring takes the given sizes as the measured size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST));
        // After super.onMeasure, so the margins are placed by the size just measured.
        updateLayoutMargins();
    }
}
