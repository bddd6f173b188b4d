/*
 * Holds compile-time constants for the application id, the build type and the debug flag.
 */
package com.cysalix.mixc;

public final class BuildConfig6 {
    public static final String APPLICATION_ID = "com.melretec.babyroom";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
