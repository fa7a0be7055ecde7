/*
 * Image button that follows the global comment theme like the other themeable views, and can
 * switch its image by name from a set of drawables loaded from one resource. Style ids for
 * "default" and "custom" come from attributes; applyTheme runs View, ImageView and button stylers
 * in that order for the matched style, and forceApplyTheme does the same without skipping an
 * unchanged name. The drawable is picked from drawableItems by currentSrc, falling back to the
 * first item, and updateDrawable runs whenever either changes. The split-bar ripple setup is
 * redone after theming and on every layout.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.meizu.media.comment.R;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.DrawableItem;
import com.meizu.media.comment.util.ThemeUtils;

import flyme.support.v7.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p/>
 * Android 图片按钮
 */
public class CommentImageButton extends ImageButton implements ThemeableView {
    /**
     * 当前风格名称
     */
    private String currentTheme;
    /**
     * 主题名称 和 风格资源id 的映射表
     */
    private HashMap<String, Integer> themeMap = new HashMap<>(5);
    /**
     * 图片资源list
     */
    private ArrayList<DrawableItem> drawableItems;
    /**
     * 图片资源ResId
     */
    private int srcSetId;
    /**
     * 图片资源key
     */
    private String currentSrc;

    public CommentImageButton(Context context) {
        super(context);
        applyThemeFromAttrs(context, null, 0);
    }

    public CommentImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Constructors that receive attributes use commentViewTheme as the default style
        // attribute, while the code-only constructor passes 0.
        applyThemeFromAttrs(context, attrs, R.attr.commentViewTheme);
    }

    public CommentImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyThemeFromAttrs(context, attrs, R.attr.commentViewTheme);
    }

    private void applyThemeFromAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Runs the button styler with style 0 before any theme style is known, so the button is
        // set up even when no theme is registered.
        ThemeUtils.applyStyle_CommentImageButton(this, 0);
        int[] themes = {0, 0};
        if (ThemeUtils.getTheme_CommentView(context, attrs, defStyleAttr, themes)) {
            addTheme("default", themes[0]);
            addTheme("custom", themes[1]);
            applyTheme(CommentDataUtils.getCurrentTheme());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyTheme(CommentDataUtils.getCurrentTheme());
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        applyTheme(CommentDataUtils.getCurrentTheme());
    }

    @Override
    public void applyTheme(String theme) {
        if (theme.equals(currentTheme)) {
            return;
        }
        currentTheme = theme;
        Integer styleId = themeMap.get(currentTheme);
        if (styleId == null || styleId == 0) {
            styleId = 0; //没有找到时不应用风格
        }

        if (styleId != 0) {
            ThemeUtils.applyStyle_View(this, styleId);
            ThemeUtils.applyStyle_ImageView(this, styleId);
            // The three stylers run in this order, most general first, so button-level attributes
            // are applied last.
            ThemeUtils.applyStyle_CommentImageButton(this, styleId);
        }
        // Reached only when the theme name changed; onLayout repeats the ripple setup on every
        // layout.
        ResourceUtils.setupRippleStyleInSplitBar(this);
    }

    /**
     * Unlike applyTheme, reapplies the style even when the name equals the current one, which is
     * needed after something else has changed the view's appearance.
     */
    public void forceApplyTheme(String theme) {
        currentTheme = theme;
        Integer styleId = themeMap.get(currentTheme);
        if (styleId == null || styleId == 0) {
            styleId = 0; //没有找到时不应用风格
        }
        if (styleId != 0) {
            ThemeUtils.applyStyle_View(this, styleId);
            ThemeUtils.applyStyle_ImageView(this, styleId);
            ThemeUtils.applyStyle_CommentImageButton(this, styleId);
        }
        ResourceUtils.setupRippleStyleInSplitBar(this);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void addTheme(String name, int theme) {
        themeMap.put(name, theme);
    }

    /**
     * 设置包含多个DRAWABLE的类
     *
     * @param resId drawable 资源id
     */
    public void setSrcSets(int resId) {
        // A repeated id skips reloading; since the field starts at 0, setSrcSets(0) on a new
        // button does nothing.
        if (this.srcSetId == resId) {
            return;
        }
        this.srcSetId = resId;
        this.drawableItems = DrawableItem.loadDrawableSet(getResources(), this.srcSetId);
        updateDrawable();
    }

    /**
     * 设置当前要使用的src
     *
     * @param src drawable 资源名
     */
    public void setCurrentSrc(String src) {
        // Skips only when the name is unchanged and non-null; a null or new name always redraws.
        if (currentSrc != null && currentSrc.equals(src)) {
            return;
        }
        this.currentSrc = src;
        updateDrawable();
    }

    /**
     * 根据配置 改变图片资源
     */
    private void updateDrawable() {
        // Picks the first item whose name equals currentSrc; with no match, an empty name or a
        // null name the first item is used, and with no items the image is cleared to null.
        Drawable drawable = null;
        boolean foundSrc = false;

        if (drawableItems != null && drawableItems.size() > 0) {
            if (currentSrc != null && currentSrc.length() > 0) {
                for (DrawableItem item : drawableItems) {
                    // Null entries are skipped so they neither match nor stop the search.
                    if (item == null || !currentSrc.equals(item.name)) {
                        continue;
                    }
                    foundSrc = true;
                    drawable = item.getDrawable(getContext());
                    break;
                }
            }
        }

        if (!foundSrc) {
            if (drawableItems != null && drawableItems.size() > 0) {
                drawable = drawableItems.get(0).getDrawable(getContext());
            }
        }

        setImageDrawable(drawable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Ripple setup is redone after every layout, as the view's size and position may have
        // changed.
        ResourceUtils.setupRippleStyleInSplitBar(this);
    }

}
