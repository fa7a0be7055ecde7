// Stand-in for FBReaderJ's ZLAndroidPaintContext (org.geometerplus.zlibrary.ui.android.view), with
// the header/footer, chapter title, selection and highlight calls the app added: draws on an
// Android Canvas with Paints.
package org.geometerplus.zlibrary.ui.android.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.Shader;

import org.geometerplus.zlibrary.core.image.ZLImageData;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.core.view.ZLPaintContext;
import org.geometerplus.zlibrary.ui.android.image.InputStreamImageData;
import org.geometerplus.zlibrary.ui.android.util.ZLAndroidColorUtil;

public final class ZLAndroidPaintContext extends ZLPaintContext {
    private final Canvas myCanvas;
    private final int myWidth;
    private final int myHeight;
    private final Paint myTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint myFillPaint = new Paint();
    private final Paint myLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint myHFPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint myChapterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint myImagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int mySpaceWidth = -1;
    private int myStringHeight = -1;
    private int myDescent = -1;

    public ZLAndroidPaintContext(Canvas canvas, int width, int height, int scrollbarWidth) {
        myCanvas = canvas;
        myWidth = width - scrollbarWidth;
        myHeight = height;
        myTextPaint.setLinearText(false);
        myTextPaint.setSubpixelText(true);
    }

    private static void setFont(Paint paint, String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        paint.setTypeface(AndroidFontUtil.typeface(family, bold, italic));
        paint.setTextSize(size);
        paint.setUnderlineText(underline);
        paint.setStrikeThruText(strikeThrough);
    }

    private static void setColor(Paint paint, ZLColor color) {
        final int alpha = paint.getAlpha();
        paint.setColor(ZLAndroidColorUtil.rgb(color));
        paint.setAlpha(alpha);
    }

    @Override
    public Canvas getCanvas() {
        return myCanvas;
    }

    @Override
    public int getWidth() {
        return myWidth;
    }

    @Override
    public int getHeight() {
        return myHeight;
    }

