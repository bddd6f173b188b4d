package com.cysalix.mixc;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.common.util.UnstableApi;

/** A {@link DecoderInputBuffer} that also holds a timestamp. */
@UnstableApi
public class TimedInputBuffer extends DecoderInputBuffer {

    /**
     * Timestamp in microseconds, set separately from the buffer data.
     */
    public long timeUs;

    /** Creates a new instance. */
    public TimedInputBuffer() {
        super(1);
    }
}
