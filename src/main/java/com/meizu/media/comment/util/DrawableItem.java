/*
 * Loads the drawables of an array resource as a list of items, each with its entry name. Only
 * loadDrawableSet sets an item's resource id, and getDrawable later loads the drawable through
 * that id.
 */
package com.meizu.media.comment.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One drawable of a src set (an array resource of drawables), known by its resource entry name.
 */
public class DrawableItem {
    public String name;
    /**
     * Set only in loadDrawableSet; a DrawableItem made directly keeps 0.
     */
    private int resId;

    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(resId);
    }

    public static ArrayList<DrawableItem> loadDrawableSet(Resources res, int arrayId) {
        ArrayList<DrawableItem> items = new ArrayList<>();
        // An array id of 0 gives an empty list without touching Resources.
        if (arrayId == 0) {
            return items;
        }
        TypedArray a = res.obtainTypedArray(arrayId);
        for (int i = 0; i < a.length(); i++) {
            int id = a.getResourceId(i, 0);
            // Array entries that are not resources come back as 0 and are skipped, so indexes can
            // shift relative to the array.
            if (id != 0) {
                DrawableItem item = new DrawableItem();
                item.resId = id;
                item.name = res.getResourceEntryName(id);
                items.add(item);
            }
        }
        // The TypedArray goes back to the system only after every entry has been read.
        a.recycle();
        return items;
    }
}
