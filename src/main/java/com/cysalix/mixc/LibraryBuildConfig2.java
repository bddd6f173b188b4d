/*
 * Release build constants for a library package, with debugging off, an empty flavor, and a
 * version code and name.
 */
package com.cysalix.mixc;

public final class LibraryBuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lzy.okgo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "3.0.4";
}
