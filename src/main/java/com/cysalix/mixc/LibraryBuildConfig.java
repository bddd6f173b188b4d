/*
 * Compile-time constants marking a release build with debugging off.
 */
package com.cysalix.mixc;

public final class LibraryBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "razerdp.library";
  public static final String BUILD_TYPE = "release";
}
