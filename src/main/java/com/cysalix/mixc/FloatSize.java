package com.cysalix.mixc;

/**
 * Stores dimensions.
 */
public class FloatSize {

    /**
     * Width
     */
    public float width;

    /**
     * Height
     */
    public float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Defaults to 1x1 rather than 0x0.
     */
    public FloatSize() {
        this(1f, 1f);
    }

    /**
     * Get the value of width
     *
     * @return the value of width
     */
    public float getWidth() {
        return width;
    }

    /**
     * Get the value of height
     *
     * @return the value of height
     */
    public float getHeight() {
        return height;
    }

    /**
     * Exact float comparison; a NaN dimension never matches, so this then always returns false.
     */
    public boolean equalsDimensions(float newFirstDimension, float newSecondDimension) {
        return (width == newFirstDimension) && (height == newSecondDimension);
    }

    /**
     * Sets the dimensions to {@code width x height}.
     *
     * @param width  wide value
     * @param height high value
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // A 1920 by 1080 size prints as "1920.0x1080.0".
        return  getWidth() + "x" + getHeight();
    }
}
