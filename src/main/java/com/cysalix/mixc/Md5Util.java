package com.cysalix.mixc;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * util md5
     *
     * @param str str
     * @return return md5
     */
    public static String md5(String str) {
        // Null input returns null instead of a digest.
        if (null == str) {
            return null;
        }
        return md5WithEncoding(str, "utf-8");
    }

    /**
     * util md5 with encoding
     *
     * @param str str
     * @param encoding encoding
     * @return return md5
     */
    public static String md5WithEncoding(String str, String encoding) {
        MessageDigest md5 = null;
        try {
            // A failure here also returns null, so a null result does not always mean null input.
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            md5.update(str.getBytes(encoding));
        } catch (UnsupportedEncodingException e) {
            // An unknown encoding falls back to the platform default charset, so the hash can
            // differ between devices.
            md5.update(str.getBytes());
        }
        byte[] byteArray = md5.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            int unsignedByte = byteArray[i] & 0xFF; // to convert signed to unsigned
            // Pads each byte to two hex digits, so the result is always 32 lowercase characters;
            // 0x0a becomes "0a", not "a".
            if (unsignedByte < 16) { // append '0' if less than two digits
                md5StrBuff.append("0");
            }
            md5StrBuff.append(Integer.toHexString(unsignedByte));
        }
        return md5StrBuff.toString();
    }
}
