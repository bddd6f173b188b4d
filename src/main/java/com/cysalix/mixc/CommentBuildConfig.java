/*
 * Build constants: application id, release build type, debug disabled.
 */
package com.cysalix.mixc;

public final class CommentBuildConfig {
    public static final String APPLICATION_ID = "com.melretec.comment";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
