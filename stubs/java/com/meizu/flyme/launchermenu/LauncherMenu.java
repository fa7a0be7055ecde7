// Stand-in for the Flyme launcher menu: the items become the app's dynamic shortcuts (ShortcutManager),
// the platform's long-press menu, with the tag as shortcut id.
package com.meizu.flyme.launchermenu;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LauncherMenu {
    public static void add(Context context, ArrayList<LauncherMenuItem> items) {
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        for (LauncherMenuItem item : items) {
            String label = text(context, item.mainVar, null);
            String sub = item.subVar == null ? null : text(context, item.subVar, item.subArg);
            shortcuts.add(new ShortcutInfo.Builder(context, item.tag)
                    .setShortLabel(label)
                    .setLongLabel(sub == null ? label : sub)
                    .setIntent(item.intent)
                    .setRank(item.priority)
                    .build());
        }
        context.getSystemService(ShortcutManager.class).addDynamicShortcuts(shortcuts);
    }

    public static void delete(Context context, String tag) {
        context.getSystemService(ShortcutManager.class).removeDynamicShortcuts(Collections.singletonList(tag));
    }

    /** The named string, formatted with arg; the name itself (or arg) when the app has no such string. */
    private static String text(Context context, String resName, String arg) {
        int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        if (id == 0) {
            return arg != null ? arg : resName;
        }
        return arg != null ? context.getString(id, arg) : context.getString(id);
    }
}
