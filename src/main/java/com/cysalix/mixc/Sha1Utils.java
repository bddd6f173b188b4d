/*
 * Computes the SHA-1 of a string as 40 lowercase hex characters, or returns an empty string if
 * SHA1 is unavailable.
 */
package com.cysalix.mixc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Utils {


    /**
     * 获取sha1
     *
     */
    public static String sha1Hex(String inStr){
        MessageDigest sha = null;
        String result = "";
        try{
            sha = MessageDigest.getInstance("SHA1");
            // getBytes() uses the platform default charset. A null input throws here.
            sha.update(inStr.getBytes());
            StringBuffer hexValue = new StringBuffer();
            byte[] byteArray = sha.digest();  //digest返回20字节的哈希值，下面转为40位十六进制字符串
            for (int i = 0; i < byteArray.length; i++) {
                int val = byteArray[i];
                if (val < 0)
                {
                    // Java bytes are signed, so adding 256 maps them to 0..255: -1 becomes 255,
                    // written as "ff".
                    val += 256;
                }

                if (val < 16)
                {
                    // Pads one-digit values, so 10 becomes "0a" and each byte yields two
                    // characters.
                    hexValue.append("0");
                }

                hexValue.append(Integer.toHexString(val));
            }
            result = hexValue.toString();
        } catch (NoSuchAlgorithmException ae) {
            ae.printStackTrace();
        }
        return result;
    }

}
