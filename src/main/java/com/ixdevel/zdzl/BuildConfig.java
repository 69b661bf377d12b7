package com.ixdevel.zdzl;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixdevel.zdzl";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1081;
  public static final String VERSION_NAME = "10.8.1";
}
