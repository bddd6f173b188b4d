/*
 * Static helpers with no shared state and no call order. Two turn a SHA-1 or MD5 digest into a
 * lowercase hex string. One picks a mini program mode that can only differ from zero in debug
 * builds. Two check whether an app is installed: one resolves an alipays URI to an activity, and
 * one asks the WeChat Open SDK.
 */
package com.cysalix.mixc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cysalix.lib.BaseLibApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;

public class AppUtils {

    /**
     * Returns null for null or empty input, or when the digest throws; otherwise 40 lowercase hex
     * characters. getBytes uses the platform default charset, so non-ASCII text hashes under that
     * encoding.
     */
    public static String sha1Hex(String str) {
        String result = null;
        if (str != null && str.length() != 0) {
            try {
                byte temp;
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                digest.update(str.getBytes());
                byte messageDigest[] = digest.digest();
                char DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                char[] hexChars = new char[messageDigest.length * 2];
                int k = 0;
                for (int i = 0; i < messageDigest.length; i = i + 1) {
                    temp = messageDigest[i];
                    // The high nibble goes first. Byte 0xAB is -85 as an int (0xFFFFFFAB); >>> 4
                    // gives 0x0FFFFFFA, and & 0xf leaves 0xa, so 'a' is written, then 'b' from the
                    // low nibble.
                    hexChars[k++] = DIGITS[temp >>> 4 & 0xf];
                    hexChars[k++] = DIGITS[temp & 0xf];
                }
                result = new String(hexChars);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Same hex rendering as sha1Hex over raw bytes, giving 32 characters; any exception in the try
     * yields null.
     */
    public static final String md5Hex(byte[] data) {

            byte temp;
            char DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(data);
                byte messageDigest[] = digest.digest();
                char[] hexChars = new char[messageDigest.length * 2];
                int k = 0;
                for (int i = 0; i < messageDigest.length; i = i + 1) {
                    temp = messageDigest[i];
                    hexChars[k++] = DIGITS[temp >>> 4 & 0xf];
                    hexChars[k++] = DIGITS[temp & 0xf];
                }
                return new String(hexChars);
            } catch (Exception ee) {
            }
            return null;
    }

    /**
     * Outside debug builds this is always 0. In debug, types 1 and 2 pass through, and any other
     * value, including negatives, falls to the default that shares case 0.
     */
    public static int getMiniProgramMode() {
        if(BaseLibApplication.IS_DEBUG) {
            int miniProgramType = BaseLibApplication.getInstance().getMiniProgramType();
            switch (miniProgramType) {
                default:
                case 0:
                    return 0;

                case 1:
                    return 1;

                case 2:
                    return 2;
            }
        }
        return 0;
    }

    public static boolean isAlipayInstalled(final Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles this URI, and that is
        // taken as not installed.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isWechatInstalled(Context context) {
        // A new API object bound to WxConfig.APP_ID is created on each call just to query install
        // state.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxConfig.APP_ID);
        return api.isWXAppInstalled();
    }

}
