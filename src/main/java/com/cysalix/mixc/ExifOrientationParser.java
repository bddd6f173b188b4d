/*
 * Gives Glide an image orientation read through ExifEditor's Orientation attribute, with a
 * fallback of 1, and maps a 0 result to -1. Both type checks report UNKNOWN. The ByteBuffer path
 * converts the buffer to a stream and reuses the stream path.
 */
package com.cysalix.mixc;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresSdkVersion(27)
public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public int a(@yx4 InputStream is, @yx4 ri arrayPool) throws IOException {
        ExifEditor editor = new ExifEditor(is);
        int orientation = editor.getIntAttribute("Orientation", 1);
        return orientation != 0 ? orientation : -1;
    }

    @yx4
    @Override
    public ImageType c(@yx4 InputStream is) {
        return ImageType.UNKNOWN;
    }

    @yx4
    @Override
    public ImageType b(@yx4 ByteBuffer buffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int d(@yx4 ByteBuffer buffer, @yx4 ri arrayPool) throws IOException {
        return a(ByteBufferStreams.toInputStream(buffer), arrayPool);
    }
}
