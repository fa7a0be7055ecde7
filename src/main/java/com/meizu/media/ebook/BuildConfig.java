package com.meizu.media.ebook;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.example.reader";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 4060005;
    public static final String VERSION_NAME = "4.6.005";
    public static final boolean isChinaMobile = Boolean.parseBoolean("false");
    public static final boolean isChinaTelecom = Boolean.parseBoolean("false");
    public static final boolean isChinaUnicom = Boolean.parseBoolean("false");
    public static final String CARRIER = null;
    public static final boolean isInternational = Boolean.parseBoolean("false");
}
