/*
 * Extends the support image view with named theme styles, a selectable drawable set, an optional
 * colour-filter mask, a bitmap drawn in the bottom-right corner, and a top-biased crop. Each
 * constructor calls initTheme, which rereads the scale type and drawable size stored during
 * inflation and then registers and applies theme styles. applyTheme looks up a style id per theme
 * name and reapplies it only when the name changes; it runs again on attach and after a temporary
 * detach. setSrcSets and setCurrentSrc both end in loadCurrentDrawable, and setImageDrawable keeps
 * the drawable size that setFrame uses to build the crop matrix when cropToTop is on and the scale
 * type is MATRIX.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meizu.media.comment.R;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.DrawableItem;
import com.meizu.media.comment.util.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CommentImageView extends AppCompatImageView implements ThemeableView {
    private String currentTheme;
    /**
     * Maps a theme name to a style resource id. initTheme fills the keys "default" and "custom",
     * and an id of 0 means no style is applied for that name.
     */
    private HashMap<String, Integer> themeIds = new HashMap<String, Integer>(5);
    /**
     * Starts at 0, so setSrcSets(0) on a fresh view loads nothing.
     */
    private int srcSetsId;
    private String currentSrc;
    private ArrayList<DrawableItem> drawableItems;
    private boolean maskEnabled;
    private int maskColor;
    private Bitmap subBitmap;
    /**
     * Holds actions posted while detached; onAttachedToWindow hands them to the real queue in
     * insertion order and then empties the list.
     */
    private List<Runnable> pendingRunnables = new ArrayList();
    /**
     * Scale type last set through setScaleType; flashScaleType bypasses it so resetScaleType can
     * go back to it.
     */
    private ScaleType savedScaleType = ScaleType.FIT_CENTER;
    private boolean cropToTop = false;
    /**
     * Intrinsic size of the current drawable, or -1 when there is none; applyCropMatrix does
     * nothing unless both sizes are positive.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;
    /**
     * One matrix is reset and reused on every crop rather than allocated per layout pass.
     */
    private Matrix scaleMatrix;

    public CommentImageView(Context context) {
        super(context);
        this.initTheme(context, null, 0);
    }

    public CommentImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initTheme(context, attrs, 0);
    }

    public CommentImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initTheme(context, attrs, defStyleAttr);
    }

    private void initTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        this.maskColor = this.getResources().getColor(R.color.imageview_mask_default_night);
        this.scaleMatrix = new Matrix();
        // Java runs field initialisers after the superclass constructor, so a scale type that
        // setScaleType stored during inflation was overwritten by FIT_CENTER; reading getScaleType
        // restores it.
        this.savedScaleType = this.getScaleType();
        // The same applies to the drawable size recorded by setImageDrawable during construction.
        Drawable drawable = this.getDrawable();
        this.imageWidth = drawable != null ? drawable.getIntrinsicWidth() : -1;
        this.imageHeight = drawable != null ? drawable.getIntrinsicHeight() : -1;
        ThemeUtils.applyStyle_CommentImageView(this, attrs, 0);
        // getTheme_CommentView fills these two slots with the default and custom style ids; themes
        // are registered and applied only when it returns true.
        int[] themeIds = new int[]{0, 0};
        if(ThemeUtils.getTheme_CommentView(context, attrs, defStyleAttr, themeIds)) {
            this.addTheme("default", themeIds[0]);
            this.addTheme("custom", themeIds[1]);
            this.applyTheme(CommentDataUtils.getCurrentTheme());
        }

    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A theme change made while detached takes effect here; when the name matches
        // currentTheme, applyTheme does nothing.
        this.applyTheme(CommentDataUtils.getCurrentTheme());
        if(this.pendingRunnables != null) {
            for(int i = 0; i < this.pendingRunnables.size(); ++i) {
                // Calls super.post directly, so the queued actions go straight to the real queue
                // instead of back through the overridden post.
                super.post(this.pendingRunnables.get(i));
            }

            this.pendingRunnables.clear();
        }

    }

    public boolean post(Runnable action) {
        // While detached, the action is held in pendingRunnables and true is returned as though it
        // had been queued.
        if(this.isAttachedToWindow()) {
            return super.post(action);
        } else {
            if(this.pendingRunnables != null) {
                this.pendingRunnables.add(action);
            }

            return true;
        }
    }

    public boolean removeCallbacks(Runnable action) {
        boolean res = super.removeCallbacks(action);
        // The non-short-circuit | always removes the action from the pending list as well, and the
        // result is true if either the handler or the list held it.
        return this.pendingRunnables != null?res | this.pendingRunnables.remove(action):res;
    }

    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        this.applyTheme(CommentDataUtils.getCurrentTheme());
    }

    public void applyTheme(String themeName) {
        // themeName must not be null. Repeating the current name returns at once, so attach and
        // temporary detach can call this freely.
        if(!themeName.equals(this.currentTheme)) {
            this.currentTheme = themeName;
            int themeId = 0;
            Integer themeIdNum = this.themeIds.get(this.currentTheme);
            // A missing name and a stored 0 both leave themeId at 0, so the name is recorded but
            // no style is applied.
            if(themeIdNum != null && themeIdNum.intValue() != 0) {
                themeId = themeIdNum.intValue();
            }

            if(themeId != 0) {
                // The same style resource is applied at the View, ImageView and CommentImageView
                // levels, with null attrs so only the style's values are used.
                ThemeUtils.applyStyle_View(this, themeId);
                ThemeUtils.applyStyle_ImageView(this, themeId);
                ThemeUtils.applyStyle_CommentImageView(this, null, themeId);
            }

        }
    }

    public void addTheme(String name, int resId) {
        this.themeIds.put(name, Integer.valueOf(resId));
    }

    public void setSrcSets(int drawableSetResID) {
        // The set is loaded only when the id changes; calling setSrcSets twice with one id loads
        // it once.
        if(this.srcSetsId != drawableSetResID) {
            this.srcSetsId = drawableSetResID;
            this.drawableItems = DrawableItem.loadDrawableSet(this.getResources(), this.srcSetsId);
            this.loadCurrentDrawable();
        }
    }

    public void setCurrentSrc(String name) {
        // This comparison also works when currentSrc is null. A new name picks from the set that
        // is already loaded, without reloading it.
        if(this.currentSrc == null || !this.currentSrc.equals(name)) {
            this.currentSrc = name;
            this.loadCurrentDrawable();
        }
    }

    public String getCurrentSrc() {
        return this.currentSrc;
    }

    /**
     * Picks the item whose name equals currentSrc. When currentSrc is null or empty, or no item
     * matches, it uses the first item. When no set is loaded or the set is empty, it clears the
     * image with null.
     */
    private void loadCurrentDrawable() {
        Drawable curDrawable = null;
        if(this.drawableItems != null && this.drawableItems.size() > 0) {
            if(this.currentSrc != null && this.currentSrc.length() > 0) {
                boolean hasFoundCurrentDrawable = false;
                Iterator iterator = this.drawableItems.iterator();

                while(iterator.hasNext()) {
                    DrawableItem item = (DrawableItem)iterator.next();
                    // Null entries in the set are skipped during the name search.
                    if(item != null && this.currentSrc.equals(item.name)) {
                        hasFoundCurrentDrawable = true;
                        curDrawable = item.getDrawable(this.getContext());
                        break;
                    }
                }

                if(!hasFoundCurrentDrawable) {
                    DrawableItem firstItem = this.drawableItems.get(0);
                    curDrawable = firstItem.getDrawable(this.getContext());
                }
            } else {
                DrawableItem firstItem = this.drawableItems.get(0);
                curDrawable = firstItem.getDrawable(this.getContext());
            }
        }

        // Goes through the overridden setImageDrawable, so the mask filter and the stored size
        // follow the new drawable.
        this.setImageDrawable(curDrawable);
    }

    public void setMaskEnable(boolean enabled) {
        // Only a change of state touches the filter, so a colour passed to setMaskColor while the
        // mask is on is used only the next time the mask is enabled.
        if(this.maskEnabled != enabled) {
            this.maskEnabled = enabled;
            if(this.maskEnabled) {
                this.setColorFilter(this.maskColor);
            } else {
                this.clearColorFilter();
            }

        }
    }

    public void setMaskColor(int color) {
        this.maskColor = color;
    }

    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if(drawable != null) {
            // Copies the view's current colour filter onto the drawable, so an enabled mask also
            // covers a drawable set later.
            drawable.setColorFilter(this.getColorFilter());
            this.imageWidth = drawable.getIntrinsicWidth();
            this.imageHeight = drawable.getIntrinsicHeight();
        } else {
            this.imageWidth = -1;
            this.imageHeight = -1;
        }

    }

    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // The crop depends on the view size, so it is rebuilt after each frame change; it only has
        // an effect while the scale type is MATRIX.
        if(this.cropToTop && this.getScaleType() == ScaleType.MATRIX) {
            this.applyCropMatrix();
        }

        return changed;
    }

    /**
     * Stores the flag only; it takes effect at the next setFrame and needs ScaleType.MATRIX as
     * well.
     */
    public void setCrop2Top(boolean cropTop) {
        this.cropToTop = cropTop;
    }

    /**
     * Scales the drawable to cover the padded content box. A wider drawable is centred
     * horizontally; a taller one is offset by one eighth of its vertical overflow. Example: a
     * 100x200 drawable in a 300x300 box gets scale 3 and a height of 600, and translateY =
     * 0.125*(300-600) = -37.5, which rounds to -37, so 37 px are cut at the top and 263 px at the
     * bottom.
     */
    private void applyCropMatrix() {
        if(this.imageWidth > 0 && this.imageHeight > 0) {
            float scale = 1.0F;
            float translateY = 0.0F;
            this.scaleMatrix.reset();
            int dwidth = this.imageWidth;
            int dheight = this.imageHeight;
            int vwidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
            int vheight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
            float translateX = 0.0F;
            // Compares aspect ratios by cross-multiplying, without division. Example: a 400x100
            // drawable in a 200x100 box gives 40000 > 20000, so scale = 1 and translateX =
            // 0.5*(200-400) = -100.
            if(dwidth * vheight > vwidth * dheight) {
                scale = (float)vheight / (float)dheight;
                translateX = 0.5F * ((float)vwidth - (float)dwidth * scale);
            } else {
                scale = (float)vwidth / (float)dwidth;
                translateY = 0.125F * ((float)vheight - (float)dheight * scale);
            }

            this.scaleMatrix.setScale(scale, scale);
            // Offsets are rounded to whole pixels before being applied.
            this.scaleMatrix.postTranslate((float)Math.round(translateX), (float)Math.round(translateY));
            this.setImageMatrix(this.scaleMatrix);
        }
    }

    public void setDrawableSub(int iconResId) {
        // The previous corner bitmap is recycled before it is replaced, so a later call, including
        // one with -1, releases it.
        if(this.subBitmap != null && !this.subBitmap.isRecycled()) {
            this.subBitmap.recycle();
            this.subBitmap = null;
        }

        // -1 means no corner bitmap; any other id is decoded from resources.
        if(iconResId != -1) {
            this.subBitmap = BitmapFactory.decodeResource(this.getResources(), iconResId);
        }

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.subBitmap != null) {
            new Paint();
            // Drawn at natural size against the canvas's bottom-right corner, ignoring padding,
            // with no Paint.
            canvas.drawBitmap(this.subBitmap, (float)(canvas.getWidth() - this.subBitmap.getWidth()), (float)(canvas.getHeight() - this.subBitmap.getHeight()), (Paint)null);
        }

    }

    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        this.savedScaleType = scaleType;
    }

    /** @deprecated */
    @Deprecated
    public void flashScaleType(ScaleType scaleType) {
        // Changes the scale type without updating savedScaleType, so resetScaleType can later
        // restore the value last given to setScaleType.
        super.setScaleType(scaleType);
    }

    /** @deprecated */
    @Deprecated
    public void resetScaleType() {
        if(this.savedScaleType != this.getScaleType()) {
            super.setScaleType(this.savedScaleType);
        }

    }
}
