/*
 * Stores the last book read in the default SharedPreferences and mirrors it as a single "continue
 * reading" launcher menu item. saveContinueReading writes three keys and replaces the menu item,
 * and deleteContinueReading removes both. getContinueReading reads the keys back and returns null
 * when no id is stored.
 */
package com.meizu.media.ebook.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.meizu.flyme.launchermenu.LauncherMenu;
import com.meizu.flyme.launchermenu.LauncherMenuItem;

import java.util.ArrayList;

public class LaunchMenuUtil {
    public static final String TAG_CONTINUE_READING = "continue_reading";

    public static class ContinueReadingInfo {
        public long bookdId;
        public String bookName;
        public boolean isLocal;

        public ContinueReadingInfo(long bookdId, String bookName, boolean isLocal) {
            this.bookdId = bookdId;
            this.bookName = bookName;
            this.isLocal = isLocal;
        }
    }

    /**
     * Builds one item whose VIEW intent opens the app's continue_reading URI with the book title
     * as subtext.
     */
    private static void addContinueReadingMenu(Context context, String bookName) {
        LauncherMenuItem item = new LauncherMenuItem();
        ArrayList<LauncherMenuItem> items = new ArrayList<>();
        Intent intent = new Intent("android.intent.action.VIEW");
        // NEW_TASK lets the intent start an activity from outside any activity task; CLEAR_TOP
        // brings an existing instance to the top instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse("flyme_3dtouch://com.meizu.media.ebook/continue_reading"));
        item.setIntent(intent);
        item.setMainVarData("launcher_item_continue_reading");
        item.setSubVarData("launcher_item_book_title", bookName);
        item.setIconFont("&#e00c;");
        item.setPriority(1);
        item.setTag(TAG_CONTINUE_READING);
        items.add(item);
        // Items with the same tag are deleted before adding, so repeated saves leave one item
        // whose title is the newest book.
        LauncherMenu.delete(context, TAG_CONTINUE_READING);
        LauncherMenu.add(context, items);
    }

    public static void saveContinueReading(Context context, ContinueReadingInfo info) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong("lastbook_id", info.bookdId);
        editor.putString("lastbook_name", info.bookName);
        editor.putBoolean("lastbook_is_local", info.isLocal);
        // apply writes asynchronously, so the launcher item may be updated before the preferences
        // reach disk.
        editor.apply();
        addContinueReadingMenu(context, info.bookName);
    }

    public static void deleteContinueReading(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove("lastbook_id");
        editor.remove("lastbook_name");
        editor.remove("lastbook_is_local");
        editor.apply();
        LauncherMenu.delete(context, TAG_CONTINUE_READING);
    }

    public static ContinueReadingInfo getContinueReading(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long id = sp.getLong("lastbook_id", -1);
        // -1 marks "no book", so a book whose id is -1 is read back as none; a missing name then
        // comes back as "" and a missing flag as false.
        if (id == -1) {
            return null;
        }
        String name = sp.getString("lastbook_name", "");
        boolean isLocal = sp.getBoolean("lastbook_is_local", false);
        return new ContinueReadingInfo(id, name, isLocal);
    }
}
