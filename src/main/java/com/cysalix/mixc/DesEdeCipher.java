/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding. The string methods wrap
 * the byte methods: encryptToString turns text into bytes, encrypts them and Base64-encodes the
 * result, and decryptToString does the reverse. Key bytes come from the key string's getBytes, and
 * the IV from CipherUtils.generateIv given the cipher and the iv string. Any failure returns null
 * instead of throwing.
 */
package com.cysalix.mixc;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DESede 加解密工具类
 */
public class DesEdeCipher {
    /**
     * Public and not final, so assigning it changes the transformation for every later call of
     * both byte methods.
     */
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static String decryptToString(String secretKeySplicing, String encryptStr, String iv) {
        String decryptStr = null;
        try {
            // When decryption fails, decryptBytes returns null, new String then throws, the catch
            // swallows it, and null is returned.
            byte[] bytes = decryptBytes(secretKeySplicing, Base64Utils.decode(encryptStr), iv);
            // This constructor and getBytes both use the platform default charset, so encryption
            // and decryption have to run under the same one.
            decryptStr = new String(bytes);
        } catch (Exception exception) {
        }
        return decryptStr;
    }

    public static byte[] decryptBytes(String secretKeySplicing, byte[] encryptBytes, String iv) {
        byte[] secretBytes = null;
        try {
            SecretKeySpec shareKey = new SecretKeySpec(secretKeySplicing.getBytes(), "DESede");
            Cipher cipher2 = Cipher.getInstance(TRANSFORMATION);

            cipher2.init(Cipher.DECRYPT_MODE, shareKey, new IvParameterSpec(CipherUtils.generateIv(cipher2, iv)));
            secretBytes = cipher2.doFinal(encryptBytes);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return secretBytes;
    }

    public static String encryptToString(String secretKeySplicing, String plainTxt, String iv) {
        String encryptedStr = null;
        try {
            byte[] bytes = encryptBytes(secretKeySplicing, plainTxt.getBytes(), iv);
            encryptedStr = Base64Utils.encode(bytes);
        } catch (Exception exception) {
        }
        return encryptedStr;
    }

    public static byte[] encryptBytes(String secretKeySplicing, byte[] srcBytes, String iv) {
        byte[] encryptedBytes = null;
        try {
            SecretKeySpec shareKey = new SecretKeySpec(secretKeySplicing.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, shareKey, new IvParameterSpec(CipherUtils.generateIv(cipher, iv)));
            encryptedBytes = cipher.doFinal(srcBytes);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return encryptedBytes;
    }
}
