/*
 * Compile-time build constants: application id, release build type, debug off and logging on.
 */
package com.cysalix.mixc;

public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.zenvono.myapplication";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean LOG_ENABLED = true;
}
