package androidx.media3.common;

/** Stand-in for media3's VideoSize: width, height and pixel ratio; UNKNOWN is 0 x 0. */
public final class VideoSize {
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio = 1f;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoSize && ((VideoSize) o).width == width && ((VideoSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
