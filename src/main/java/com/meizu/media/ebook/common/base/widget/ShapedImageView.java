/*
 * Draws an image clipped to a shape and adds decorations on top. readAttributes reads the shape
 * mode, corner flags, stroke and overlay drawables from XML, and builds the shape objects and a
 * DST_IN paint. onLayout sizes those shapes to the view whenever its bounds change. onDraw draws
 * the image, then paints the mask so that only pixels under it remain, then adds the stroke,
 * watermark and state mask, which are not clipped. A checked flag is merged into the drawable
 * state, so a stateful state mask can react to it.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.meizu.media.ebook.common.R;

import java.util.Arrays;

public class ShapedImageView extends AppCompatImageView implements Checkable {
    private static final String TAG = "ShapedImageView";
    /**
     * Added to the drawable state while the view is checked, so stateful drawables can show a
     * checked look.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    /**
     * Drawn at the top-right corner by drawWaterMark. Subclasses can replace it, and
     * mShowWaterMark hides it.
     */
    protected Drawable mWaterMarkDrawable;
    //    ShapeMode: 0 - Drawable, 1 and 3 - Round Rect, 2 - Circle
    private int shapeMode;
    private int roundedCorners;
    private float roundedRadius;
    /**
     * Replaced by buildCornerRadii and sized to the view in onLayout and setRadius. In modes 1 and
     * 3 it is drawn with the DST_IN paint as the clip shape.
     */
    private Shape roundRectShape;
    private Paint strokePaint;
    private float strokeWidth;
    private int strokeColor;
    private boolean checked;
    private int waterMarkResId;
    /**
     * The XML layout_width. MATCH_PARENT and WRAP_CONTENT come back as negative values, so
     * drawWaterMark then falls back to the measured width.
     */
    private int layoutWidth;
    protected boolean mShowWaterMark = true;
    private Drawable maskDrawable, shadowDrawable;
    /**
     * Used only in mode 0. It is drawn at the origin with the DST_IN paint, so its alpha decides
     * which image pixels stay.
     */
    private Bitmap maskBitmap;
    private Paint paint;
    private static final PorterDuffXfermode maskXfermode =
            new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * Used in mode 2, where onLayout rebuilds it each time the size changes.
     */
    private Path maskPath;
    private RectF bounds;
    private boolean xBasedLayout;

    /**
     * When xBasedLayout is true and this is positive, onMeasure sets the height to width times
     * this value.
     */
    private float yxRatio;

    /**
     * Read each time the state mask would be updated, sized or drawn. The drawable callback,
     * however, is attached only in readAttributes.
     */
    private boolean stateMaskEnabled = true;
    private Drawable stateMaskDrawable;
    /**
     * Created only when the stroke width is positive. While it is null, onDraw skips the stroke.
     */
    private Shape strokeShape;

    /**
     * Changes the corner radius at runtime using the current corner flags. buildCornerRadii
     * replaces roundRectShape with an unsized shape, so it has to be resized to the current view
     * size before invalidating. A call with the same radius does nothing.
     */
    public void setRadius(float radius) {
        if (roundedRadius == radius) return;
        roundedRadius = radius;
        buildCornerRadii();
        roundRectShape.resize(getWidth(), getHeight());
        invalidate();
    }

    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // The hardware layer gives the view its own offscreen buffer. This lets the DST_IN mask
        // act on the view's pixels rather than on what lies behind the view.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        if (attrs != null) {
            TypedArray typedArray = getContext().
                    obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            xBasedLayout = typedArray.getBoolean(R.styleable.ShapedImageView_xBasedLayout, false);
            yxRatio = typedArray.getFloat(R.styleable.ShapedImageView_yxRatio, 0f);

            maskDrawable = typedArray.getDrawable(R.styleable.ShapedImageView_maskSrc);
            mWaterMarkDrawable = typedArray.getDrawable(R.styleable.ShapedImageView_waterMarkSrc);
            shadowDrawable = typedArray.getDrawable(R.styleable.ShapedImageView_shadowSrc);
            stateMaskDrawable = typedArray.getDrawable(R.styleable.ShapedImageView_stateMask);

            // With the callback set, invalidations from the drawable itself, such as animated
            // state changes, redraw this view.
            if (stateMaskDrawable != null && stateMaskEnabled) {
                stateMaskDrawable.setCallback(this);
            }

            // The default of -1 matches none of the modes, so the image is drawn without any mask.
            shapeMode = typedArray.getInt(R.styleable.ShapedImageView_shapeMode, -1);
            boolean shapeRoundRect = shapeMode == 3;
            // Mode 3 defaults to a radius of 6, all four corners and a 1-wide translucent black
            // stroke. Mode 1 defaults everything to zero, so nothing is rounded or stroked unless
            // the XML sets it.
            if (shapeMode == 1 || shapeRoundRect) {
                if (shapeRoundRect) {
                    roundedRadius = typedArray.getDimension(R.styleable.ShapedImageView_roundedRadius, 6);
                    // all four corner flags
                    roundedCorners = typedArray.getInt(R.styleable.ShapedImageView_roundedCorners, 15);
                    strokeWidth = typedArray.getDimension(R.styleable.ShapedImageView_strokeWidth, 1);
                    strokeColor = typedArray.getColor(R.styleable.ShapedImageView_strokeColor, 0x26000000);
                } else {
                    roundedRadius = typedArray.getDimension(R.styleable.ShapedImageView_roundedRadius, 0);
                    roundedCorners = typedArray.getInt(R.styleable.ShapedImageView_roundedCorners, 0);
                    strokeWidth = typedArray.getDimension(R.styleable.ShapedImageView_strokeWidth, 0);
                    strokeColor = typedArray.getColor(R.styleable.ShapedImageView_strokeColor, 0x00000000);
                }
                float[] radii = buildCornerRadii();

                if (strokeWidth > 0) {
                    strokeShape = new RoundRectShape(radii, null, null);
                }

                // The stroke paint is built even when the width is zero, but with no strokeShape
                // it is never used.
                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(strokeWidth);
                strokePaint.setColor(strokeColor);
            }
            layoutWidth = typedArray.getLayoutDimension(R.styleable.ShapedImageView_android_layout_width, 0);
            // The field starts false, so this only refreshes the drawable state when the XML asks
            // for checked.
            setChecked(typedArray.getBoolean(R.styleable.ShapedImageView_checked, false));
            // Hook for subclasses to read their own attributes before the array is recycled.
            initAttrs(typedArray);
            typedArray.recycle();
        }
        // One paint serves every mask. DST_IN keeps the image where the mask is opaque and clears
        // it everywhere else.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(0xFF000000);
        paint.setXfermode(maskXfermode);

        // In mode 0 only a BitmapDrawable mask takes effect. Other drawable types leave the image
        // unmasked.
        if (shapeMode == 0) {
            if (maskDrawable != null && maskDrawable instanceof BitmapDrawable) {
                maskBitmap = ((BitmapDrawable) maskDrawable).getBitmap();
            }
        } else if (shapeMode == 1 || shapeMode == 2) {
            maskPath = new Path();
            bounds = new RectF();
        }
    }

    /**
     * Fills the eight values RoundRectShape expects, an x and a y radius per corner, clockwise
     * from top-left. For example, flags 5 (1 | 4) round only the top-left and bottom-right
     * corners. It also replaces roundRectShape, so callers must resize the shape afterward.
     */
    private float[] buildCornerRadii() {
        float[] radii = new float[8];
        // corner flags: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left, 0x10 all
        if ((roundedCorners & 1) != 0) {
            radii[0] = roundedRadius;
            radii[1] = roundedRadius;
        }
        if ((roundedCorners & 2) != 0) {
            radii[2] = roundedRadius;
            radii[3] = roundedRadius;
        }
        if ((roundedCorners & 4) != 0) {
            radii[4] = roundedRadius;
            radii[5] = roundedRadius;
        }
        if ((roundedCorners & 8) != 0) {
            radii[6] = roundedRadius;
            radii[7] = roundedRadius;
        }
        // The 0x10 flag overrides the single-corner bits and rounds every corner.
        if ((roundedCorners & 0x10) != 0) {
            Arrays.fill(radii, roundedRadius);
        }

        roundRectShape = new RoundRectShape(radii, null, null);
        return radii;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (xBasedLayout && yxRatio > 0) {
            int w = getMeasuredWidth();
            int wMode = MeasureSpec.getMode(widthMeasureSpec);
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            // Same rule as a width-driven ratio. A measured width of 200 with an AT_MOST limit of
            // 360 gives w = 360, and a yxRatio of 1.5 gives h = 540 before the height spec is
            // applied.
            if (wMode == MeasureSpec.AT_MOST && wSize > w) {
                w = wSize;
            }
            int h = (int) (w * yxRatio);
            setMeasuredDimension(w, resolveSizeAndState(h, heightMeasureSpec, 0));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Shapes and bounds are recomputed only when the size or position changed.
        if (changed) {
            if (shapeMode == 1 || shapeMode == 3) {
                roundRectShape.resize(getWidth(), getHeight());
                if (strokeShape != null) {
                    // The stroke shape is shrunk by one stroke width, and onDraw shifts it by half
                    // a width. This keeps the whole stroke, which is centred on its outline,
                    // inside the view.
                    strokeShape.resize(getWidth() - strokeWidth, getHeight() - strokeWidth);
                }
            } else if (shapeMode == 2) {
                // The two rectangles run in opposite directions, so under the default winding fill
                // they cancel and leave only the circle filled. For a 200x100 view the circle has
                // radius 50 and is centred at (100, 50).
                maskPath.reset();
                roundedRadius = Math.min(getWidth(), getHeight()) / 2.0f;
                bounds.set(0, 0, getWidth(), getHeight());
                maskPath.addRect(bounds, Path.Direction.CW);
                maskPath.addRect(bounds, Path.Direction.CCW);
                maskPath.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, roundedRadius, Path.Direction.CW);
            }

            // The overlays cover the whole view, so they are resized together with it.
            if (stateMaskDrawable != null && stateMaskEnabled) {
                stateMaskDrawable.setBounds(0, 0, getWidth(), getHeight());
            }

            if (shadowDrawable != null) {
                shadowDrawable.setBounds(0, 0, getWidth(), getHeight());
            }
        }
    }


    public void setStateMaskEnable(boolean enable) {
        stateMaskEnabled = enable;
    }


    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (stateMaskDrawable != null && stateMaskDrawable.isStateful()) {
            if (stateMaskEnabled) {
                // setState returns true only when the drawable's appearance changed, so unchanged
                // states do not trigger a redraw.
                if (stateMaskDrawable.setState(getDrawableState())) {
                    invalidate();
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to this count undoes the save here and any saves left by the drawing below.
        int count = canvas.getSaveCount();
        canvas.save();
        super.onDraw(canvas);
        // Order matters. The image is drawn first, then the mask clears pixels outside the shape,
        // then the shadow, stroke, watermark and state mask are drawn afterward so the mask does
        // not cut them.
        if (shapeMode == 0) {
            if (maskBitmap != null) {
                canvas.drawBitmap(maskBitmap, 0, 0, paint);
            }

            if (shadowDrawable != null) {
                shadowDrawable.draw(canvas);
            }
        } else if (shapeMode == 1 || shapeMode == 3) {
            // With a zero radius in modes 1 and 3 no mask is drawn, and the image stays
            // rectangular.
            if (roundedRadius > 0) {
                roundRectShape.draw(canvas, paint);
            }
            if (strokeShape != null) {
                canvas.save();
                // The shift by half the stroke width pairs with the shrink in onLayout.
                canvas.translate(strokeWidth / 2, strokeWidth / 2);
                strokeShape.draw(canvas, strokePaint);
                canvas.restore();
            }
        } else if (shapeMode == 2) {
            canvas.drawPath(maskPath, paint);
        }
        drawWaterMark(canvas);

        if (stateMaskDrawable != null && stateMaskEnabled) {
            stateMaskDrawable.draw(canvas);
        }
        canvas.restoreToCount(count);
    }

    /**
     * Keeps the drawable's current size and moves it so its top-right corner meets the view's
     * top-right corner. For example, 40x20 bounds in a 300-wide view become (260, 0, 300, 20).
     */
    protected void drawWaterMark(Canvas canvas) {
        if (mShowWaterMark && mWaterMarkDrawable != null) {
            Rect bounds = mWaterMarkDrawable.getBounds();
            int intrinsicWidth = bounds.width();
            int intrinsicHeight = bounds.height();
            // Without a fixed layout width, the current measured width is used on each draw.
            int width = layoutWidth > 0 ? layoutWidth : getMeasuredWidth();
            mWaterMarkDrawable.setBounds
                    (width - intrinsicWidth, 0, width, intrinsicHeight);
            mWaterMarkDrawable.draw(canvas);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, which is merged in while the view is
        // checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on a real change, so repeated calls with the same
        // value do nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    public void setShowWaterMark(boolean bShow) {
        mShowWaterMark = bShow;
    }

    /**
     * Loading is skipped when the same resource id is set again.
     */
    public void setWaterMarkDrawable(int resourceId) {
        if (waterMarkResId != resourceId) {
            waterMarkResId = resourceId;
            mWaterMarkDrawable = getResources().getDrawable(resourceId);
            // The bounds get the intrinsic size here. drawWaterMark reads only their width and
            // height and then moves them into the corner.
            mWaterMarkDrawable.setBounds(-1, -1, mWaterMarkDrawable.getIntrinsicWidth() - 1, mWaterMarkDrawable.getIntrinsicHeight() - 1);
            // postInvalidate also works when called off the UI thread.
            postInvalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Init custom attrs.
     *
     * @param typedArray
     */
    protected void initAttrs(TypedArray typedArray) {
    }
}
