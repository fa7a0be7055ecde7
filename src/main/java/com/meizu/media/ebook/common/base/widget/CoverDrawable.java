/*
 * Draws a generated book cover: a background colour chosen from the title's hash, the title on up
 * to two lines, an inset border, the file type taken from the path's extension, and a short
 * underline. draw paints into the drawable's bounds, while drawSmall paints only the background
 * and type into a given bitmap. setData is the only way to supply the title, which both need.
 * Spacing is scaled by screen density in the constructor.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meizu.media.ebook.common.utils.ScreenUtils;

public class CoverDrawable extends Drawable {
    private String title;
    private String type;
    private int backgroundColor;
    private int titleColor = 0xffffffff;
    private int lightTextColor = Color.parseColor("#66ffffff");
    private int borderColor = Color.parseColor("#19ffffff");

    /**
     * Pixel sizes scaled from density in the constructor, except borderWidth, which stays at 2
     * pixels.
     */
    private int topMargin;
    private int padding;
    private int borderWidth;
    private int underlineInset;
    private int titleTextSize = 40;
    private int typeTextSize = 40;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // background colors of the default cover, picked by the last digit of the title's hash
    private final int colorBlue = Color.parseColor("#2d96e4");
    private final int colorCyan = Color.parseColor("#00c0d1");
    private final int colorGray = Color.parseColor("#83a0bb");

    private float density;


    public CoverDrawable(Context context) {

        density = ScreenUtils.getDensity(context);

        topMargin = (int) (29 * density);
        padding = (int) (5 * density);
        borderWidth = 2;
        underlineInset = (int) (13 * density);
        titleTextSize = (int) (14 * density);
        typeTextSize = (int) (10 * density);
    }

    /**
     * The type becomes the upper-cased text after the last dot, so "novel.txt" gives "TXT". A null
     * path, or one with no dot, keeps the previous type.
     */
    public void setData(String title, String path) {
        this.title = title;

        if (path != null) {
            int pos = path.lastIndexOf('.');
            if (pos > -1) {
                type = path.substring(pos + 1).toUpperCase();
            }
        }
        invalidateSelf();
    }

    /**
     * Does not invalidate, so the new type appears only on a later draw.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void drawSmall(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The last character of the hash's decimal text is a digit even for a negative hash.
        // Digits 0 to 2 pick blue, 3 to 5 cyan and 6 to 9 gray, so a hash of -1234567 ends in 7
        // and gives gray. A null title throws here.
        String hashCode = String.valueOf(title.hashCode());
        String lastDigitalString = hashCode.substring(hashCode.length() - 1, hashCode.length());
        int lastDigital = Integer.parseInt(lastDigitalString);
        if (lastDigital < 3) {
            backgroundColor = colorBlue;
        } else if (lastDigital < 6) {
            backgroundColor = colorCyan;
        } else {
            backgroundColor = colorGray;
        }

        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        final float roundPx = 2 * density;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lightTextColor);
        paint.setTextSize(14 * density);

        if (!TextUtils.isEmpty(type)) {
            float textWidth = paint.measureText(type);
            float textX = width / 2 - textWidth / 2;
            // Centres the type horizontally and puts its baseline just below the vertical middle.
            float textY = height / 2 + paint.getFontMetrics().bottom + 1 * density;
            canvas.drawText(type, textX, textY, paint);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Nothing is drawn, not even the background, until a non-empty title is set.
        if (TextUtils.isEmpty(title)) return;
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();

        // Same colour rule as drawSmall, so a title gets the same colour in both.
        String hashCode = String.valueOf(title.hashCode());
        String lastDigitalString = hashCode.substring(hashCode.length() - 1, hashCode.length());
        int lastDigital = Integer.parseInt(lastDigitalString);
        if (lastDigital < 3) {
            backgroundColor = colorBlue;
        } else if (lastDigital < 6) {
            backgroundColor = colorCyan;
        } else {
            backgroundColor = colorGray;
        }

        canvas.drawColor(backgroundColor);


        // Title size follows the bounds height and overrides the constructor's value: a
        // 400-pixel-tall cover uses 40-pixel text.
        titleTextSize = height / 10;
        paint.setTextSize(titleTextSize);
        paint.setColor(titleColor);

        // Text starts inside the border, at twice the padding plus the border width, and may use
        // the width minus twice that. At density 3 and width 300, padding is 15, textLeft 32 and
        // textMostRight 236.
        int textLeft = padding * 2 + borderWidth;
        int textMostRight = width - textLeft * 2;
        String showTitle1 = title;
        String showTitle2 = null;
        float titleWidth = paint.measureText(title);
        // A title that fits on one line is drawn whole, and one between one and two lines wide is
        // split where breakText stops. A longer title keeps its first line and cuts the second 30
        // pixels short so the added "..." fits.
        if (titleWidth > textMostRight && titleWidth < 2 * textMostRight) {
            int charCount = paint.breakText(title, true, textMostRight, null);
            showTitle1 = title.substring(0, charCount);
            showTitle2 = title.substring(charCount);
        } else if (titleWidth >= 2 * textMostRight) {
            int charCount = paint.breakText(title, true, textMostRight, null);
            showTitle1 = title.substring(0, charCount);
            String secondTitle = title.substring(charCount);
            charCount = paint.breakText(secondTitle, true, textMostRight - 30, null);
            showTitle2 = secondTitle.substring(0, charCount) + "...";
        }
        canvas.drawText(showTitle1, textLeft, topMargin + titleTextSize, paint);
        if (!TextUtils.isEmpty(showTitle2)) {
            // The second baseline sits one text height plus 18 pixels below the first.
            canvas.drawText(showTitle2, textLeft, topMargin + titleTextSize * 2 + 18, paint);
        }

        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        Rect frontRect = new Rect();
        // The border is inset by padding on every side.
        frontRect.set(padding, padding,
                width - padding, height - padding);
        canvas.drawRect(frontRect, paint);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lightTextColor);
        paint.setTextSize(typeTextSize);

        if (!TextUtils.isEmpty(type)) {
            float typeLen = paint.measureText(type);
            // The type sits in the bottom-right corner, with its right end and baseline textLeft
            // plus 2 dp from the edges.
            float typeX = width - textLeft - typeLen - 2 * density;
            float typeY = height - textLeft - 2 * density;
            canvas.drawText(type, typeX, typeY, paint);
        }

        // The underline's y assumes a second title line, so it stays in the same place whether the
        // title takes one line or two; its length equals underlineInset.
        float lineY = topMargin + titleTextSize * 2 + 18 + underlineInset;
        paint.setStrokeWidth(2);
        canvas.drawLine(textLeft, lineY,
                textLeft + underlineInset, lineY, paint);
        paint.setStrokeWidth(1);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
