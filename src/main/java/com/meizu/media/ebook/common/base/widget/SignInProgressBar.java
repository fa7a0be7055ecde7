/*
 * Draws a row of day labels for a sign-in streak and animates the newest signed day. setIndex
 * stores the signed-day count and label, and can start a 25-frame countdown. onLayout splits the
 * content width into signCount equal columns and places the award child view over the current
 * column, or the middle once all days are signed. onDraw paints the current, unsigned and signed
 * boxes, then steps the countdown by invalidating just the current box, so each draw schedules the
 * next. On the countdown's last frame the award view is made visible and animated in by one of two
 * animator sets.
 */
package com.meizu.media.ebook.common.base.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.meizu.common.interpolator.PathInterpolatorCompat;
import com.meizu.media.ebook.common.R;

public class SignInProgressBar extends RelativeLayout{
    private Context context;
    private Paint paint;
    private int signCount = 7;
    /**
     * One-based count of signed days: columns 0 to signIndex-2 are filled, column signIndex-1 is
     * the current day and the rest are outlined.
     */
    private int signIndex =  0;
    int itemWidth;
    /**
     * Frames left in the current-day animation; onDraw lowers it by one per draw, from 25 down to
     * 0.
     */
    private int animFrames = 0;
    private String label;
    private int baseColor;
    private int textMargin = 0;
    /**
     * Top of the day labels' text line in pixels, set in onLayout to padding top plus 52dp.
     */
    int indicatorY;
    float indicatorCenterX;
    Typeface typeface;
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context here.
     */
    private float density = getContext().getResources().getDisplayMetrics().density;
    private final float animFrameCount=25;

    RelativeLayout.LayoutParams layoutParams;
    SignInAwardView awardView;

