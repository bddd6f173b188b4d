/*
 * Compile-time release constants for the com.ttlock.bl.sdk library package, with version code 2,
 * version name 2.0 and an empty flavor.
 */
package com.cysalix.mixc;

public final class TtlockBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.ttlock.bl.sdk";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 2;

  public static final String VERSION_NAME = "2.0";
}
