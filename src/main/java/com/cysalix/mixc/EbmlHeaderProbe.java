/*
 * Checks whether a stream begins with an EBML header whose declared size is exactly filled by its
 * child elements. probe slides a 4-byte window one byte at a time until it equals EBML_MAGIC,
 * reads the header size, then walks children as pairs of variable-length integers (ID, then data
 * size), adding each data size to bytesRead. readVarInt and probe share the scratch buffer and the
 * bytesRead counter, which the size checks compare against.
 */
package com.cysalix.mixc;

import java.io.IOException;

/**
 * Probes the bytes from the stream checking for an EBML header structure.
 * Returns false if it does not comply with the spec.
 */
public final class EbmlHeaderProbe {

    public static final int EBML_MAGIC = 0x1A45DFA3;
    public static final int MAX_PROBE_SIZE = 1024;
    public final oe5 scratch = new oe5(8);

    public int bytesRead;

    public boolean probe(nz1 input) throws IOException {
        long streamLimit = input.getLength();
        // An unknown length (-1) or anything over 1024 caps the search at 1024 bytes; a 600-byte
        // stream searches 600.
        int bytesToSearch = (int) (streamLimit == -1L || streamLimit > MAX_PROBE_SIZE ? MAX_PROBE_SIZE : streamLimit);

        input.s(scratch.e(), 0, 4);
        long tag = scratch.N();
        bytesRead = 4;

        while (tag != EBML_MAGIC) {
            // bytesRead counts bytes consumed, so failing here means the magic never appeared
            // within bytesToSearch bytes.
            if (++bytesRead == bytesToSearch) {
                return false;
            }
            input.s(scratch.e(), 0, 1);
            tag = (tag << 8) & 0xFFFFFF00 | (scratch.e()[0] & 0xFF);
        }

        long headerSize = readVarInt(input);
        long start = bytesRead;
        if (headerSize == Long.MIN_VALUE
                || (streamLimit != -1L && start + headerSize >= streamLimit)) {
            return false;
        }

        while (bytesRead < start + headerSize) {
            long readVarInt = readVarInt(input);
            if (readVarInt == Long.MIN_VALUE) {
                return false;
            }

            long readVarIntValue = readVarInt(input);
            if (readVarIntValue < 0 || readVarIntValue > Integer.MAX_VALUE) {
                return false;
            }
            if (readVarIntValue != 0) {
                int intValue = (int) readVarIntValue;
                input.k(intValue);
                bytesRead += intValue;
            }
        }

        return bytesRead == start + headerSize;
    }

    public final long readVarInt(nz1 input) throws IOException {
        int bitPosition = 0;
        input.s(scratch.e(), 0, 1);
        int value = scratch.e()[0] & 0xFF;
        // A zero first byte has no length marker; Long.MIN_VALUE reports that invalid case to
        // probe.
        if (value == 0) {
            return Long.MIN_VALUE;
        }

        int mask = 0x80;
        while ((value & mask) == 0) {
            mask >>= 1;
            bitPosition++;
        }

        value &= ~mask;

        input.s(scratch.e(), 1, bitPosition);
        for (int i = 0; i < bitPosition; i++) {
            int v = scratch.e()[i + 1] & 0xFF;
            value = (value << 8) + v;
        }
        bytesRead += bitPosition + 1;
        return value;
    }
}
