package com.cysalix.mixc;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Assertions;

/**
 * Immutable width and height values in pixels that are greater than or equal to zero.
 *
 * <p>Use {@link #NO_VALUE} to indicate that one of the dimensions is unknown and {@link
 * #invalid} if both dimensions are unknown.
 */
@UnstableApi
public final class Size {

    /**
     * A special value indicating that the size is invalid (no width and no height known).
     */
    public static final Size invalid = new Size(Size.NO_VALUE, Size.NO_VALUE);

    /**
     * A size with zero width and zero height.
     */
    public static final Size zero = new Size(0, 0);

    /**
     * The width in pixels. Greater than or equal to zero or {@link #NO_VALUE} to indicate no value
     * is available.
     */
    public final int width;
    /**
     * The height in pixels. Greater than or equal to zero or {@link #NO_VALUE} to indicate no value
     * is available.
     */
    public final int height;


    /**
     * Denotes that the corresponding {@linkplain #getHeight() height} or {@linkplain #getWidth()
     * width} of the {@code Size} is not available.
     */
    private static final int NO_VALUE = -1;

    /**
     * Constructs an instance.
     *
     * @param width  The width in pixels, greater than or equal to zero or {@link #NO_VALUE} to
     *               indicate that no value is available.
     * @param height The height in pixels, greater than or equal to zero or {@link #NO_VALUE} to
     *               indicate that no value is available.
     */
    public Size(int width, int height) {
        // Only NO_VALUE (-1) or non-negative values pass this check: (-1, 5) passes, (-2, 5)
        // fails.
        Assertions.checkArgument(
                (width == NO_VALUE || width >= 0) && (height == NO_VALUE || height >= 0));
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the height in pixels, or a negative value ({@link #NO_VALUE}) if no value is
     * available.
     *
     * @return The height in pixels, or a negative value ({@link #NO_VALUE}) if no value is
     * available.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Returns the width in pixels, or a negative value ({@link #NO_VALUE}) if no value is available.
     *
     * @return The width in pixels, or a negative value ({@link #NO_VALUE}) if no value is available.
     */
    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        // Any other Size with the same width and height is equal, so a Size built from (-1, -1)
        // equals invalid.
        if (o instanceof Size) {
            Size other = (Size) o;
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Width is rotated by 16 bits before the XOR so swapped dimensions hash differently: (1,
        // 2) gives 0x10002 and (2, 1) gives 0x20001.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        // Unknown dimensions print as -1, so invalid shows as "-1x-1".
        return width + "x" + height;
    }
}
