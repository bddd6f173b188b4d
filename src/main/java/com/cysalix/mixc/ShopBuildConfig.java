/*
 * Compile-time constants marking a release build with debugging off.
 */
package com.cysalix.mixc;

public final class ShopBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melretec.shop";
  public static final String BUILD_TYPE = "release";
}
