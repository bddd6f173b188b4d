/*
 * RSA public-key encryption helpers. loadPublicKey() turns a Base64 X.509 key string into a
 * PublicKey. encryptByPublicKey() uses that key to encrypt UTF-8 text with RSA/ECB/PKCS1Padding in
 * chunks and joins the encrypted blocks.
 */
package com.cysalix.mixc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    public static final String ALGORITHM = "RSA";

    /**
     * 通过公钥进行加密
     */
    public static byte[] encryptByPublicKey(String originStr, String publicKey) {
        ByteArrayOutputStream os = null;
        byte[] result = null;
        try {
            PublicKey key = loadPublicKey(ALGORITHM, publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] origins = originStr.getBytes("UTF-8");
            int inputLen = origins.length;
            // 最大块
            int blockSize = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - 11;
            os = new ByteArrayOutputStream();
            // 分段加密
            for (int offSet = 0; offSet < inputLen; offSet += blockSize) {
                // 块大小
                int inputBlockSize;
                if (inputLen - offSet < blockSize) {
                    inputBlockSize = inputLen - offSet;
                } else {
                    inputBlockSize = blockSize;
                }
                // doFinal returns the cipher to its initialised state, so the same Cipher can
                // encrypt each block in turn.
                byte[] cache = cipher.doFinal(origins, offSet, inputBlockSize);
                os.write(cache);
            }
            result = os.toByteArray();
        } catch (Exception e) {
            LogUtils2.e(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    LogUtils2.e(e);
                }
            }
        }
        return result;
    }

    /**
     * 导入公钥
     */
    public static PublicKey loadPublicKey(String algorithm, String publicKeyStr) throws NoSuchAlgorithmException, Exception {
        // The string must be the Base64 form of a DER-encoded X.509 SubjectPublicKeyInfo, which
        // X509EncodedKeySpec expects.
        byte[] buffer = Base64Utils.decode(publicKeyStr);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        return keyFactory.generatePublic(keySpec);
    }

}
