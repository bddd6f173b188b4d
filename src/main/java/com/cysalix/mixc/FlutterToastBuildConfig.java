/*
 * Fixed build constants for the toast plugin: release build type, debug off.
 */
package com.cysalix.mixc;

public final class FlutterToastBuildConfig {
  public static final String PACKAGE_NAME = "io.github.ponnamkarthik.toast.fluttertoast";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
