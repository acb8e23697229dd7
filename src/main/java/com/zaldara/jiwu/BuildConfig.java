package com.zaldara.jiwu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaldara.jiwu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jiwu";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.8";
}
