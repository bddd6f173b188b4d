/*
 * A media3 sample stream that holds no samples: it is always ready, never reports an error and
 * skips nothing.
 */
package com.cysalix.mixc;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.FormatHolder;

@UnstableApi
public final class EmptySampleStream implements SampleStream {
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // Always reports the end of the stream.
        buffer.setFlags(4);
        // -4 is media3's result code for a buffer having been filled, here with only the
        // end-of-stream flag.
        return -4;
    }

    @Override
    public int skipData(long positionUs) {
        return 0;
    }
}
