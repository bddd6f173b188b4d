/*
 * Triple-DES helpers in CBC mode with PKCS5 padding, plus a generator of random letter-and-digit
 * strings. Encrypt and decrypt shape the key and IV the same way, so data only round-trips when
 * the same key bytes and IV are passed to both.
 */
package com.cysalix.mixc;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEdeCipher2 {

    public static String ALGORITHM = "DESede";
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static byte[] encrypt(byte[] key, byte[] input, byte[] iv) throws Exception {
        // The key is forced to exactly 24 bytes: longer keys are cut to their first 24, and
        // shorter ones are padded with zeros at the end. For example, a 16-byte key leaves bytes
        // 16 to 23 zero.
        byte[] key24 = new byte[24];
        if (key.length >= 24) {
            System.arraycopy(key, 0, key24, 0, 24);
        } else {
            System.arraycopy(key, 0, key24, 0, key.length);
        }
        DESedeKeySpec dks = new DESedeKeySpec(key24);
        IvParameterSpec IvSpec;
        // A null IV becomes 8 zero bytes, matching the 8-byte DESede block. A non-null IV of any
        // other length makes cipher.init throw.
        if (iv == null) {
            IvSpec = new IvParameterSpec(new byte[8]);
        } else {
            IvSpec = new IvParameterSpec(iv);
        }
        SecretKeyFactory skf = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey secretKey = skf.generateSecret(dks);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvSpec);
        // Output is the input rounded up to the next multiple of 8. A 16-byte input gains a whole
        // padding block and yields 24 bytes.
        return cipher.doFinal(input);
    }

    /**
     * Must receive the same key bytes and IV as encrypt. The input length must be a multiple of 8,
     * or doFinal throws.
     */
    public static byte[] decrypt(byte[] key, byte[] input, byte[] iv) throws Exception {
        byte[] key24 = new byte[24];

        if (key.length >= 24) {
            System.arraycopy(key, 0, key24, 0, 24);
        } else {
            System.arraycopy(key, 0, key24, 0, key.length);
        }

        DESedeKeySpec dks = new DESedeKeySpec(key24);
        IvParameterSpec IvSpec;
        if (iv == null) {
            IvSpec = new IvParameterSpec(new byte[8]);
        } else {
            IvSpec = new IvParameterSpec(iv);
        }

        SecretKeyFactory skf = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey secretKey = skf.generateSecret(dks);

        // Cipher.DECRYPT_MODE 解密
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvSpec);
        return cipher.doFinal(input);
    }


    /**
     * 随机生成字符串
     */
    public static String randomAlphanumeric(int count) {
        StringBuilder result = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < count; i++) {
            // Each position first picks letter or digit with equal odds, so about half the
            // characters are digits. A count of zero or less returns an empty string.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;   // 取得大写字母还是小写字母
                // 65 and 97 are ASCII 'A' and 'a', and adding 0 to 25 covers the whole alphabet in
                // the chosen case.
                result.append((char) (choice + random.nextInt(26)));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                result.append(String.valueOf(random.nextInt(10)));
            }
        }
        return result.toString();
    }


}
