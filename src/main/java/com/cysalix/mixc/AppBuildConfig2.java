/*
 * Compile-time build constants for the application: a release build type, debugging off, version
 * code and name, distribution channel with its code, and a false test flag.
 */
package com.cysalix.mixc;

public final class AppBuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cysalix.mixc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 744;
  public static final String VERSION_NAME = "4.2.2";
  public static final String CHANNEL = "C001";
  public static final int CHANNEL_CODE = 0;
  public static final boolean IS_TEST = false;
}
