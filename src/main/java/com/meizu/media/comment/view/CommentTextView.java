/*
 * A text view that restyles from "default" and "custom" style ids when the app-wide theme name
 * changes, keeps its own selection flag that picks between two text colors, and chooses its
 * background by name from a loaded drawable set. Styling runs at construction, on attach and at
 * the end of a temporary detach; forceApplyTheme reruns it even for an unchanged name. The
 * selection flag is independent of View's selected state, which setSelected only passes to super.
 * Background changes go through updateBackground whenever the set id or the chosen name changes.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meizu.media.comment.R;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.DrawableItem;
import com.meizu.media.comment.util.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义实现ThemeableView接口，可动态修改theme
 */

public class CommentTextView extends AppCompatTextView implements ThemeableView {

    /**
     * 通过动态载入不同的selector的id，实现动态修改theme
     */
    private HashMap<String, Integer> themeIds = new HashMap<String, Integer>(5);
    private String currentTheme;
    /**
     * Changed only by setMzSelected and read by getSelected; it decides which of the two colors
     * below is shown.
     */
    private boolean mzSelected = false;
    /**
     * Both colors start as opaque black, so selection changes the visible color only after one of
     * the color setters stores a different value.
     */
    private int selectedTextColor = 0xff000000;
    private int unSelectedTextColor = 0xff000000;
    /**
     * Starts at 0, so setBackgroundSets(0) on a new view returns early without loading any set.
     */
    private int backgroundSetId;
    private ArrayList<DrawableItem> drawableItems;
    private String currentBackgroundName;

    public CommentTextView(Context context) {
        super(context);
        initTheme(context, null, 0);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTheme(context, attrs, R.attr.commentViewTheme);
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTheme(context, attrs, defStyleAttr);
    }

    private void initTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attribute-based text styling with style id 0 runs before any theme style below.
        ThemeUtils.applyStyle_CommentTextView(this, attrs, 0);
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
    public void applyTheme(String newTheme) {
        if (newTheme.equals(currentTheme)) {
            return;
        } else {
            currentTheme = newTheme;
        }

        Integer themeId = themeIds.get(currentTheme);
        if (themeId == null || themeId == 0) {
            return;
        }
        ThemeUtils.applyStyle_View(this, themeId);
        ThemeUtils.applyStyle_TextView(this, themeId);
        ThemeUtils.applyStyle_CommentTextView(this, null, themeId);
    }

    /**
     * 强制应用主题，即使与当前主题相同
     * @param newTheme 主题名
     */
    public void forceApplyTheme(String newTheme) {
        // No equality check here, so the three style calls rerun for the same name; a missing or 0
        // id still leaves the name recorded.
        currentTheme = newTheme;
        Integer themeId = themeIds.get(currentTheme);
        if (themeId == null || themeId == 0) {
            return;
        }
        ThemeUtils.applyStyle_View(this, themeId);
        ThemeUtils.applyStyle_TextView(this, themeId);
        ThemeUtils.applyStyle_CommentTextView(this, null, themeId);
    }

    @Override
    public void addTheme(String theme, int styleId) {
        themeIds.put(theme, styleId);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        if (this.selectedTextColor == selectedTextColor) {
            return;
        }
        this.selectedTextColor = selectedTextColor;
        updateTextColor();
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        if (this.unSelectedTextColor == unSelectedTextColor) {
            return;
        }
        this.unSelectedTextColor = unSelectedTextColor;
        updateTextColor();
    }

    public boolean getSelected() {
        return mzSelected;
    }

    public void setMzSelected(boolean selected) {
        if (this.mzSelected == selected) {
            return;
        }
        mzSelected = selected;
        updateTextColor();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    /**
     * Recomputed on every change to the flag or to either color, even when the changed color is
     * not the one shown.
     */
    private void updateTextColor() {
        setTextColor(mzSelected ? selectedTextColor : unSelectedTextColor);
    }

    public void setBackgroundSets(int id) {
        if (this.backgroundSetId == id) {
            return;
        }
        this.backgroundSetId = id;
        drawableItems = DrawableItem.loadDrawableSet(getResources(), backgroundSetId);
        updateBackground();
    }

    public void setCurrentBackground(String name) {
        // A null stored name always passes this check, so passing null again still reruns
        // updateBackground.
        if (currentBackgroundName == null || !currentBackgroundName.equals(name)) {
            currentBackgroundName = name;
            updateBackground();
        }
    }

    private void updateBackground() {
        // set current background
        Drawable backgroundDrawable = null;
        // Example with items [a, b]: name "b" picks b, name "c" or a null or empty name falls back
        // to a; a null or empty set leaves the drawable null and clears the background.
        if (drawableItems != null && drawableItems.size() > 0) {
            if (currentBackgroundName != null && currentBackgroundName.length() > 0) {
                // 设置了名称，尝试载入
                boolean loaded = false;
                for (DrawableItem item : drawableItems) {
                    // Null entries are skipped only while matching by name.
                    if (item == null) {
                        continue;
                    }
                    if (currentBackgroundName.equals(item.name)) {
                        backgroundDrawable = item.getDrawable(getContext());
                        loaded = true;
                        break;
                    }
                }
                if (!loaded) {
                    // 没有找到对应名称，使用第一个
                    backgroundDrawable = drawableItems.get(0).getDrawable(getContext());
                }
            } else {
                // 未设置名称，使用第一个
                backgroundDrawable = drawableItems.get(0).getDrawable(getContext());
            }
        }
        setBackground(backgroundDrawable);
    }
}
