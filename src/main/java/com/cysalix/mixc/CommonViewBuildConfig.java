package com.cysalix.mixc;

/**
 * Release build constants for the com.melretec.commonview library package.
 */
public final class CommonViewBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.melretec.commonview";

  public static final String BUILD_TYPE = "release";
}
