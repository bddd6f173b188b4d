/*
 * Adapts a view's overlay to the DrawableOverlay interface and forwards the adding and removing of
 * drawables to it. The overlay is fetched once at construction, and the view overlay API requires
 * level 18.
 */
package com.cysalix.mixc;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

@RequiresApi2(18)
public class ViewOverlayWrapper implements DrawableOverlay {
    public final ViewOverlay overlay;

    public ViewOverlayWrapper(@NonNull2 View view) {
        this.overlay = view.getOverlay();
    }

    @Override
    public void add(@NonNull2 Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public void remove(@NonNull2 Drawable drawable) {
        this.overlay.remove(drawable);
    }
}
