package com.cysalix.mixc;

/**
 * Build information of a library module.
 */
public final class LibraryConfig {

    /**
     * Whether this is a debug build
     */
    public static final boolean DEBUG = false;

    /**
     * The package name of the library
     */
    public static final String LIBRARY_PACKAGE = "androidx.databinding.ktx";

    /**
     * The build type of library
     */
    public static final String BUILD_TYPE = "release";
}
