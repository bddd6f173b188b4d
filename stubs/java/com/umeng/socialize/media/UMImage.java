// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: called members only.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image share: a bitmap, a drawable resource or an image link. */
public class UMImage extends BaseMediaObject {

    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.bitmap = null;
    }

    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
        this.bitmap = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
