/*
 * Shows images loaded by Universal Image Loader, either setting the bitmap directly or wrapping
 * the old and new images in a SwitchDrawable that cross-fades from one to the other. display picks
 * the old image and hands it to getSwitchDrawable. getSwitchDrawable unwraps a frame animation or
 * a switch still in progress, so the new fade starts from what is on screen. SwitchDrawable begins
 * timing on its first draw and re-runs a tick about every 16 ms through its drawable callback.
 * Each tick sets both layer alphas from the elapsed time, and ticking stops once both durations
 * have passed.
 */
package com.meizu.media.ebook.bookstore.util;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.google.common.base.Preconditions;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class SwitchBitmapDisplayer implements BitmapDisplayer {

    public static final long IMAGE_SWITCH_DURATION=280;
    /**
     * Shared grey layer used as the default drawable whenever no other one is given.
     */
    private static final ColorDrawable placeholderDrawable=new ColorDrawable(0xffaaaaaa);
    private final long duration;
    private final long fadeDuration;
    private final long animDuration;

    private final boolean animateFromNetwork;
    private final boolean animateFromDisc;
    private final boolean animateFromMemory;

    /**
     * Used as the old layer when the wrapped view is not an ImageView, so there is no current
     * drawable to read.
     */
    private Drawable defaultDrawable;
    /**
     * Null falls back to the shared grey placeholder, so defaultDrawable is never null.
     */
    public void setDefaultDrawable(Drawable defaultDrawable) {
        if(defaultDrawable==null){
            this.defaultDrawable=placeholderDrawable;
        }else {
            this.defaultDrawable = defaultDrawable;
        }
    }

    /**
     * The duration is in milliseconds, because SwitchDrawable measures it against
     * SystemClock.uptimeMillis, and it is used for both layers; the three flags choose which load
     * sources get the fade.
     */
    public SwitchBitmapDisplayer(long duration, boolean animateFromNetwork, boolean animateFromDisc, boolean animateFromMemory) {
        this.duration = duration;
        this.fadeDuration=this.duration;
        this.animDuration=this.duration;
        this.animateFromNetwork = animateFromNetwork;
        this.animateFromDisc = animateFromDisc;
        this.animateFromMemory = animateFromMemory;
        this.defaultDrawable=placeholderDrawable;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        View iv = imageAware.getWrappedView();
        // The wrapped view can already be gone, and then nothing is displayed.
        if (iv == null) {
            return;
        }
        // The fade is used only when the flag for the actual load source is set; every other case
        // falls through to a plain setImageBitmap with no animation.
        if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK)
                || (animateFromDisc && loadedFrom == LoadedFrom.DISC_CACHE)
                || (animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            //animation switch
            Resources res= iv.getResources();
            BitmapDrawable drawable=new BitmapDrawable(res, bitmap);
            // An ImageView with no drawable yields null here, and getSwitchDrawable replaces that
            // with a grey layer.
            Drawable old=(iv instanceof ImageView)?((ImageView) iv).getDrawable():defaultDrawable;
            final Drawable switchDrawable=getSwitchDrawable(old, drawable, duration);
            imageAware.setImageDrawable(switchDrawable);
        } else {
            imageAware.setImageBitmap(bitmap);
        }
    }

    @NonNull
    public static SwitchBitmapDisplayer.SwitchDrawable getSwitchDrawable(Drawable old, Drawable drawable, long duration) {
        float fraction=0.0f;
        if(old instanceof AnimationDrawable){
            // For a frame animation only the frame now showing is kept, as a still image.
            old=old.getCurrent();
        }else if(old instanceof SwitchDrawable){
            final SwitchDrawable oldSwitchDrawable=(SwitchDrawable) old;
            fraction=oldSwitchDrawable.getFraction();
            if(fraction<0.5){
                old=oldSwitchDrawable.getFirst();
            }else{
                old=oldSwitchDrawable.getSecond();
                fraction=1.0f-fraction;
            }
        }
        if(old==null){
            // A fresh grey instance, so the new switch never fades in from nothing.
            old=new ColorDrawable(0xffaaaaaa);
        }
        SwitchDrawable switchDrawable=new SwitchDrawable(old, drawable, duration, duration);
        switchDrawable.setFraction(fraction);
        return switchDrawable;
    }

    @NonNull
    public static SwitchBitmapDisplayer.SwitchDrawable getSwitchDrawable(Drawable old, Bitmap bitmap, long duration) {
        // Convenience overload that wraps the bitmap and then takes the Drawable path above.
        BitmapDrawable drawable=new BitmapDrawable(bitmap);
        return getSwitchDrawable(old, drawable, duration);
    }


    /**
     * Two-layer cross-fade that acts as its layers' callback and passes their invalidate and
     * schedule requests on to its own host as itself.
     */
    public static class SwitchDrawable extends  Drawable implements Drawable.Callback{
        /**
         * Backdated in start by any preset elapsed time, so the fade resumes from the fraction
         * given by setFraction.
         */
        private long startTime;
        private long elapsed;
        private boolean started;
        private boolean finished;
        private Runnable updater;
        /**
         * Overall alpha from setAlpha; it scales both layer alphas on each tick.
         */
        private int alpha=255;
        private int firstAlpha;
        private int secondAlpha;
        private Drawable first;
        private Drawable second;
        /**
         * Intrinsic size is taken from the second layer, so the host measures for the incoming
         * image.
         */
        private int intrinsicWidth;
        private int intrinsicHeight;
        private long firstDuration;
        private long secondDuration;
        /**
         * The tint list is kept because isStateful depends on whether one is set.
         */
        private ColorStateList tintList;
        private PorterDuff.Mode tintMode;
        public SwitchDrawable(Drawable first, Drawable second,long firstDuration,long secondDuration) {
            // Layers are copied and mutated so the alpha and callback changes here don't affect
            // other users of the same drawable.
            this.first = ownCopy(Preconditions.checkNotNull(first));
            this.second = ownCopy(Preconditions.checkNotNull(second));
            // Read from the copy, after the checkNotNull above has rejected a null layer with
            // NullPointerException.
            intrinsicWidth=this.second.getIntrinsicWidth();
            intrinsicHeight=this.second.getIntrinsicHeight();
            this.firstDuration=firstDuration;
            this.secondDuration=secondDuration;
        }

        /**
         * newDrawable gives a separate instance sharing the constant state, and mutate then gives
         * it its own state; without a constant state the given drawable itself is mutated.
         */
        private static Drawable ownCopy(Drawable drawable) {
            Drawable.ConstantState state = drawable.getConstantState();
            return (state != null ? state.newDrawable() : drawable).mutate();
        }

        /**
         * Only has an effect before start, which reads elapsed once; for example 0.3 with
         * firstDuration 280 sets elapsed to 84 ms.
         */
        public void setFraction(float fraction) {
            elapsed=(long)(firstDuration*fraction);
        }
        /**
         * The value is clamped to 1 because elapsed keeps growing past firstDuration until
         * finished is set.
         */
        public float getFraction(){
            float fraction=((float)elapsed)/firstDuration;
            return fraction>1.0f?1.0f:fraction;
        }

        /**
         * With both durations 280 and 70 ms elapsed, firstAlpha = (280 - 70) * 255 / 280 = 191 and
         * secondAlpha = 70 * 255 / 280 = 63. Once both clamped times reach their durations,
         * finished is set and later calls leave the alphas at their final values.
         */
        private void updateFraction(long now) {
            if(finished){
                return;
            }
            elapsed = now - startTime;
            long firstElapsed=elapsed>firstDuration?firstDuration:elapsed;
            long secondElapsed=elapsed>secondDuration?secondDuration:elapsed;
            if(firstElapsed==firstDuration
                    && secondElapsed==secondDuration){
                finished=true;
            }
            firstAlpha=(int) ((secondDuration-secondElapsed)*alpha/secondDuration);
            secondAlpha=(int)(firstElapsed*alpha/firstDuration);
        }

        @Override
        public Drawable getCurrent(){
            if(secondAlpha>128){
                return second;
            }
            return first;
        }

        public Drawable getFirst() {
            return first;
        }

        public Drawable getSecond() {
            return second;
        }

        /**
         * Runs once, from the first draw. Registering as both layers' callback routes their redraw
         * requests through this drawable.
         */
        private void start() {
            if(started){
                return;
            }
            started=true;
            startTime = SystemClock.uptimeMillis() - elapsed;
            first.setCallback(this);
            second.setCallback(this);
            if (updater== null) {
                // Created once and reused, so unscheduleSelf in tick can cancel the pending copy.
                updater = new Runnable() {
                    @Override
                    public void run() {
                        tick();
                        invalidateSelf();
                    }
                };
            }
            tick();
            invalidateSelf();
        }

        /**
         * Unscheduling first keeps at most one pending update at a time. The next update is asked
         * for about 16 ms later, and no further updates are scheduled once finished.
         */
        private void tick() {
            long now=SystemClock.uptimeMillis();
            updateFraction(now);
            first.setAlpha(firstAlpha);
            second.setAlpha(secondAlpha);
            if(finished){
                return;
            }
            unscheduleSelf(updater);
            scheduleSelf(this.updater, now + 16);
        }

        @Override
        public void draw(Canvas canvas) {
            // Timing starts on the first draw, so the fade is not used up before the drawable is
            // shown.
            if (!started) {
                start();
            }
            // Once finished only the second layer is drawn, because the first is fully transparent
            // by then.
            if(finished){
                second.draw(canvas);
            }else {
                first.draw(canvas);
                second.draw(canvas);
            }
        }
        @Override
        protected void onBoundsChange(Rect bounds) {
            // Both layers fill the same bounds so they overlap exactly while fading.
            first.setBounds(bounds);
            second.setBounds(bounds);
        }

        @Override
        public int getIntrinsicWidth() {
            return intrinsicWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return intrinsicHeight;
        }
        @Override
        public int getOpacity() {
            // The result mixes two layers with changing alpha, so no fixed opacity applies.
            return PixelFormat.UNKNOWN;
        }
        @Override
        public void setAlpha(int alpha) {
            // While fading, the new alpha takes effect on the next tick; once finished no tick
            // runs, so it is applied to the second layer directly.
            this.alpha=alpha;
            if(finished){
                second.setAlpha(this.alpha);
            }
        }
        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            first.setColorFilter(colorFilter);
            second.setColorFilter(colorFilter);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void setTintList(ColorStateList tint) {
            // Stored so that isStateful reports true while a tint list is set.
            this.tintList=tint;
            this.first.setTintList(tint);
            this.second.setTintList(tint);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void setTintMode(PorterDuff.Mode tintMode) {
            this.tintMode=tintMode;
            this.first.setTintMode(tintMode);
            this.second.setTintMode(tintMode);
        }

        @Override
        protected boolean onStateChange(int[] state) {
            // The non-short-circuit | makes sure both layers always receive the state, even when
            // the first reports a change.
            return first.setState(state) | second.setState(state);
        }
        @Override
        public boolean isStateful() {
            return this.tintList!=null;
        }
        @Override
        public void invalidateDrawable(Drawable drawable) {
            // Passes the request on as this drawable, so the host redraws the whole switch.
            if (getCallback() != null) {
                getCallback().invalidateDrawable(this);
            }
        }

        @Override
        public void scheduleDrawable(Drawable drawable, @NonNull Runnable runnable, long l) {
            // Layer animations are scheduled against this drawable on its host; nothing happens
            // while there is no host callback.
            if (getCallback() != null) {
                getCallback().scheduleDrawable(this, runnable, l);
            }
        }

        @Override
        public void unscheduleDrawable(Drawable drawable, @NonNull Runnable runnable) {
            if (getCallback() != null) {
                getCallback().unscheduleDrawable(this, runnable);
            }
        }

    }
}
