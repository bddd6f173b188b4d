/*
 * Compile-time constants: the androidx.media3.exoplayer package name, a release build type and
 * DEBUG set to false.
 */
package com.cysalix.mixc;

/**
 * Constants for the media modules.
 */
public final class MediaConstants {

  public static final String PACKAGE_NAME = "androidx.media3.exoplayer";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
