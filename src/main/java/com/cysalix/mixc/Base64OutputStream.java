/*
 * Encodes bytes written to it through a Base64Coder, or decodes them when built with encode false,
 * and writes the coder's output to the wrapped stream. Single-byte writes collect in a 1024-byte
 * buffer; array writes flush that buffer first, so bytes reach the coder in order. The coder's
 * output array is grown only when needed and reused between calls. close pushes the coder's final
 * state through with finish set, then closes or only flushes the wrapped stream depending on
 * flags.
 */
package com.cysalix.mixc;

import com.loopj.android.http.Base64DataException;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {
    public static byte[] EMPTY;
    public final Base64Coder.Coder coder;
    public byte[] buffer = null;
    public int bufferPos = 0;
    public final int flags;
    /**
     * Returns array unchanged when it already holds size bytes, otherwise a new array with no
     * copy: a 100-byte array is kept for size 80 but replaced for size 120.
     */
    public final byte[] ensureBufferSize(byte[] array, int size) {
        return array != null && array.length >= size ? array : new byte[size];
    }
    public final void flushBuffer() throws IOException {
        if (this.bufferPos > 0) {
            this.encodeBytes(this.buffer, 0, this.bufferPos, false);
            this.bufferPos = 0;
        }
    }
    public Base64OutputStream(OutputStream out, int flags) {
        this(out, flags, true);
    }
    public Base64OutputStream(OutputStream out, int flags, boolean encode) {
        super(out);
        this.flags = flags;
        if (encode) {
            this.coder = new Base64Coder.Encoder(flags, null);
        } else {
            this.coder = new Base64Coder.Decoder(flags, null);
        }
    }
    public final void encodeBytes(byte[] data, int offset, int length, boolean finish) throws IOException {
        this.coder.output = this.ensureBufferSize(this.coder.output, this.coder.maxOutputSize(length));
        // A false result from process throws Base64DataException, and nothing from that call is
        // written.
        if (this.coder.process(data, offset, length, finish)) {
            this.out.write(this.coder.output, 0, this.coder.outputSize);
        } else {
            throw new Base64DataException("bad base-64");
        }
    }
    @Override
     public void close() throws IOException {
        IOException thrown = null;

        try {
            this.flushBuffer();
            // Empty input with finish true lets the coder emit whatever state it still holds.
            this.encodeBytes(EMPTY, 0, 0, true);
        } catch (IOException e) {
            thrown = e;
        }

        // Runs even when encoding failed, so the wrapped stream is still released; only the first
        // IOException is rethrown.
        try {
            // When bit 16 of flags is set, the wrapped stream is flushed but left open.
            if ((this.flags & 16) == 0) {
                this.out.close();
            } else {
                this.out.flush();
            }
        } catch (IOException e) {
            if (thrown == null) {
                thrown = e;
            }
        }

        if (thrown != null) {
            throw thrown;
        }
    }
    @Override
     public void write(int b) throws IOException {
        // The buffer is made on the first single-byte write, so streams fed only through array
        // writes never allocate it.
        if (this.buffer == null) {
            this.buffer = new byte[1024];
        }

        // The buffer is full here, so on the 1025th byte the 1024 pending bytes are encoded before
        // the new byte is stored.
        if (this.bufferPos >= this.buffer.length) {
            this.encodeBytes(this.buffer, 0, this.bufferPos, false);
            this.bufferPos = 0;
        }

        byte[] buf = this.buffer;
        int pos = this.bufferPos;
        this.bufferPos = pos + 1;
        // The cast keeps only the low 8 bits of b.
        buf[pos] = (byte) b;
    }
    @Override
     public void write(byte[] data, int offset, int length) throws IOException {
        // A zero or negative length does nothing, not even flushing the buffer.
        if (length > 0) {
            this.flushBuffer();
            this.encodeBytes(data, offset, length, false);
        }
    }
    static {
        EMPTY = new byte[0];
    }
}
