/*
 * bindRenderTarget accepts a Flutter render target and does nothing with it.
 */
package com.cysalix.mixc;

import io.flutter.plugin.platform.PlatformViewRenderTarget;

public final class PlatformViewRenderHelper {
    public static void bindRenderTarget(PlatformViewRenderTarget renderTarget) {
    }
}
