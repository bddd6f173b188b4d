/*
 * Immutable width, height, scale and duration value, plus a mutable Builder for changing single
 * fields. The constructor hands the width and height positivity conditions, each with a message
 * quoting the value, to Assertions.b. The builder checks nothing itself; its values meet those
 * calls only in build.
 */
package com.cysalix.mixc;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

@UnstableApi
public class ImageSize2 {

    public final int width;
    public final int height;
    public final float scale;
    public final long duration;

    public ImageSize2(int width, int height, float scale, long duration) {
        Assertions.b(width > 0, "width must be positive, but is: " + width);
        Assertions.b(height > 0, "height must be positive, but is: " + height);
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.duration = duration;
    }

    public static final class Builder {
        public int width;
        public int height;
        /**
         * The size constructor sets this to 1, and duration starts at 0 as a Java default.
         */
        public float pixelWidthHeightRatio;
        public long duration;

        public Builder(int width, int height) {
            this.width = width;
            this.height = height;
            this.pixelWidthHeightRatio = 1;
        }

        /**
         * Copies every field of an existing instance, so changing one setter and calling build
         * yields an altered copy.
         */
        public Builder(ImageSize2 format) {
            this.width = format.width;
            this.height = format.height;
            this.pixelWidthHeightRatio = format.scale;
            this.duration = format.duration;
        }

        @CanIgnoreReturnValue
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        @CanIgnoreReturnValue
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        @CanIgnoreReturnValue
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Stores into pixelWidthHeightRatio, which build passes on as the instance's scale.
         */
        @CanIgnoreReturnValue
        public Builder setScale(float pixelWidthHeightRatio) {
            this.pixelWidthHeightRatio = pixelWidthHeightRatio;
            return this;
        }

        public ImageSize2 build() {
            return new ImageSize2(width, height, pixelWidthHeightRatio, duration);
        }
    }
}
