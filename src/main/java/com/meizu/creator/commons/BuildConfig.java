package com.meizu.creator.commons;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.meizu.creator.commons";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
  public static final boolean DEBUG = false;
  public static final int CREATOR_VERSION_CODE = 1010;
  public static final String LIB_VERSION = "1.1.20180704";
  public static final Boolean IS_SUPPORT_CACHE = false;

}
