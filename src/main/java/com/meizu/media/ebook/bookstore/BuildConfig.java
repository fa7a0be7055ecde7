package com.meizu.media.ebook.bookstore;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.meizu.media.ebook.bookstore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ebook";
  public static final int VERSION_CODE = 4060005;
  public static final String VERSION_NAME = "4.6.005";
}
