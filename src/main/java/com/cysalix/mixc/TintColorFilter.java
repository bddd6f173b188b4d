/*
 * Color filter that paints the given color with SRC_ATOP, keeping the drawn content's alpha.
 */
package com.cysalix.mixc;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(@dk0 int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
