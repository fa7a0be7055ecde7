// Stand-in for the Flyme launcher menu's LauncherMenuItem: one entry of the app icon's long-press menu.
// The labels are named by string resource (sub label: a format with one argument).
package com.meizu.flyme.launchermenu;

import android.content.Intent;

public class LauncherMenuItem {
    Intent intent;
    String mainVar;
    String subVar;
    String subArg;
    int priority;
    String tag;

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setMainVarData(String resName) {
        mainVar = resName;
    }

    public void setSubVarData(String resName, String arg) {
        subVar = resName;
        subArg = arg;
    }

    /** A glyph of the launcher's icon font; platform shortcuts have no such icon, so it is not kept. */
    public void setIconFont(String iconFont) {
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
