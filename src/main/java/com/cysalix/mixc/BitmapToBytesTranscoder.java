/*
 * Encodes a Glide bitmap resource into compressed bytes with a fixed format and quality, and
 * releases the bitmap resource once encoding is done.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource transcoder that can transcode an {@link Bitmap} to {@code byte[]}.
 */
public class BitmapToBytesTranscoder implements ResponseTransformer<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToBytesTranscoder() {
        // Defaults to JPEG at quality 100, the highest setting the compressor accepts.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapToBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transform(@NonNull Resource<Bitmap> toTranscode, @NonNull Options dataLoadOptions) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(compressFormat, quality, byteArrayOutputStream);
        // The resource is recycled only after compress has read the pixels. The result wraps the
        // copy returned by toByteArray, so the bitmap is no longer needed.
        toTranscode.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
