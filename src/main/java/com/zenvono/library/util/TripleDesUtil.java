/*
 * Performs Triple DES (DESede) block encryption and decryption in ECB mode with no padding, and
 * derives a 4-byte MAC from a message. encrypt and decrypt both pass the key through expandKey
 * first, so 8-, 16- and 24-byte keys are accepted, but the data must already be whole 8-byte
 * blocks. computeMac pads the message itself and chains single-DES steps through encrypt. When the
 * key is longer than 8 bytes, it finishes with a decrypt and then an encrypt under the two key
 * halves. Every rejected input or cipher failure comes back as null.
 */
package com.zenvono.library.util;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtil {
    /**
     * Builds a 24-byte three-key DESede key: an 8-byte key K becomes K|K|K, a 16-byte key K1|K2
     * becomes K1|K2|K1, and a 24-byte key is returned as the same array. Lengths that are not a
     * multiple of 8, or are longer than 24, give null.
     */
    public static byte[] expandKey(byte[] key) {
        if (key.length % 8 != 0) {
            return null;
        }
        if (key.length > 24) {
            return null;
        }
        if (key.length == 24) {
            return key;
        }
        byte[] resultKey = new byte[24];
        if (key.length == 8) {
            for (int i = 0; i < 8; i++) {
                resultKey[i] = key[i];
                resultKey[i + 8] = key[i];
                resultKey[i + 16] = key[i];
            }
            return resultKey;
        }
        for (int i = 0; i < 16; i++) {
            resultKey[i] = key[i];
        }
        for (int i = 0; i < 8; i++) {
            resultKey[i + 16] = key[i];
        }
        return resultKey;
    }

    public static byte[] encrypt(byte[] key, byte[] srcData) {
        byte[] expandedKey = expandKey(key);
        if (expandedKey == null) {
            return null;
        }

        // ECB with NoPadding only accepts whole 8-byte blocks, so any other length returns null
        // here rather than reaching the cipher.
        if (srcData.length % 8 != 0) {
            return null;
        }

        try {
            SecretKeySpec secretKey = new SecretKeySpec(expandedKey, "DESede");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(srcData);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] decrypt(byte[] key, byte[] srcData) {
        byte[] expandedKey = expandKey(key);
        if (expandedKey == null) {
            return null;
        }

        if (srcData.length % 8 != 0) {
            return null;
        }

        try {
            SecretKeySpec secretKey = new SecretKeySpec(expandedKey, "DESede");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(srcData);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] computeMac(byte[] key, byte[] iv, byte[] srcData) {
        byte[] chain = new byte[8];
        byte[] ivHead = Arrays.copyOf(iv, 8);
        byte[] keyHead = Arrays.copyOf(key, 8);

        // Padding always adds 1 to 8 bytes: 13 bytes gives 13 + 8 - 5 = 16, while 16 bytes gives
        // 24, a full extra block starting with 0x80.
        int lengthWithPadding = srcData.length + 8;
        //pad the message with 0x80 followed by zeros
        //so that its length is a multiple of 8
        if (srcData.length % 8 != 0) {
            lengthWithPadding -= srcData.length % 8;
        }

        byte[] srcDataWithPadding = new byte[lengthWithPadding];

        for (int i = 0; i < srcData.length; i++) {
            srcDataWithPadding[i] = srcData[i];
        }

        //append 0x80
        srcDataWithPadding[srcData.length] = (byte) (0x80);

        // Each block is XORed with the previous result (the IV for the first block) and encrypted
        // under the first 8 key bytes only; expandKey turns those into K|K|K, which is single DES.
        for (int i = 0; i < srcDataWithPadding.length; i += 8) {
            for (int j = 0; j < 8; j++)
                chain[j] = (byte) (ivHead[j] ^ srcDataWithPadding[i + j]);
            ivHead = encrypt(keyHead, chain);
            if (ivHead == null) {
                return null;
            }
        }

        // With a longer key, the last block is decrypted under bytes 8 to 15 and then encrypted
        // again under bytes 0 to 7.
        if (key.length > 8) {
            for (int i = 0; i < 8; i++) {
                keyHead[i] = key[i + 8];
            }
            chain = decrypt(keyHead, ivHead);
            if (chain == null) {
                return null;
            }
            chain = encrypt(Arrays.copyOf(key, 8), chain);
            if (chain == null) {
                return null;
            }
        } else {
            chain = ivHead;
        }

        // The MAC is the first 4 bytes of the final block.
        return Arrays.copyOf(chain, 4);
    }
}
