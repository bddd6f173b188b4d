/*
 * Compile-time constants for the com.chuckerteam.chucker library: a release build with DEBUG
 * false.
 */
package com.cysalix.mixc;

public final class ChuckerBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.chuckerteam.chucker";

  public static final String BUILD_TYPE = "release";
}
