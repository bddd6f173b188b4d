/*
 * Holds fixed build metadata as static final constants; the class carries only values and has no
 * behaviour.
 */
package com.cysalix.mixc;

public final class BuildInfo3 {
  public static final String PACKAGE_NAME = "com.alipay.android.apidgen";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "generatorOnly";
  public static final String COMMIT_VERSION = "3c95239-clean";
}
