/*
 * Offers a static touch hook that always returns false, ignoring its arguments.
 */
package com.cysalix.mixc;

import android.view.MotionEvent;

public final class SphericalTouchHelper {
    public static boolean onTouch(androidx.media3.exoplayer.video.spherical.b.a listener, MotionEvent motionEvent) {
        return false;
    }
}
