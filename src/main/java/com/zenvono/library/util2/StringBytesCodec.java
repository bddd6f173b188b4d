/*
 * Converts between String and byte[] using CharsetConstants.DEFAULT_CHARSET in both directions,
 * returning null for null input instead of throwing.
 */
package com.zenvono.library.util2;

import java.nio.charset.Charset;

public class StringBytesCodec {

    private static byte[] encode(String stringToEncode, Charset charset) {
        if (stringToEncode == null) {
            return null;
        } else {
            return stringToEncode.getBytes(charset);
        }
    }

    public static byte[] toBytes(String stringToEncode) {
        return encode(stringToEncode, CharsetConstants.DEFAULT_CHARSET);
    }

    /**
     * new String(byte[], Charset) replaces byte sequences that are invalid for the charset rather
     * than rejecting them.
     */
    private static String decode(byte[] bytesToDecode, Charset charset) {
        if (bytesToDecode == null) {
            return null;
        } else {
            return new String(bytesToDecode, charset);
        }
    }

    public static String toText(byte[] bytesToDecode) {
        return decode(bytesToDecode, CharsetConstants.DEFAULT_CHARSET);
    }
}
