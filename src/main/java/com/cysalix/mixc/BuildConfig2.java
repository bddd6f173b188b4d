/*
 * Compile-time build constants for a release build with debugging turned off.
 */
package com.cysalix.mixc;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "com.melretec.groupbuy";
}
