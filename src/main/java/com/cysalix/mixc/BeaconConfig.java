/*
 * Compile-time constants for a release build with debug off, naming a library package and its
 * version name.
 */
package com.cysalix.mixc;

public final class BeaconConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "org.altbeacon.beacon";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.19";
}
