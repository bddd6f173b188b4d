/*
 * Decodes GIF input given as a stream by reading it whole into memory and handing a wrapped
 * ByteBuffer to the injected ByteBuffer decoder. handles decides whether the stream applies by
 * checking the animation option and then sniffing the header with the injected parsers and pool.
 */
package com.cysalix.mixc;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes a {@link GifDrawable} from an {@link InputStream} by reading it fully into a {@link ByteBuffer}.
 */
public class StreamGifDecoder implements Converter2<InputStream, GifDrawable> {
    public static final String TAG = "StreamGifDecoder";
    public final List<ImageHeaderParser> parsers;
    public final Converter2<ByteBuffer, GifDrawable> gifDecoder;
    public final ObjectCache arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers,
                            Converter2<ByteBuffer, GifDrawable> gifDecoder, ObjectCache arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    /**
     * Copies in 16 KiB reads until the end of the stream and does not close it. An IOException is
     * logged when WARN logging is enabled and turns into null.
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

        try {
            byte[] data = new byte[16384];
            int nRead;
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();

            return buffer.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height,
                                        @NonNull DataLoadOptions options)
            throws IOException {
        byte[] data = readStream(source);
        // A failed read yields null rather than an exception.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // Requested width and height pass through unchanged to the delegate.
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull DataLoadOptions options)
            throws IOException {
        // Short-circuits: with animation disabled the header is never read; otherwise only a GIF
        // type accepts the stream.
        return !options.get(ConfigKeys.DISABLE_ANIMATION)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
