/*
 * Compile-time constants giving the build type, debug flag and package name.
 */
package com.cysalix.mixc;

public final class BuildConfigValues {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.selsaria.pictureselector";
}
