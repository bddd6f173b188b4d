/*
 * Generic builder contract for choosing an image source. Each method takes one kind of source,
 * from a Uri or string to bytes, a File or a Bitmap, and returns T so calls can chain. Every
 * parameter is nullable.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.net.URL;

public interface ImageRequestBuilder3<T> {
    @MustUseResult
    @NonNull2
    T loadUri(@Nullable3 Uri uri);

    /**
     * Deprecated, and unlike the other methods its result carries no non-null marker.
     */
    @Deprecated
    @MustUseResult
    T loadUrl(@Nullable3 URL url);

    @MustUseResult
    @NonNull2
    T loadModel(@Nullable3 Object model);

    @MustUseResult
    @NonNull2
    T loadString(@Nullable3 String string);

    @MustUseResult
    @NonNull2
    T loadResourceId(@RawResId @DrawableResId @Nullable3 Integer resourceId);

    @MustUseResult
    @NonNull2
    T loadBytes(@Nullable3 byte[] bytes);

    @MustUseResult
    @NonNull2
    T loadFile(@Nullable3 File file);

    @MustUseResult
    @NonNull2
    T loadDrawable(@Nullable3 Drawable drawable);

    @MustUseResult
    @NonNull2
    T loadBitmap(@Nullable3 Bitmap bitmap);

}
