/*
 * Builds a canonical parameter string and signs bytes with RSA over SHA-256. buildSignString sorts
 * the keys, drops any pair with a blank key or value, and joins the rest as key=value with &.
 * signSha256Rsa takes a Base64 PKCS#8 private key and returns the signature as Base64. Any signing
 * failure propagates as the original, undeclared exception.
 */
package com.zenvono.library.util;

import com.zenvono.library.util2.BytesCodec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RsaSignUtils {

    /**
     * 使用SHA-256做签名
     *
     * @param privateKey PKCS#8
     */
    public static String signSha256Rsa(byte[] body, String privateKey) {
        try {
            // The key text must be Base64 of a PKCS#8 DER encoding; any other format fails in
            // generatePrivate.
            byte[] privateKeyBytes = BytesCodec.decodeBase64(privateKey);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyFactory.generatePrivate(pkcs8KeySpec);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(priKey);
            signature.update(body);
            return BytesCodec.encodeBase64(signature.sign());
        } catch (Throwable e) {
            // The throw keyword only satisfies the compiler's return check; sneakyThrow itself
            // throws, so checked exceptions such as an invalid key spec leave this method
            // unwrapped.
            throw RsaSignUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows the original exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    public static String buildSignString(Map<String, String> params) {

        StringBuffer sb = new StringBuffer();
        int index = 0;
        List<String> keys = new ArrayList<>(params.keySet());
        // Keys follow natural String order, so uppercase keys sort before lowercase ones and "a"
        // sorts before "ab".
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String val = params.get(key);
            // For {b=2, a=1, c=" "}, the blank c is skipped and the result is "a=1&b=2". index
            // counts the appended pairs, so & never leads the string.
            if (isAllBlank(new String[]{key, val})) {
                sb.append((index == 0 ? "" : "&") + key + "=" + val);
                index++;
            }
        }
        return sb.toString();
    }

    // Returns true only when the array is non-empty and none of its strings is blank
    private  static  boolean isAllBlank(String... arrays) {
        if (arrays == null || arrays.length == 0)
            return false;
        int result = 1;
        for (String checkStr : arrays)
            result &= isBlankString(checkStr)
                    ? 0 : 1;

        return 0 != result;
    }

        private static  boolean isBlankString(String string) {
            if (string == null || string.length() == 0) {
                return true;
            }
            boolean blanksOnly = true;
            for (int i = 0; i < string.length(); i++) {
                if (!Character.isWhitespace(string.charAt(i))) {
                    blanksOnly = false;
                    break;
                }
            }
            return blanksOnly;
        }
}
