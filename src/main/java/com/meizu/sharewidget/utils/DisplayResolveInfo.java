package com.meizu.sharewidget.utils;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One share target as the widget shows it: the resolved activity, its label, its icon once loaded
 * (isTransform once the stroke is drawn on it) and, if set, the intent to launch instead.
 */
public class DisplayResolveInfo {
    public ResolveInfo ri;
    public CharSequence displayLabel;
    public Drawable displayIcon;
    public Intent origIntent;
    public boolean isTransform;

    public DisplayResolveInfo(ResolveInfo ri, CharSequence displayLabel, Intent origIntent) {
        this.ri = ri;
        this.displayLabel = displayLabel;
        this.origIntent = origIntent;
    }
}
