/*
 * Holds constant values for a release build with DEBUG off; javac inlines them where they are
 * used.
 */
package com.cysalix.mixc;

// Build configuration
public final class BuildInfo2 {
    public static final boolean DEBUG = false;
    public static final String VIEW_BINDING_PACKAGE = "androidx.viewbinding";
    public static final String BUILD_TYPE = "release";
}
