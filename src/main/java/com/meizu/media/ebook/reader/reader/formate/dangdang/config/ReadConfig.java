package com.meizu.media.ebook.reader.reader.formate.dangdang.config;

import android.content.Context;

import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import java.io.File;

/**
 * The settings that the DangDang engine lays EPUB pages out with (handed to WrapClass and
 * EpubWrap). Colours and font follow the reader's own settings in ReadConfigs.
 */
public class ReadConfig {
    /** The reader's Song typeface: its font name in ReadConfigs and its file. */
    private static final String SONG_FONT_NAME = "FZSong III-Z05S";
    private static final String SONG_FONT_FILE = "fang_zheng_song_san_jian_ti.ttf";
    private static final String SYSTEM_FONT_DIR = "/system/fonts";

    private static ReadConfig sConfig;

    private Context context;
    private boolean fullScreen;

    private ReadConfig() {
    }

    public static synchronized ReadConfig getConfig() {
        if (sConfig == null) {
            sConfig = new ReadConfig();
        }
        return sConfig;
    }

    public void initContext(Context context) {
        this.context = context != null && context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** ARGB page background of the current colour theme. */
    public int getReaderBgColor() {
        return ReadConfigs.getInstance().getReaderBGColor();
    }

    /** ARGB text colour of the current colour theme. */
    public int getReaderForeColor() {
        return ReadConfigs.getInstance().getContentTextColor();
    }

    /** The font the reader chose. */
    public String getFontName() {
        return ReadConfigs.getInstance().getContentTextFont();
    }

    /**
     * The file of the chosen font; "" for a system family (such as "sans-serif"), which the
     * engine draws with the default typeface.
     */
    public String getFontPath() {
        if (SONG_FONT_NAME.equals(getFontName())) {
            return getDefaultFontPath();
        }
        return "";
    }

    /** The file of the reader's Song typeface; "" when the system holds none. */
    public String getDefaultFontPath() {
        File file = new File(SYSTEM_FONT_DIR, SONG_FONT_FILE);
        return file.isFile() ? file.getPath() : "";
    }
}
