package com.meizu.media.ebook.reader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.meizu.media.ebook.reader";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ebook";
    public static final int VERSION_CODE = 4060005;
    public static final String VERSION_NAME = "4.6.005";
}