    public SignInProgressBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SignInProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SignInProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context=context;
        if(attrs!=null){
            final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                    attrs, R.styleable.SignInProgressBar);
            signIndex = styledAttributes.getInteger(R.styleable.SignInProgressBar_signIndex,0);
            // With attrs the default count stays the field's 7. onLayout divides by signCount,
            // so it must be above zero.
            signCount = styledAttributes.getInteger(R.styleable.SignInProgressBar_signCount,signCount);
            // Without attrs baseColor stays 0, which as a color int is fully transparent.
            baseColor=styledAttributes.getColor(R.styleable.SignInProgressBar_signInBaseColor, Color.BLACK);
            styledAttributes.recycle();
        }

        textMargin = (int) context.getResources().getDimension(R.dimen.sign_progress_text_margin);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        paint.setTypeface(typeface);

        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        awardView = new SignInAwardView(context);
        awardView.setLayoutParams(layoutParams);

        addView(awardView);

        // A ViewGroup skips onDraw by default; this turns it back on so the day boxes get painted.
        setWillNotDraw(false);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        paint.setTextSize(12 * density);
        //先画当前位置的
        int i = signIndex - 1;
        String strDay = (i + 1) + "天";

        // Centres the label in its column: itemWidth 100 and a 30 px wide label give padding + 35,
        // and column i then adds i * itemWidth.
        int iLeft = getPaddingLeft() + (itemWidth - (int) paint.measureText(strDay)) / 2;
        // The box is the text bounds widened by textMargin on each side, with 5 px taken off its
        // top and bottom.
        RectF recf = new RectF(i * itemWidth + iLeft - textMargin, (float) (indicatorY - textMargin + 5),
                (float) (i * itemWidth + iLeft + paint.measureText(strDay) + textMargin),
                (float) (indicatorY + textMargin + getTextHeight(paint) - 5));
        // The clip keeps the growing circle inside the current day's box; restore lifts it before
        // the other days are drawn.
        canvas.clipRect(recf);
        paint.setColor(baseColor);
        paint.setStyle(Paint.Style.FILL);
        if (animFrames > 1){
            // The radius grows as frames count down: 0 at 25 frames, and at 15 frames it is
            // itemWidth/2 * 10/25, which is 20 px for itemWidth 100.
            canvas.drawCircle(recf.centerX(),recf.centerY(),itemWidth/2f*((animFrameCount-animFrames)/animFrameCount),paint);
        }
        //希望进行单独的刷新
        Rect rect=new Rect((int)recf.left, (int)recf.top, (int)recf.right, (int)recf.bottom);
        //最终动画范围
        if (animFrames > 5){
            paint.setColor(Color.rgb(198, 198, 198));
            paint.setStyle(Paint.Style.STROKE);
        }else {
            paint.setColor(baseColor);
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.drawRoundRect(recf, 5.0f, 5.0f, paint);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.WHITE);
        // The baseline sits one text size below indicatorY, so the text fills the box top to
        // bottom.
        canvas.drawText(strDay, iLeft + i * itemWidth	, (float) (indicatorY + paint.getTextSize()), paint);
        canvas.restore();
        //画用户未签到的
        paint.setTextSize(12 *density);
        paint.setStrokeWidth(1);


        // Days after the current one get a grey outline and black text.
        for (int j = signIndex; j < signCount; j++) {//画未签到的
            String strDayTemp = (j + 1) + "天";
            int iLeftTemp = getPaddingLeft() + (itemWidth - (int) paint.measureText(strDayTemp)) / 2;

            paint.setColor(Color.rgb(198, 198, 198));
            RectF recf_j = new RectF(itemWidth * j + iLeftTemp - textMargin,
                    (float) (indicatorY - textMargin + 5),
                    (float) (itemWidth * j + iLeftTemp + paint.measureText(strDayTemp) + textMargin),
                    (float) (indicatorY + textMargin + getTextHeight(paint) - 5));
            paint.setColor(Color.rgb(198, 198, 198));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(recf_j, 5.0f, 5.0f, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            if(j == signIndex - 1) {
                paint.setColor(Color.WHITE);
            }
            canvas.drawText(strDayTemp, iLeftTemp + j * itemWidth, (float) (indicatorY + paint.getTextSize()), paint);


        }
        paint.setStyle(Paint.Style.FILL);
        // Days before the current one get a box filled with baseColor and white text.
        for (int j = 0; j < signIndex - 1; j++) {//画已签到的
            String strDayTemp = (j + 1) + "天";
            int iLeftTemp = getPaddingLeft() + (itemWidth - (int) paint.measureText(strDayTemp)) / 2;
            paint.setColor(baseColor);
            float strDayTempWidth = paint.measureText(strDayTemp);
            RectF signedDayRect = new RectF(itemWidth*j + iLeftTemp - textMargin,
                    (float) (indicatorY - textMargin + 5),
                    (float) (itemWidth*j + iLeftTemp + strDayTempWidth + textMargin),
                    (float) (indicatorY + textMargin + getTextHeight(paint) - 5));
            canvas.drawRoundRect(signedDayRect, 5.0f, 5.0f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(strDayTemp, iLeftTemp + j * itemWidth, (float) (indicatorY + paint.getTextSize()), paint);

        }
        int framesTemp=animFrames;
        // In the layout editor the countdown is cleared, so no animation or repeated invalidation
        // runs there.
        if (isInEditMode()){
            animFrames=0;
        }
        if (animFrames > 0){
            // Frame 1 starts the award animation: scale when every day is signed, slide otherwise.
            if (animFrames == 1){
                if(signCount == signIndex){
                    playFadeScaleAnimation();
                }else{
                    playFadeSlideAnimation();
                }

            }


            // Lowering the count and then invalidating only the current box brings another onDraw,
            // which keeps the countdown going until it reaches 0.
            animFrames--;
            if(rect != null){
                invalidate(rect);
            }
        }
    }


    /**
     * Stores the values without requesting layout or a redraw: the label reaches awardView only in
     * onLayout, and the countdown only moves once onDraw runs. With animation on, the award view
     * stays hidden until frame 1 shows it.
     */
    public void setIndex(int value, boolean neddAni,String text) {
        signIndex = value;
        if(neddAni){
            this.animFrames = (int) animFrameCount;
        }

        label=text;

        if (neddAni){
            awardView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //是否是最后一天签到，如果最后一天签到，则在中间展示，否则依据签到的中心点展示
        boolean isAll = signCount == signIndex;
        // Width 700 with no padding and 7 days gives itemWidth 100 px; any remainder of the
        // integer division stays unused at the right.
        itemWidth = (getMeasuredWidth()- getPaddingLeft()- getPaddingRight()) / signCount;//每一个的宽度。
        if (isAll){
            indicatorCenterX=getWidth()/2;
        }else{
            // Centre of column signIndex-1: signIndex 3 and itemWidth 100 give 300 - 50 = 250.
            indicatorCenterX=getPaddingLeft()+signIndex*itemWidth - itemWidth/2;
        }
        indicatorY= (int) (getPaddingTop()+52*density);//进度条的height
        // The award view's anchor is the chosen centre x, at a y 7dp above indicatorY minus
        // textMargin.
        awardView.setData(label, isAll, baseColor, (int)indicatorCenterX, (int)(indicatorY - textMargin - density*7));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    protected void draw(Drawable what, Canvas canvas, int x, int y) {
        // Sizes the drawable to its intrinsic width and height with its top-left corner at (x, y),
        // then draws it.
        what.setBounds(x, y, x + what.getIntrinsicWidth(), y + what.getIntrinsicHeight());
        what.draw(canvas);
    }

    private int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the full line height: ascent -11.2 and
        // descent 2.9 give ceil(14.1) + 2 = 17.
        return (int) (Math.ceil(fm.descent - fm.ascent) + 2);
    }

    private void playFadeSlideAnimation(){
        ObjectAnimator animatorX;
        ObjectAnimator animatorY;
        awardView.setVisibility(View.VISIBLE);
        animatorX = ObjectAnimator.ofFloat(awardView, View.ALPHA, 0f, 1f);
        animatorX.setInterpolator(new PathInterpolatorCompat(0.3f, 0f, 0.7f, 1f));
        animatorX.setDuration(250);
        // Slides up from 27 px below its laid-out spot over 500 ms while fading in over 250 ms;
        // OvershootInterpolator carries it briefly past its spot before it settles.
        animatorY = ObjectAnimator.ofFloat(awardView, View.TRANSLATION_Y, 9*3f, 0f);
        animatorY.setInterpolator(new OvershootInterpolator());
        animatorY.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX,animatorY);
        set.start();
    }

    private void playFadeScaleAnimation(){
        awardView.setVisibility(View.VISIBLE);
        ObjectAnimator animatorX;
        ObjectAnimator animatorY;
        ObjectAnimator animatorZ;
        animatorX = ObjectAnimator.ofFloat(awardView, View.ALPHA, 0f, 1f);
        animatorX.setInterpolator(new PathInterpolatorCompat(0.3f, 0f, 0.7f, 1f));
        animatorX.setDuration(250);
        // Scales both axes from 85% to full size over 750 ms while alpha fades in over 250 ms, all
        // three starting together.
        animatorY = ObjectAnimator.ofFloat(awardView, View.SCALE_X, 0.85f, 1.0f);
        animatorZ = ObjectAnimator.ofFloat(awardView, View.SCALE_Y, 0.85f, 1.0f);
        animatorY.setInterpolator(new PathInterpolatorCompat(0.3f, 2.5f, 0.25f, 0.56f));
        animatorZ.setInterpolator(new PathInterpolatorCompat(0.3f, 2.5f, 0.25f, 0.56f));
        animatorY.setDuration(750);
        animatorZ.setDuration(750);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX,animatorY,animatorZ);
        set.start();
    }
}
