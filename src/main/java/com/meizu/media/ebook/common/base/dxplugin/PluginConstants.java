package com.meizu.media.ebook.common.base.dxplugin;

/**
 * The voice (TTS) plugin: its package, and the base name of its APK and native library
 * directory under the plugin dir.
 */
public class PluginConstants {
    public static final String EXTRA_PACKAGE = "com.meizu.media.ebook.baidutts";
    public static final String FILENAME = "ebook_tts_plugin";
}
