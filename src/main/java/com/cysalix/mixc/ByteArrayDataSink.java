package com.cysalix.mixc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A {@link oz0} that writes to an in-memory {@code byte[]}.
 */
@ds7
public final class ByteArrayDataSink implements oz0 {

    public ByteArrayOutputStream buffer;

    /**
     * Each call replaces the buffer and discards earlier data. With -1 the buffer grows as needed;
     * otherwise it is presized to dataSpec.h, which must fit in an int.
     */
    @Override
    public void a(vz0 dataSpec) {
        // -1 means the length is not known in advance
        if (dataSpec.h == -1L) {
            buffer = new ByteArrayOutputStream();
        } else {
            qj.a(dataSpec.h <= Integer.MAX_VALUE);
            buffer = new ByteArrayOutputStream((int) dataSpec.h);
        }
    }

    @Override
    public void close() throws IOException {
        px7.o(buffer).close();
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        px7.o(this.buffer).write(buffer, offset, length);
    }

    /**
     * Returns the data that was written to the sink since the most recent call to {@link
     * #a(vz0)}, or null if {@link #a(vz0)} has not yet been called.
     */
    @d45
    public byte[] getBytes() {
        // Returns a new copy on each call; later writes do not change it.
        return buffer == null ? null : buffer.toByteArray();
    }
}
