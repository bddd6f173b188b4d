/*
 * Static one-line helpers that pass each value to the matching put method of a Guava Hasher. Each
 * helper returns whatever that call returns, so calls can be chained. Every write changes the
 * hasher's state, so the order in which the helpers are called decides the final hash.
 */
package com.cysalix.mixc;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Static helpers that feed values into a {@link Hasher}.
 *
 */
public final class PrimitiveSinks {

    public static PrimitiveSink putByte(Hasher sink, byte b) {return sink.putByte(b);}

    public static PrimitiveSink putBytes(Hasher sink, byte[] bytes) {return sink.putBytes(bytes);}

    public static PrimitiveSink putShort(Hasher sink, short s) {return sink.putShort(s);}

    public static PrimitiveSink putInt(Hasher sink, int i) {return sink.putInt(i);}

    public static PrimitiveSink putLong(Hasher sink, long l) {return sink.putLong(l);}

    public static PrimitiveSink putFloat(Hasher sink, float f) {return sink.putFloat(f);}

    public static PrimitiveSink putDouble(Hasher sink, double d) {return sink.putDouble(d);}

    /**
     * Writes only bytes from off up to off + len; Guava throws an IndexOutOfBoundsException for a
     * range that falls outside the array.
     */
    public static PrimitiveSink putBytes(Hasher sink, byte[] bytes, int off, int len) {return sink.putBytes(bytes, off, len);}

    /**
     * Consumes the buffer's remaining bytes, which moves its position forward.
     */
    public static PrimitiveSink putBytes(Hasher sink, ByteBuffer bytes) {return sink.putBytes(bytes);}

    public static PrimitiveSink putBoolean(Hasher sink, boolean b) {return sink.putBoolean(b);}

    public static PrimitiveSink putChar(Hasher sink, char c) {return sink.putChar(c);}

    /**
     * Writes each char without a charset, unlike putString, which encodes with the given charset
     * first, so the two can give different hashes for the same text.
     */
    public static PrimitiveSink putUnencodedChars(Hasher sink, CharSequence charSequence) {return sink.putUnencodedChars(charSequence);}

    public static PrimitiveSink putString(Hasher sink, CharSequence string, Charset charset) {return sink.putString(string, charset);}
}
