/*
 * Describes an image by pixel size, label, source string and type, with an optional decoded Bitmap
 * attached later through setBitmap. scale makes a resized copy, and hasImage reports whether
 * pixels are available directly or embedded in the source as base64.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ScaledImage {

    public final String source;
    public final String type;
    public final int width;
    public final int height;
    @Nullable
    public Bitmap bitmap;
    public final String label;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ScaledImage(int width, int height, String label, String source, String type) {
        this.width = width;
        this.height = height;
        this.label = label;
        this.source = source;
        this.type = type;
    }

    /**
     * Sizes are truncated toward zero, so width 101 at factor 0.5 becomes 50. When a bitmap is
     * attached, the copy gets a filtered resize of it, which needs both scaled sizes to be at
     * least 1. Otherwise the copy's bitmap stays null.
     */
    public ScaledImage scale(float factor) {

        ScaledImage scaledImage = new ScaledImage(
                (int) (width * factor),
                (int) (height * factor),
                label,
                source,
                type);

        if (bitmap != null) {
            scaledImage.setBitmap(Bitmap.createScaledBitmap(
                    bitmap, scaledImage.width, scaledImage.height, true));
        }

        return scaledImage;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public int getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Without a bitmap, source must be non-null. A base64 data source counts as an image before it
     * is decoded.
     */
    public boolean hasImage() {
        return bitmap != null
                || (source.startsWith("data:") && source.indexOf("base64,") > 0);
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
