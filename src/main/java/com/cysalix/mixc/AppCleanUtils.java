/*
 * Compile-time switch, always true, that tells callers to clear local data by clean version.
 */
package com.cysalix.mixc;

/**
 * 升级后清理本地残留数据的开关
 */
public class AppCleanUtils {

    /** 是否按清理版本号清理本地数据 */
    public static final boolean CLEAN_ENABLED = true;

    public static boolean isCleanEnabled() {
        return CLEAN_ENABLED;
    }
}
