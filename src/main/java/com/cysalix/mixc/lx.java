package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** A target for displaying Bitmaps in an {@link ImageView}. */
public class lx extends a73<Bitmap> {

    public lx(ImageView view) {
        super(view);
    }

    @Deprecated
    public lx(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }

    /**
     * Puts the delivered bitmap into h with setImageBitmap; nothing else is done here.
     */
    @Override
    public void t(Bitmap resource) {
        h.setImageBitmap(resource);
    }
}
