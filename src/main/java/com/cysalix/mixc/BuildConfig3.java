/*
 * Compile-time constants for a non-debug release build of the given application ID.
 */
package com.cysalix.mixc;

public final class BuildConfig3 {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.melretec.park";

  public static final String BUILD_TYPE = "release";
}
