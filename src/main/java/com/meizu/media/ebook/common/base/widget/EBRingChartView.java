/*
 * Draws a three-category ring (donut) chart with a two-row colour legend beneath it, and can
 * reveal the ring clockwise with a one-second sweep animation. setData stores the caller's values.
 * Each onDraw copies and rescales them so small shares stay visible (normalizeValues), then turns
 * them into angular slices (buildSlices). It paints the slices, cuts the hole, draws the legend
 * bitmap, and while animating covers the not-yet-revealed part with a white wedge. The category
 * lists filled by initDefaults are index-aligned, so slice colours, titles and categoryNames all
 * share indices 0..2; fillPaint is shared by every step, which makes the drawing order matter.
 */
package com.meizu.media.ebook.common.base.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.media.ebook.common.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EBRingChartView extends View {

    private Paint fillPaint;
    private TextPaint textPaint;
    /**
     * Holds the rescaled copy after each draw; before the first draw it is the caller's list
     * itself.
     */
    private List<Float> values;
    /**
     * The caller's unscaled values, held by reference; normalizeValues copies them and never
     * writes to this list.
     */
    private List<Float> rawValues;
    private float density = 3f;//屏幕密度
    private float topMargin;
    private float ringRadius;
    private float innerRadius;
    private float spacing;
    /**
     * Reused oval bounds shared by drawSlice and drawSweep, so no RectF is allocated per arc.
     */
    private RectF ringBounds;//环形区域
    private List<Integer[]> colorPairs;
    private List<Integer> solidColors;
    private List<String> categoryNames;//图例中拼接在标题后的数据
    private List<String> titles;//标题数据
    private boolean initialized = false;
    private int emptyColor;//空(灰色）环形图颜色
    private boolean animate = true;//动画开关
    /**
     * Degrees of the ring currently revealed, from 0 to 360; 360 means the whole ring shows.
     */
    private float sweepAngle = 360f;//当前扫描区域角度
    private Matrix sweepMatrix;
    private boolean animating = false;//是否正在动画状态
    /**
     * Outer radius per slice position; every default entry is ringRadius, so all slices share one
     * radius.
     */
    private List<Float> arcRadii;//弧线半径状态集合
    /**
     * Rebuilt from scratch by buildSlices on every draw.
     */
    private List<DrawData> drawItems = new ArrayList<>();
    ValueAnimator animator;
    /**
     * Only ever grows; drawChart sets it to the ring's bottom edge, and the legend is drawn from
     * there.
     */
    private int maxBottom = 0;//底部最大位置
    private ArrayList<Object> placeholders = new ArrayList<>();

    /**
     * Field initialisers run before init() with density 3; init() recomputes these legend sizes
     * for the screen's density.
     */
    float columnGap = 22 * density;//列之间的距离

    float boxSize = 10 * density;

    float textGap = 3.33f * density;

    float legendTopPadding = 20 * density;
    float legendBottomPadding = 16 * density;
    float rowGap = 8 * density;
    float rowHeight = 11 * density;

    /**
     * One slice of the ring, with angles in degrees measured clockwise from the top; drawSlice
     * shifts them by -90 because Canvas puts zero at three o'clock.
     */
    static class DrawData {
        public String name;
        public float startAngle;
        public float sweepAngle;
        public float radius;
        public Integer[] colors;
        public Integer color;

        private DrawData() {}
    }

    public EBRingChartView(Context context) {
        super(context);
        init();
    }

    public EBRingChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EBRingChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The initialized flag makes later calls do nothing, so the default categories are never
     * appended twice.
     */
    public void init() {
        if (!initialized) {
            colorPairs = new ArrayList<>();
            solidColors = new ArrayList<>();
            arcRadii = new ArrayList<>();
            titles = new ArrayList<>();
            values = new ArrayList<>();
            categoryNames = new ArrayList<>();
            sweepMatrix = new Matrix();
            // Converts the dp sizes below into pixels; at density 3 the ring radius is 255 px and
            // the hole radius 135 px.
            density = getContext().getResources().getDisplayMetrics().density;
            topMargin = 20 * density;
            ringRadius = 85 * density;
            innerRadius = 45 * density;
            spacing = 5 * density;
            columnGap = 22 * density;
            boxSize = 10 * density;
            textGap = 3.33f * density;
            legendTopPadding = 20 * density;
            legendBottomPadding = 16 * density;
            rowGap = 8 * density;
            rowHeight = 11 * density;

            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);

            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(11 * density);
            emptyColor = Color.parseColor("#EAEAEA");

            initDefaults();
        }
        initialized = true;
    }

    /**
     * Fills the index-aligned category lists with a gradient pair, solid colour, legend title and
     * radius for categories 0, 1 and 2.
     */
    private void initDefaults() {
        colorPairs.add(new Integer[]{Color.parseColor("#FFEC74"), Color.parseColor("#FBE661")});
        colorPairs.add(new Integer[]{Color.parseColor("#C9D4D4"), Color.parseColor("#C8D3D2")});
        colorPairs.add(new Integer[]{Color.parseColor("#4DD9E1"), Color.parseColor("#1DC8D5")});

        solidColors.add(Color.parseColor("#F9D185"));
        solidColors.add(Color.parseColor("#66000000"));
        solidColors.add(Color.parseColor("#1DC8D5"));

        titles.add("本地图书");
        titles.add("听书");
        titles.add("书店图书");

        arcRadii.add(ringRadius);
        arcRadii.add(ringRadius);
        arcRadii.add(ringRadius);
    }

    /**
     * Both lists are kept by reference, and each draw normalizes a fresh copy of values.
     * categoryNames needs an entry for every title, because the legend reads indices 0..2.
     */
    public void setData(List<String> categoryNames, List<Float> values) {
        this.categoryNames = categoryNames;
        this.values = values;
        this.rawValues = values;

        // Restarts the reveal after a 100 ms delay; with sweepAngle at 0 and animating already
        // true, the white cover hides the whole ring during the delay instead of the full chart
        // flashing first.
        if (animator != null && animate) {
            animator.setStartDelay(100);
            animator.start();
            animating = true;
            sweepAngle = 0f;
        }
        postInvalidate();

    }

    /**
     * Builds the animator lazily, the first time animation is on; turning animation off keeps the
     * animator, but onDraw then skips the cover.
     */
    public void setAnimate(boolean animate) {
        this.animate = animate;
        if (animator == null && animate) {
            // Animates 0 to 360 degrees over 1000 ms, storing each angle and redrawing.
            animator = ObjectAnimator.ofFloat(0, 360f).setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    sweepAngle = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });

            // Keeps the animating flag in step with the animator, so drawSweep stops covering the
            // ring once the sweep ends or is cancelled.
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the animator that onDetachedFromWindow discarded.
        setAnimate(animate);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the update listeners and the animator so frames no longer reach this view; the
        // next attach creates a fresh one.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Width follows the parent, and height is fixed by the ring and legend sizes: at density 3
        // with no padding, 60 margin + 510 diameter + 60 + 48 legend padding + 66 for two rows +
        // 24 gap = 768 px.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (topMargin + ringRadius * 2 + getPaddingTop() + getPaddingBottom() + legendTopPadding + legendBottomPadding + rowHeight * 2 + rowGap));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData supplies a non-empty list.
        if (values == null || values.size() == 0) {
            return;
        }
        buildSlices();
        drawChart(canvas);
        if (animate) {
            // Painted after the chart so it hides the slices not yet revealed.
            drawSweep(canvas);
        }
    }

    //数据归一化处理，数据过小时做特殊处理
    private int normalizeValues() {
        // Starts from a fresh copy on every draw, so rescaling never compounds across redraws.
        values = new ArrayList<>(rawValues);
        double arcTotal = 0;
        for (Float value : values) {
            arcTotal += value;
        }
        float valueTotal = 0;
        float maxVal = 0;
        int max = 0;
        int count = 0;
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) > 0) {
                count++;
                if (values.get(i) > maxVal) {
                    maxVal = values.get(i);
                    max = i;
                }

            }
        }
        // Sum of every value but the largest; the strict comparison above makes ties keep the
        // earliest index.
        valueTotal = (float) (arcTotal - maxVal);

        //当占比很小时，拉大比例
        if (valueTotal / arcTotal < 0.16f) {
            valueTotal = (float) (arcTotal * 0.08f * 2);
        }

        // With three positive values, the two smaller ones are replaced so they sum to valueTotal
        // while keeping their ratio, clamped between 1:4 and 4:1. Continuing 1, 1, 98: ratio 1
        // gives 8 and 8, the new total is 114, and the slices span about 25, 25 and 310 degrees.
        if (count == 3) {
            //第三个占比最大时，按比例重新分配前两个
            if (max == 2) {
                float previous = values.get(0) / values.get(1);
                if (previous > 4f) {
                    previous = 4f;
                } else if (previous < 1 / 4f) {
                    previous = 1 / 4f;
                }
                values.set(0, valueTotal * previous / (previous + 1));
                values.set(1, valueTotal * 1f / (previous + 1));
            } else if (max == 0) {//第一个占比最大时，按比例重新分配后两个
                float middle = values.get(1) / values.get(2);
                if (middle > 4f) {
                    middle = 4f;
                } else if (middle < 1 / 4f) {
                    middle = 1 / 4f;
                }
                values.set(1, valueTotal * middle / (middle + 1));
                values.set(2, valueTotal * 1f / (middle + 1));
            } else if (max == 1) {//第二个占比最大时，按比例重新分配第一个和第三个
                float previous = values.get(0) / values.get(2);
                if (previous > 4f) {
                    previous = 4f;
                } else if (previous < 1 / 4f) {
                    previous = 1 / 4f;
                }
                values.set(0, valueTotal * previous / (previous + 1));
                values.set(2, valueTotal * 1f / (previous + 1));
            }
        } else if (count == 2) {
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i) > 0 && values.get(i) / arcTotal < 0.08f) {
                    values.set(i, (float) (arcTotal * 0.08f));
                }
            }
        }
        // Returns how many values are positive; with one or none, the values are left unchanged.
        return count;

    }

    private void buildSlices() {
        drawItems.clear();
        // Must run first, because it replaces values with the rescaled copy that the angles below
        // use.
        int arcCount = normalizeValues();
        double total = 0;
        for (Float item : values) {
            total += item;
        }

        float arcAngle;
        float arcStartAngle = 0;
        int categoryIndex = 0;
        // Starts the radius index so the last slice uses arcRadii entry 2; two slices, for
        // instance, use entries 1 and 2.
        int arcAngleIndex = 3 - arcCount;
        for (Float item : values) {
            // Zero categories get no slice but still advance categoryIndex, so names and colours
            // stay tied to their category.
            if (item == 0) {
                categoryIndex++;
                continue;
            }
            // Angles are proportional to the rescaled values and accumulate from 0, so together
            // the slices close the full circle.
            arcAngle = (float) (item / total * 360);
            DrawData drawData = new DrawData();

            drawData.startAngle = arcStartAngle;
            drawData.sweepAngle = arcAngle;
            drawData.name = categoryNames.get(categoryIndex);
            drawData.radius = arcRadii.get(arcAngleIndex);

            drawData.colors = colorPairs.get(categoryIndex);
            drawData.color = solidColors.get(categoryIndex);

            drawItems.add(drawData);
            arcStartAngle += arcAngle;
            arcAngleIndex++;
            categoryIndex++;
        }
    }

    private void drawSweep(Canvas canvas) {
        if (!animating) {
            return;
        }
        int cx = getCenterX();
        int cy = getCenterY();
        // The cover reaches 2 dp beyond the ring so the slice edges are fully hidden.
        float radius = ringRadius + 2 * density;
        if (ringBounds == null) {
            ringBounds = new RectF(cx - radius, cy - radius,
                    cx + radius, cy + radius);
        } else {
            ringBounds.left = cx - radius;
            ringBounds.top = cy - radius;
            ringBounds.right = cx + radius;
            ringBounds.bottom = cy + radius;
        }
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        // Covers from the revealed edge clockwise back to the top. At sweepAngle 90 it starts at 1
        // degree (about three o'clock) and spans 270, leaving the first quarter visible.
        canvas.drawArc(ringBounds, sweepAngle - 89, 360 - sweepAngle, true, fillPaint);
    }

    private int getCenterX() {
        // Horizontal centre of the view's own width, in local coordinates.
        return (getRight() - getLeft()) / 2;
    }

    private int getCenterY() {
        // The centre sits one radius below topMargin, so the ring's top edge lies at topMargin.
        return (int) (topMargin + ringRadius);
    }

    private void updateMaxBottom(int value) {
        if (value > maxBottom) {
            maxBottom = value;
        }
    }

    public int getBaseLine(int top, Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Baseline that vertically centres text on top + textSize / 2, using the midpoint of the
        // font's top and bottom metrics.
        return (int) (top + paint.getTextSize() / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);
    }

    private void drawChart(Canvas canvas) {
        // Order matters: slices first, then drawBackground clears the slice shader and paints the
        // hole over the slice centres, then the legend, whose swatches rely on that cleared
        // shader.
        updateMaxBottom((int) (getCenterY() + ringRadius));
        drawSlices(canvas);
        drawBackground(canvas);
        drawLegend(canvas);
    }

    private void drawLegend(Canvas canvas) {

        Bitmap legend = getLegend();

        // Centred horizontally and placed directly under the ring's bottom edge.
        canvas.drawBitmap(legend, getCenterX() - legend.getWidth() / 2, maxBottom, null);
    }

    private void drawBackground(Canvas canvas) {
        double total = 0;
        if (values != null) {
            for (Float item : values) {
                total += item;
            }
        }

        // Clears the sweep gradient left by drawSlice; otherwise the solid circles below would be
        // painted with it.
        fillPaint.setShader(null);
        // The grey full disk appears only when the values sum to zero, in which case buildSlices
        // made no slices.
        if (values == null || values.size() == 0 || total == 0) {
            fillPaint.setColor(emptyColor);
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getCenterX(), getCenterY(), ringRadius, fillPaint);
        }

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        // The white inner disk turns the filled wedges into a ring.
        canvas.drawCircle(getCenterX(), getCenterY(), innerRadius, fillPaint);
    }

    private void drawSlices(Canvas canvas) {
        for (DrawData item : drawItems) {
            drawSlice(item.startAngle, item.sweepAngle, item.colors, item.name, item.radius, canvas);
        }
    }

    private void drawSlice(float arcStartAngle, float arcAngle, Integer[] colors, String name, float radius, Canvas canvas) {
        int cx = getCenterX();
        int cy = getCenterY();

        if (ringBounds == null) {
            ringBounds = new RectF(cx - radius, cy - radius,
                    cx + radius, cy + radius);
        } else {
            ringBounds.left = cx - radius;
            ringBounds.top = cy - radius;
            ringBounds.right = cx + radius;
            ringBounds.bottom = cy + radius;
        }

        SweepGradient sweepGradient;
        // A single slice covers 360 degrees, so a one-colour gradient avoids a visible jump where
        // the sweep wraps around.
        if (drawItems.size() == 1) {
            sweepGradient = new SweepGradient(cx, cy, colors[0], colors[0]);
        } else {
            sweepGradient = new SweepGradient(cx, cy, colors[1], colors[0]);
        }

        // Rotates the gradient to the slice's own start, so each slice begins with colors[1] at
        // its leading edge and shades toward colors[0] going round.
        sweepMatrix.setRotate(arcStartAngle - 90, cx, cy);
        sweepGradient.setLocalMatrix(sweepMatrix);
        fillPaint.setShader(sweepGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        // useCenter true draws a filled wedge from the centre; drawBackground cuts the hole
        // afterwards.
        canvas.drawArc(ringBounds, arcStartAngle - 90, arcAngle, true, fillPaint);
    }

    private int measureLegendItem(int index) {
        // Width in whole pixels of swatch, gap and text; each += truncates the running total to
        // int.
        int width = 0;

        width += boxSize;
        width += textGap;
        // Legend text is the title followed directly by the caller's category name at the same
        // index.
        String text = titles.get(index) + categoryNames.get(index);
        float textLength = textPaint.measureText(text);

        width += textLength;

        return width;
    }

    private void drawLegendItem(Canvas canvas, int x, int y, int index) {
        String text = titles.get(index) + categoryNames.get(index);

        RectF bounds = new RectF();
        bounds.top = y;
        bounds.left = x;
        bounds.bottom = bounds.top + boxSize;
        bounds.right = bounds.left + boxSize;

        fillPaint.setStyle(Paint.Style.FILL);
        // The swatch uses the first colour of the category's gradient pair.
        fillPaint.setColor(colorPairs.get(index)[0]);
        canvas.drawRect(bounds, fillPaint);
        // Puts the text's vertical middle on the swatch's centre line, since (descent + ascent) /
        // 2 is the offset from the baseline to the text middle.
        canvas.drawText(text, bounds.right + textGap, bounds.bottom - boxSize / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public Bitmap getLegend() {
        // Shrinks the text from the 11 dp set in init to 10 dp, and the new size stays for later
        // measuring.
        textPaint.setTextSize(10 * density);
        textPaint.setColor(getResources().getColor(R.color.text_color_black_40));

        // Three titles give two rows.
        int row = (int) Math.ceil(titles.size() / 2f);
        // The first row holds items 2 and 1, so their widths set the bitmap width.
        int col1Width = measureLegendItem(2);
        int col2Width = measureLegendItem(1);

        // Height at density 3 is 60 + 33 * 2 + 24 + 48 = 198 px.
        Bitmap ret = Bitmap.createBitmap(col1Width + col2Width + (int) columnGap,
                (int) (legendTopPadding + rowHeight * row + rowGap * (row - 1) + legendBottomPadding),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);

        int startX = 0;
        // Items go in reverse order, two per row: 2 and 1 on the first row, 0 alone on the second.
        // After every second item, x resets and the row count advances.
        for (int i = titles.size() - 1, count = 0; i >= 0; i--) {
            drawLegendItem(canvas, startX,
                    (int) (legendTopPadding + rowHeight * count + rowGap * count),
                    i);
            int legendItemWidth = measureLegendItem(i);
            startX += legendItemWidth + columnGap;
            if ((titles.size() - i - 1) % 2 == 1) {
                count++;
                startX = 0;
            }
        }
        return ret;
    }

}
