/*
 * Constants for a release build with debugging off, under a library package name.
 */
package com.cysalix.mixc;

public final class u50 {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ruffian.library.widget";
    public static final String BUILD_TYPE = "release";
}
