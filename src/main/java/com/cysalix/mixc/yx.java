/*
 * Bitmap specialization of cx whose constructor passes a Drawable-typed target unchanged to the
 * superclass.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class yx extends cx<Bitmap> {

    public yx(@yx4 ng7<Drawable> target) {
        super(target);
    }

    // The bitmap is returned unchanged.
    @Override
    @yx4
    public Bitmap b(@yx4 Bitmap drawable2) {
        return drawable2;
    }
}
