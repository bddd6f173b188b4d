/*
 * Fixed build constants: debugging off, release build type, fixed application id.
 */
package com.cysalix.mixc;

public final class IndicatorBuildConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.zhpan.indicator";

  public static final String buildType = "release";

}
