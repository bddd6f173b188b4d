/*
 * Compile-time constants for a release build with debug off, naming a library package.
 */
package com.cysalix.mixc;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.melretec.mixcflutter";
  public static final String BUILD_TYPE = "release";
}
