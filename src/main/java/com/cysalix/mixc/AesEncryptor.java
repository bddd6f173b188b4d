/*
 * Encrypts a string with AES/CBC/PKCS5Padding using key and IV text from KeyEncoder, and returns
 * single-line Base64; null input or any failure gives an empty string.
 */
package com.cysalix.mixc;

import android.util.Base64;

import com.cysalix.lib.utils.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    //算法
    public static String ALGORITHM = "AES";
    //转换
    public static String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    //编码方式
    public static final String CHARSET = "utf-8";
    public static final int BLOCK_SIZE = 16;


    /**
     * 加密
     *
     * @param content 加密内容
     * @return 加密后的Base64字符串
     */
    public static String encrypt(String content) {
        String result = "";

        if (null == content) {
            return result;
        }

        try {
            SecretKeySpec secretKey = new SecretKeySpec(KeyEncoder.getKey().getBytes(CHARSET), ALGORITHM);
            // Only the first 16 UTF-8 bytes of the IV text are used; shorter text makes this
            // throw, and the catch then returns "".
            IvParameterSpec parameter = new IvParameterSpec(KeyEncoder.getIv().getBytes(CHARSET), 0, BLOCK_SIZE);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameter);
            byte[] encryptedData = cipher.doFinal(content.getBytes(CHARSET));
            // Base64.DEFAULT wraps lines and adds a trailing newline; removing "\n" leaves one
            // continuous string.
            result = Base64.encodeToString(encryptedData, Base64.DEFAULT).replace("\n", "");
        } catch (Exception e) {
            LogUtil.e("加密失败：{}", e.getMessage());
        }

        return result;
    }

}
