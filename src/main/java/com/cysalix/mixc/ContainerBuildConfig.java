/*
 * Release build constants for a media container library package, with debugging off.
 */
package com.cysalix.mixc;

public final class ContainerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "androidx.media3.container";
  public static final String BUILD_TYPE = "release";
}
