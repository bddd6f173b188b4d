/*
 * Turns a string into its MD5 hash as hex text: the UTF-8 bytes are digested and the 16-byte
 * result is printed as one zero-padded 32-digit number.
 */
package com.jaldevex.android.amazinglocator.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 of a text, as 32 lowercase hex digits. */
public class MD5Util {
    public static String getMD5(String text) {
        try {
            // String.valueOf turns null into the text "null", so a null argument hashes those four
            // letters instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            // Sign 1 reads the bytes as a positive number, and %032x puts back leading zeros; a
            // digest starting with byte 00 still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
