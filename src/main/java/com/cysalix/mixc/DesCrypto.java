/*
 * Encrypts a byte array with DES and Base64-encodes the result, and reverses that for a Base64
 * string, deriving the key each time from the bytes of a key string. Both methods build the key
 * and cipher the same way, so decrypt only recovers data produced by encrypt with the same key
 * string.
 */
package com.cysalix.mixc;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * description:Des加密数据
 */
public class DesCrypto {
    /**
     * Both methods take a parameter with this same name, which hides this field, so they always
     * use the key passed by the caller.
     */
    public static final String SECRET_KEY = "DES_KEY_PLACEHOLDER";

    /**
     * 用DES算法加密
     */
    public static String encrypt(byte[] str, String SECRET_KEY){
        // Stays null when any step fails, so callers must treat null as failure.
        String returnCode = null;
        // DESKeySpec reads only the first 8 bytes of the key string's default-charset bytes and
        // throws if there are fewer than 8; such errors are caught below.
        try {
            // 随机数源
            SecureRandom random = new SecureRandom();
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(SECRET_KEY.getBytes());
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // 将DESKeySpec对象转换成KEY实例
            SecretKey secretKey = keyFactory.generateSecret(desKey);
            // 加密
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,random);
            // 正式执行加密操作
            byte[] result = cipher.doFinal(str);
            // 将加密以后的数据编码
            returnCode = Base64Util.encode(result);
        }
        catch (Throwable e){
            // Throwable is caught, so encrypt never throws and only prints the error.
            e.printStackTrace();
        }
        return  returnCode;
    }

    /**
     * 用DES算法解密
     */
    public static String decrypt(String value, String SECRET_KEY) throws Exception {
        // 随机数源
        SecureRandom random = new SecureRandom();
        // 创建一个DESKeySpec对象
        DESKeySpec desKey = new DESKeySpec(SECRET_KEY.getBytes());
        // 创建一个密匙工厂
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // 将DESKeySpec对象转换成KEY实例
        SecretKey secretKey = keyFactory.generateSecret(desKey);
        // 解密
        Cipher cipher = Cipher.getInstance("DES");
        // Unlike encrypt, decrypt catches nothing, so a short key, bad input or mismatched key
        // reaches the caller as an exception.
        cipher.init(Cipher.DECRYPT_MODE, secretKey,random);
        // 将加密并编码后的内容解码成字节数组
        byte[] pwd = Base64Util.decode(value);
        // 正式执行解密操作
        byte[] result = cipher.doFinal(pwd);
        // Decodes the plaintext bytes with the platform default charset.
        return new String(result);
    }


}
