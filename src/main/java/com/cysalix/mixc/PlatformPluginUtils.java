/*
 * Holds one static method that takes a Flutter platform plugin delegate and an enabled flag.
 */
package com.cysalix.mixc;

import io.flutter.plugin.platform.PlatformPlugin;

public final class PlatformPluginUtils {
  public static void applyDelegate(PlatformPlugin.PlatformPluginDelegate delegate, boolean enabled) {
  }
}
