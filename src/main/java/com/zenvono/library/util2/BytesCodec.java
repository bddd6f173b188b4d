/*
 * Uses the basic Base64 alphabet; decodeBase64 throws IllegalArgumentException on any other
 * character, including line breaks.
 */
package com.zenvono.library.util2;

import java.util.Base64;

/** Base64 text of bytes and back. */
public final class BytesCodec {
    public static String encodeBase64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decodeBase64(String text) {
        return Base64.getDecoder().decode(text);
    }
}
