/*
 * Encodes strings as UTF-8 Base64 without line breaks for storage and decodes them back. decode
 * also accepts values that were never encoded and returns those as they are.
 */
package com.cysalix.mixc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 本地存储字符串的编码：存入时 Base64，读出时还原；不是 Base64 编码的值原样返回
 */
public class ValueCodec {

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            // A plain value made only of Base64 characters can decode without error, so the
            // round-trip check below decides.
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            String decoded = new String(bytes, StandardCharsets.UTF_8);
            // Only a value that encodes back to itself came from encode.
            return value.equals(encode(decoded)) ? decoded : value;
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
