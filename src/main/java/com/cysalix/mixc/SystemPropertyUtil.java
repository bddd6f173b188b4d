/*
 * Wraps System.clearProperty so that any Throwable, such as a SecurityException, is swallowed
 * instead of reaching the caller.
 */
package com.cysalix.mixc;

public class SystemPropertyUtil {

    // 清除属性后始终返回空字符串
    public static String clearSystemProperty(String key) {
        String ret;
        try {
            System.clearProperty(key);
            ret = "";
        } catch (Throwable e) {
            ret = "";
        }
        return ret;
    }

    public static void clearSystemPropertySafely(String key, String def) {
        try {
            System.clearProperty(key);
        } catch (Throwable e) {
        }
    }

}