    @Override
    public void setFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        setFont(myTextPaint, family, size, bold, italic, underline, strikeThrough);
        mySpaceWidth = -1;
        myStringHeight = -1;
        myDescent = -1;
    }

    @Override
    public void setTextColor(ZLColor color) {
        setColor(myTextPaint, color);
    }

    @Override
    public void setTextAlpha(int alpha) {
        myTextPaint.setAlpha(alpha);
    }

    @Override
    public void setFillColor(ZLColor color) {
        setColor(myFillPaint, color);
    }

    public void setFillColor(ZLColor color, int alpha) {
        myFillPaint.setColor(ZLAndroidColorUtil.rgb(color));
        myFillPaint.setAlpha(alpha);
    }

    public void setFillAlpha(int alpha) {
        myFillPaint.setAlpha(alpha);
    }

    @Override
    public void setLineColor(ZLColor color) {
        setColor(myLinePaint, color);
    }

    @Override
    public void setLineWidth(float width) {
        myLinePaint.setStrokeWidth(width);
    }

    @Override
    public int getSpaceWidth() {
        if (mySpaceWidth == -1) {
            mySpaceWidth = (int) (myTextPaint.measureText(" ") + 0.5f);
        }
        return mySpaceWidth;
    }

    @Override
    public int getStringWidth(char[] string, int offset, int length) {
        return (int) (myTextPaint.measureText(string, offset, length) + 0.5f);
    }

    @Override
    public int getStringHeight() {
        if (myStringHeight == -1) {
            myStringHeight = (int) (myTextPaint.getTextSize() + 0.5f);
        }
        return myStringHeight;
    }

    @Override
    public int getDescent() {
        if (myDescent == -1) {
            myDescent = (int) (myTextPaint.descent() + 0.5f);
        }
        return myDescent;
    }

    @Override
    public void drawString(int x, int y, char[] string, int offset, int length) {
        myCanvas.drawText(string, offset, length, x, y, myTextPaint);
    }

    @Override
    public void fillRectangle(int x0, int y0, int x1, int y1) {
        myCanvas.drawRect(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1) + 1, Math.max(y0, y1) + 1, myFillPaint);
    }

    private static Bitmap bitmap(ZLImageData image) {
        return image instanceof InputStreamImageData ? ((InputStreamImageData) image).getBitmap() : null;
    }

    @Override
    public Size imageSize(ZLImageData image, Size maxSize, ScalingType scaling) {
        // Image data that is not an InputStreamImageData gives null here, so it has no size and is
        // not drawn; FBReaderJ's paint context takes the bitmap from any Android image data.
        final Bitmap bitmap = bitmap(image);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (scaling == ScalingType.FitMaximum || w > maxSize.Width || h > maxSize.Height) {
            final float scale = Math.min((float) maxSize.Width / w, (float) maxSize.Height / h);
            if (scaling == ScalingType.FitMaximum || scale < 1) {
                w = (int) (w * scale);
                h = (int) (h * scale);
            }
        }
        return new Size(w, h);
    }

    @Override
    public void drawImage(int x, int y, ZLImageData image, Size maxSize, ScalingType scaling) {
        final Size size = imageSize(image, maxSize, scaling);
        if (size != null) {
            myCanvas.drawBitmap(bitmap(image), null, new android.graphics.Rect(x, y - size.Height, x + size.Width, y), myImagePaint);
        }
    }

    /** Draws the bitmap with its bottom-left corner at (x, y). */
    public void drawImage(int x, int y, Bitmap bitmap) {
        myCanvas.drawBitmap(bitmap, x, y - bitmap.getHeight(), myImagePaint);
    }

    public void setImageAlpha(int alpha) {
        myImagePaint.setAlpha(alpha);
    }

    public void drawSelectionCursor(int x, int y, Bitmap handle) {
        myCanvas.drawBitmap(handle, x, y - handle.getHeight(), myFillPaint);
    }

    public void clearSelection() {
        myFillPaint.setShader(null);
    }

    public void fillSelectionRectangle(int left, int top, int right, int bottom) {
        myCanvas.drawRect(left, top, right, bottom, myFillPaint);
    }

    /** Fills with a gradient from startColor at the left to endColor at the right (ARGB ints). */
    public void fillHighLightRectangle(int left, int top, int right, int bottom, int startColor, int endColor) {
        final Paint paint = new Paint();
        paint.setShader(new LinearGradient(left, top, right, top, startColor, endColor, Shader.TileMode.CLAMP));
        myCanvas.drawRect(left, top, right, bottom, paint);
    }

    public void clear(ZLColor color) {
        myCanvas.drawColor(ZLAndroidColorUtil.rgb(color));
    }

    public void save() {
        myCanvas.save();
    }

    public void restore() {
        myCanvas.restore();
    }

    public void setClip(int width, int height, Region.Op op) {
        setClip(0, 0, width, height, op);
    }

    public void setClip(int left, int top, int right, int bottom, Region.Op op) {
        myCanvas.clipRect(left, top, right, bottom);
    }

    public void setHFFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        setFont(myHFPaint, family, size, bold, italic, underline, strikeThrough);
    }

    public void setHFTextColor(ZLColor color) {
        setColor(myHFPaint, color);
    }

    public void setHFTextAlpha(int alpha) {
        myHFPaint.setAlpha(alpha);
    }

    public int getHFStringWidth(String string) {
        return (int) (myHFPaint.measureText(string) + 0.5f);
    }

    public int getHFStringHeight() {
        return (int) (myHFPaint.getTextSize() + 0.5f);
    }

    public void drawHFString(int x, int y, String string) {
        myCanvas.drawText(string, x, y, myHFPaint);
    }

    @Override
    public void setChapterFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        setFont(myChapterPaint, family, size, bold, italic, underline, strikeThrough);
    }

    @Override
    public void setChapterNameColor(ZLColor color) {
        setColor(myChapterPaint, color);
    }

    @Override
    public void setChapterNameAlpha(int alpha) {
        myChapterPaint.setAlpha(alpha);
    }

    @Override
    public int measureChapterName(String title, int maxWidth) {
        return myChapterPaint.breakText(title, true, maxWidth, null);
    }

    @Override
    public int getChapterStringHeight() {
        return (int) (myChapterPaint.getTextSize() + 0.5f);
    }

    @Override
    public int getChapterStringWitdh(char[] string, int offset, int length) {
        return (int) (myChapterPaint.measureText(string, offset, length) + 0.5f);
    }

    @Override
    public void drawChapterName(int x, int y, char[] string, int offset, int length) {
        myCanvas.drawText(string, offset, length, x, y, myChapterPaint);
    }
}
