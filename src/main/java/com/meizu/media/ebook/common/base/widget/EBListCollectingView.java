/*
 * Shows a two-state collect toggle. The normal and collected drawables are stacked in one
 * LayerDrawable, and the inactive layer is hidden by setting its alpha to zero. setState and
 * setCollected are the entry points: without animation the layers are switched at once, and with
 * animation the layers cross-fade. When collecting, the view also pops in scale. The listener set
 * through setOnCollectCallBack hears the start and end of each animated change, but nothing is
 * reported for a plain setState.
 */
package com.meizu.media.ebook.common.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.meizu.media.ebook.common.R;

public class EBListCollectingView extends ImageView {

    private OnCollectCallBack collectCallBack;
    private int normalBgResId;
    private int collectedBgResId;
    /**
     * Starts false, so a freshly inflated view shows the normal drawable.
     */
    private boolean collected = false;
    /**
     * Layer 0 holds the collected drawable and layer 1 the normal one; setBgDrawable and
     * animateCollectState both rely on this order.
     */
    private LayerDrawable layerDrawable;

    public EBListCollectingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }

    public EBListCollectingView(Context context, AttributeSet attrs, int delStyleAttr) {
        super(context, attrs, delStyleAttr);
        initAttrs(context,attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        // Without attributes this returns early, leaving both resource ids at zero and the layer
        // drawable unbuilt.
        if (context == null || attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EBListCollectingView);
        // Falls back to the built-in off and on icons when the layout sets no normal_bg or
        // collected_bg.
        normalBgResId = ta.getResourceId(R.styleable.EBListCollectingView_normal_bg,R.drawable.ic_titlebar_collection_off);
        collectedBgResId = ta.getResourceId(R.styleable.EBListCollectingView_collected_bg,R.drawable.ic_titlebar_collection_on);
        ta.recycle();

        Drawable drawable1 = getResources().getDrawable(collectedBgResId,null);
        Drawable drawable2 = getResources().getDrawable(normalBgResId,null);
        layerDrawable = new LayerDrawable(new Drawable[]{drawable1, drawable2});
        // Applies the current state, initially false, without animation, so the right layer is
        // hidden from the first frame.
        setState(getState());
    }

    public boolean getState(){
        return collected;
    }

    public void setState(boolean istrue){
        setCollected(istrue,false);
    }

    public void setCollected(boolean state, boolean anim){
        // Stored before branching, because animateCollectState reads it back through getState to
        // choose between the collect and uncollect animations.
        collected = state;
        if(anim){
            animateCollectState();
        }else{
            setBgDrawable(collected);
        }
    }

    private void setBgDrawable(boolean collected){
        // LayerDrawable.setAlpha reaches every layer, so both layers become opaque before one is
        // hidden; otherwise a layer zeroed by an earlier call or animation would stay invisible.
        layerDrawable.setAlpha(255);
        int index = 0;
        // Not collected hides layer 0 and leaves the normal icon; collected hides layer 1 and
        // leaves the collected icon.
        if(collected){
            index = 1;
        }
        layerDrawable.getDrawable(index).setAlpha(0);
        setImageDrawable(layerDrawable);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Interpolator createInterpolator(float p1,float p2,float p3,float p4){
        // On Lollipop and later this is a cubic Bezier curve with control points (p1, p2) and (p3,
        // p4); below that it is the fixed ease-out AnimInterpolator, which ignores all four
        // arguments.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new PathInterpolator(p1, p2, p3, p4):new AnimInterpolator();
    }

    private void animateCollectState(){
        Drawable drawable1 = layerDrawable.getDrawable(0);
        Drawable drawable2 = layerDrawable.getDrawable(1);

        final ObjectAnimator alphaAnim1;
        final ObjectAnimator alphaAnim2;
        final ObjectAnimator scaleUpAnim;
        final ObjectAnimator scaleDownAnim;
        final ObjectAnimator elasticUpAnim;
        final ObjectAnimator elasticDownAnim;
        final AnimatorSet animatorSet;
        // Collect path: the cross-fade and a 1 to 1.4 scale-up share the first 160 ms. The scale
        // then drops to 0.9 (160 ms), overshoots to 1.05 (240 ms) and settles at 1 (240 ms), 800
        // ms in all.
        if(getState()){
            alphaAnim1 = ObjectAnimator.ofInt(drawable1,"alpha",0,255).setDuration(160);
            alphaAnim2 = ObjectAnimator.ofInt(drawable2,"alpha",255,0).setDuration(160);
            scaleUpAnim = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX",1f,1.4f), PropertyValuesHolder.ofFloat("scaleY",1f,1.4f)).setDuration(160);
            scaleDownAnim = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX",1.4f,0.9f), PropertyValuesHolder.ofFloat("scaleY",1.4f,0.9f)).setDuration(160);
            elasticUpAnim = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX",0.9f,1.05f), PropertyValuesHolder.ofFloat("scaleY",0.9f,1.05f)).setDuration(240);
            elasticDownAnim = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX",1.05f,1f), PropertyValuesHolder.ofFloat("scaleY",1.05f,1f)).setDuration(240);
            animatorSet = new AnimatorSet();
            // Set on the AnimatorSet, this interpolator applies to every child, so each step eases
            // separately rather than the whole sequence as one curve.
            animatorSet.setInterpolator(createInterpolator(0.16f,0f,0.2f,1f));
            animatorSet.play(alphaAnim1).with(alphaAnim2);
            // Ties scaleUpAnim to the same start as the two fades; the following lines chain the
            // remaining scale steps one after another from it.
            animatorSet.play(alphaAnim1).with(scaleUpAnim);
            animatorSet.play(scaleDownAnim).after(scaleUpAnim);
            animatorSet.play(elasticUpAnim).after(scaleDownAnim);
            animatorSet.play(elasticDownAnim).after(elasticUpAnim);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if(collectCallBack != null){
                         collectCallBack.collectStartAnim();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(collectCallBack != null){
                        collectCallBack.collectEndAnim();
                    }
                }
            });
            animatorSet.start();
        }else{
            // Uncollect path: only the two layers cross-fade, with no scaling.
            alphaAnim1 = ObjectAnimator.ofInt(drawable1,"alpha",255,0);
            alphaAnim2 = ObjectAnimator.ofInt(drawable2,"alpha",0,255);
            // AnimatorSet.setDuration overrides each child's duration, so both fades run the full
            // 480 ms even though they set none themselves.
            animatorSet = (new AnimatorSet()).setDuration(480);
            animatorSet.setInterpolator(createInterpolator(0.24f,0f,0.2f,1f));
            animatorSet.playTogether(alphaAnim1, alphaAnim2);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if(collectCallBack != null){
                        collectCallBack.unCollectStartAnim();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(collectCallBack != null){
                        collectCallBack.unCollectEndAnim();
                    }
                }
            });
            animatorSet.start();
        }

    }

    public void setOnCollectCallBack(OnCollectCallBack callBack){
        collectCallBack=callBack;
    }

    class AnimInterpolator implements Interpolator{
        private AnimInterpolator() {}

        @Override
        public float getInterpolation(float v) {
            // Quadratic ease-out 1 - (1 - v)^2: v = 0.5 gives 0.75, while 0 and 1 map to
            // themselves.
            return (float)(1.0D - Math.pow((double)(1.0F - v), 2.0D));
        }
    }


    /**
     * Start callbacks fire when the AnimatorSet starts and end callbacks when it ends. Which pair
     * fires depends on whether the view is animating to collected or to uncollected.
     */
    public interface OnCollectCallBack {

        void collectStartAnim();

        void collectEndAnim();

        void unCollectStartAnim();

        void unCollectEndAnim();
    }
}
