/*
 * Picks a format plugin for a book type: FB2 and RTF get a native plugin named after the format,
 * PRC and MOBI share the Mobipocket plugin, and every other type gives null. The static block
 * loads the native format library when the class is first initialized, before any plugin is
 * created.
 */
package com.meizu.media.ebook.reader.reader.common;

import com.meizu.media.ebook.common.enums.BookType;

import org.geometerplus.fbreader.formats.FormatPlugin;
import org.geometerplus.fbreader.formats.NativeFormatPlugin;
import org.geometerplus.fbreader.formats.pdb.MobipocketPlugin;

public class PluginInstance {

    static {
        System.loadLibrary("NativeFormats-v3");
    }

    public static FormatPlugin getPlugin(BookType bookType) {
        switch (bookType) {
            case FB2:
                return new NativeFormatPlugin("fb2");
            case RTF:
                return new NativeFormatPlugin("rtf");
            case PRC:
            case MOBI:
                return new MobipocketPlugin();
            default:
                return null;
        }


    }
}
