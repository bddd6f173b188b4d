/*
 * Declares callbacks to store a bitmap by URL, receive one, and close.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

public interface ImageCache {

    void putBitmap(String imageUrl, Bitmap bitmap);

    void onBitmapReady(Bitmap bitmap);

    void close();
}
