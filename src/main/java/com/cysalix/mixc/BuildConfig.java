package com.cysalix.mixc;

public final class BuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE = "com.belberio.lib.utils";
}
