package com.zenvono.library.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The name under which a user's ride code files are kept: the MD5 hex of the mobile number. */
public final class KeyUtils {
    public static String fileKey(String mobile) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(mobile).getBytes(StandardCharsets.UTF_8));
            return HexUtils.bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
