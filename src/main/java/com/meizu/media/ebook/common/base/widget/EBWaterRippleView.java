/*
 * Draws one of two bitmaps and, on demand, animates a circle that grows from the last touch point
 * and is filled with the other bitmap, reporting a state value to a FinishAnimListener. An
 * ACTION_UP inside the view records the touch point and the circle's target radius. touchUp then
 * starts the animation, and onDraw advances it by posting rippleRunnable until the radius reaches
 * that target. The state flag picks which bitmap is the background and which fills the circle;
 * touch handling and drawing never change it, only setState and resetStatus do. Both bitmaps are
 * scaled to the ripple dimensions and wrapped in shaders on the first measure pass where both are
 * present.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meizu.media.ebook.common.R;

public class EBWaterRippleView extends View {

    /**
     * Default for animDuration when the attribute is absent.
     */
    public static final float DEFAULT_DURATION = 640;
    private Paint paint = new Paint();
    private Bitmap lowLightBitmap;
    private Bitmap highLightBitmap;
    private BitmapShader lowLightShader;
    private BitmapShader highLightShader;
    /**
     * Current circle radius in pixels, grown by rippleRunnable from 0 toward maxRadius.
     */
    private float radius;
    private int width;
    private int height;
    /**
     * Distance from the touch point to the farthest view corner, set by computeMaxRadius.
     */
    private float maxRadius;
    /**
     * 水波动画持续时间
     */
    private int animDuration;
    /**
     * 当前显示的状态
     */
    private boolean state;
    /**
     * Gates touch handling and touchUp. Only initAttributes and setTouchAble set it, so after the
     * context-only constructor it stays false until setTouchAble(true).
     */
    private boolean touchAble;
    private float startX;
    private float startY;
    /**
     * True while the ripple should be drawn; onDraw clears it once the circle reaches maxRadius.
     */
    private boolean animation;
    private long startTime;

    /**
     * Set on the first animated frame, which also stamps startTime. While it is set, new touch
     * points and touchUp are ignored.
     */
    private boolean animRunning;
    private Runnable rippleRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // The radius grows linearly from startTime and reaches maxRadius after 300 ms. For
            // example, maxRadius 500 and 150 ms elapsed give 250.
            radius = 1.0f * maxRadius * (currentTime - startTime) / 300;
            invalidate();
        }
    };
    //重画结束时，判断状态抛出事件
    private FinishAnimListener finishAnimListener;
    /**
     * Value passed to the listener: 0 when state is true and 1 when it is false at the time of the
     * report.
     */
    private int finishState;
    private boolean secondClick;

    private boolean bitmapsReady;

    /**
     * Target size of both bitmaps, taken from dimension resources rather than from the view size.
     */
    private int rippleWidth;
    private int rippleHeight;

    public EBWaterRippleView(Context context) {
        super(context);
        initRippleSize();
    }

    /**
     * Each constructor reads the ripple size, and onMeasure scales both bitmaps to it.
     */
    public EBWaterRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        initRippleSize();
    }

    public EBWaterRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initRippleSize();
    }

    private void initRippleSize() {
        rippleWidth = getResources().getDimensionPixelSize(R.dimen.guide_page_ripple_view_width);
        rippleHeight = getResources().getDimensionPixelSize(R.dimen.guide_page_ripple_view_height);
    }

    /**
     * Both drawables must be BitmapDrawables, as each is cast to read its bitmap. The hardware
     * layer and touchAble are set even when there are no attributes.
     */
    private void initAttributes(AttributeSet attrs) {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WaterWave);
            state = typedArray.getBoolean(R.styleable.WaterWave_state, true);
            animDuration = (int) typedArray.getDimension(R.styleable.WaterWave_animDuration, DEFAULT_DURATION);
            highLightBitmap = ((BitmapDrawable) typedArray.getDrawable(R.styleable.WaterWave_highLightSrc)).getBitmap();
            lowLightBitmap = ((BitmapDrawable) typedArray.getDrawable(R.styleable.WaterWave_lowLightSrc)).getBitmap();
            typedArray.recycle();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(255);
            animation = false;
        }
        touchAble = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes, not the measured sizes, bound touches and the corner distances.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Scaling runs once, on the first measure pass with both bitmaps set. bitmapsReady keeps
        // later measure passes from rescaling the bitmaps that were already scaled, and from
        // building new shaders.
        if (highLightBitmap != null && lowLightBitmap != null && !bitmapsReady) {
            highLightBitmap = Bitmap.createScaledBitmap(highLightBitmap, rippleWidth, rippleHeight, true);
            lowLightBitmap = Bitmap.createScaledBitmap(lowLightBitmap, rippleWidth, rippleHeight, true);
            highLightShader = new BitmapShader(highLightBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            lowLightShader = new BitmapShader(lowLightBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapsReady = true;

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animation) {
            if (state) {
                //高亮背景图
                canvas.drawBitmap(highLightBitmap, 0, 0, null);
                //准备用低亮图绘制圆形
                paint.setShader(lowLightShader);
                finishState = 1;
            } else {
                //低亮背景图
                canvas.drawBitmap(lowLightBitmap, 0, 0, null);
                //准备用高亮图绘制圆形
                paint.setShader(highLightShader);
                finishState = 0;
            }
            // The shader is not translated and the background is drawn at 0,0, so the circle shows
            // the matching region of the other image.
            canvas.drawCircle(startX, startY, radius, paint);

            // startTime is taken on the first animated frame, so the 300 ms of growth counts from
            // the first drawn frame, not from touchUp.
            if (!animRunning) {
                startTime = System.currentTimeMillis();
            }
            animRunning = true;
            // Each frame posts one update, which invalidates and so leads to the next frame, until
            // radius reaches maxRadius.
            if (radius < maxRadius) {
                post(rippleRunnable);
            } else {
                animRunning = false;
                animation = false;
                if (state) {
                    finishState = 0;
                } else {
                    finishState = 1;
                }
                //点击一次，绘制一次
                if (finishAnimListener != null) {
                    finishAnimListener.finishAnim(finishState);
                }
            }
        } else {
            // With animation off, each draw shows a still image and reports the state. The
            // listener therefore hears from every redraw, not only from the end of a ripple.
            if (state) {
                //画低亮图
                canvas.drawBitmap(lowLightBitmap, 0, 0, null);
                //准备画高亮图
                paint.setShader(highLightShader);
                finishState = 0;
            } else {
                //画高亮图
                canvas.drawBitmap(highLightBitmap, 0, 0, null);
                //准备画低亮图
                paint.setShader(lowLightShader);
                finishState = 1;
            }
            animRunning = false;
            //点击一次，绘制一次
            if (state) {
                finishState = 0;
            } else {
                finishState = 1;
            }

            if (finishAnimListener != null) {
                finishAnimListener.finishAnim(finishState);
            }

        }

    }

    /**
     * Starts a ripple from the last recorded touch point only when touches are enabled, state is
     * true and no ripple is running. maxRadius is recomputed from the stored point with the
     * current width and height.
     */
    public void touchUp() {
        if (!touchAble) {
            return;
        }

        if (!state) {
            return;
        }

        if (animRunning) {
            return;
        }

        animation = true;
        computeMaxRadius(startX, startY);
        radius = 0;
        invalidate();

    }

    /**
     * Consumes every event by returning true, and acts only on ACTION_UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // A release outside the view bounds starts nothing and only reports the current state.
            if (x > width || x < 0 || y > height || y < 0) {
                if (state) {
                    finishState = 0;
                } else {
                    finishState = 1;
                }
                if (finishAnimListener != null) {
                    finishAnimListener.finishAnim(finishState);
                }
                return true;
            }

            if (!touchAble) {
                return true;
            }
            // With secondClick set and state false, the touch is only reported.
            if (secondClick && !state) {
                if (state) {
                    finishState = 0;
                } else {
                    finishState = 1;
                }
                if (finishAnimListener != null) {
                    finishAnimListener.finishAnim(finishState);
                }
            } else {
                // During a running ripple the stored touch point is left unchanged, so the
                // ripple's center does not move.
                if (animRunning) {
                    if (state) {
                        finishState = 0;
                    } else {
                        finishState = 1;
                    }
                    if (finishAnimListener != null) {
                        finishAnimListener.finishAnim(finishState);
                    }
                } else {
                    // Records the point and the target radius only. Nothing is drawn until
                    // touchUp, or setState with animation true, invalidates the view.
                    startX = event.getX();
                    startY = event.getY();
                    computeMaxRadius(startX, startY);
                    radius = 0;
                }
            }
        }
        return true;

    }

    public void setTouchAble(boolean enable) {
        touchAble = enable;
    }

    public void setSecondClick(boolean secondClick) {
        this.secondClick = secondClick;
    }

    public void setRadius() {
        radius = 0;
    }

    public boolean hasAnimation() {
        return animation;
    }

    /**
     * 设置是否播放动画
     *
     * @param animation 是否播放动画
     */
    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    /**
     * No invalidate here; the reset shows on the next draw.
     */
    public void resetStatus() {
        state = true;
        animation = false;
        radius = 0;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    /**
     * 设置动画持续时间
     *
     * @param duration 动画持续时间
     */
    public void setAnimDuration(int duration) {
        this.animDuration = duration;
    }

    /**
     * 设置开关状态
     *
     * @param state 是否高亮
     */
    public void setState(boolean state) {
        this.state = state;
        invalidate();
    }

    public void setState(boolean state, boolean animation) {
        this.state = state;
        this.animation = animation;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public boolean getState() {
        return state;
    }

    /**
     * 设置高亮背景图
     *
     * @param highLightBitmap 高亮背景图
     */
    public void setHighLightBitmap(Bitmap highLightBitmap) {
        // The shaders are built only on the first measure with both bitmaps set. A bitmap passed
        // after that is drawn as given, without scaling, while the circle keeps the earlier
        // shader.
        this.highLightBitmap = highLightBitmap;
    }

    /**
     * 设置低亮背景图
     *
     * @param lowLightBitmap 低亮背景图
     */
    public void setLowLightBitmap(Bitmap lowLightBitmap) {
        this.lowLightBitmap = lowLightBitmap;
    }

    /**
     * 设置view的宽度
     *
     * @param width 宽
     */
    public void setWidth(int width) {
        this.width = width;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 根据点击的位置计算圆形波纹扩散点的最大半径
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void computeMaxRadius(float x, float y) {
        // The point's quadrant picks the opposite corner, which is the farthest one. Example: with
        // width 200 and height 100, a touch at (50, 20) is top-left, so the corner is (200, 100)
        // and the radius is sqrt(150² + 80²) = 170. width / 2 and height / 2 use integer division.
        if (x <= width / 2 && y <= height / 2) {
            maxRadius = (int) Math.sqrt((width - x) * (width - x) + (height - y) * (height - y));
        } else if (x > width / 2 && y <= height / 2) {
            maxRadius = (int) Math.sqrt((x - 0) * (x - 0) + (height - y) * (height - y));
        } else if (x <= width / 2 && y > height / 2) {
            maxRadius = (int) Math.sqrt((x - width) * (x - width) + (0 - y) * (0 - y));
        } else if (x > width / 2 && y > height / 2) {
            maxRadius = (int) Math.sqrt((x - 0) * (x - 0) + (0 - y) * (0 - y));
        } else {
            maxRadius = (int) Math.sqrt((x - 0) * (x - 0) + (0 - y) * (0 - y));
        }
    }

    public void setFinishAnimListener(FinishAnimListener finishAnimListener) {
        this.finishAnimListener = finishAnimListener;
    }

    /**
     * Receives 0 or 1, computed from state at each report.
     */
    public interface FinishAnimListener {
        void finishAnim(int state);
    }
}
