/*
 * Compile-time build constants: debug flag off, package name, and release build type.
 */
package com.jalbemex.location;

public final class LocationConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.jalbemex.location";
  public static final String BUILD_TYPE = "release";
}
