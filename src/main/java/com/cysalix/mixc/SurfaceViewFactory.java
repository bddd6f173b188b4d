/*
 * Creates a SurfaceView for a given width and height; FACTORY delegates to
 * SurfaceViewHelper.createSurfaceView.
 */
package com.cysalix.mixc;

import android.view.SurfaceView;

@UnstableApi
public interface SurfaceViewFactory {
    public static final SurfaceViewFactory FACTORY = SurfaceViewHelper::createSurfaceView;

    @Nullable3
    SurfaceView createSurface(int width, int height);
}
