/*
 * Keeps a few app-wide settings in persistent key-value storage through BasePrefs, reached via one
 * lazily created shared instance: the goods limit when publishing content, whether Logan logging
 * is on, and which login style to use. Each setter writes under a fixed key and the matching
 * getter reads that same key with a default, so a key spelled differently in one of a pair would
 * silently fall back to the default.
 */
package com.cysalix.lib.manager;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.Logan.McLogger;
import com.cysalix.lib.utils.BasePrefs;

/**
 * 应用配置
 */

public class AppConfigManager {
    /**
     * Value returned by getUGCPubSelectGoodsMaxNum when nothing has been stored yet.
     */
    private static final int PUBSELECT_DEFAULT_MAX = 6;

    private static volatile AppConfigManager sInstance;

    /**
     * Returns the one shared instance, creating it only on the first call; the volatile field and
     * the second null check inside the lock stop two threads from each building their own.
     */
    public static AppConfigManager newInstance() {
        if (null == sInstance) {
            synchronized (AppConfigManager.class) {
                if (null == sInstance) {
                    sInstance = new AppConfigManager();
                }
            }
        }
        return sInstance;
    }

    public static final int LOGAN_ENABLE_FLAG = 1;
    public static final int LOGAN_UNABLE_FLAG = 2;

    public static final int LOGIN_STYLE_V1 = 1;
    public static final int LOGIN_STYLE_V2 = 2;

    /**
     * 发布内容的时候，最多能选择多少商品数量
     *
     * @return 个数
     */
    public int getUGCPubSelectGoodsMaxNum() {
        return BasePrefs.getInteger(BaseLibApplication.getInstance(), "ugcSelectGoodsMax", PUBSELECT_DEFAULT_MAX);
    }

    /**
     * 设置发布内容的时候，最多能选择多少商品数量
     *
     * @param num 个数
     */
    public void setUGCPubSelectGoodsMaxNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return;
        }
        int max = 0;
        try {
            // Parsing example: "8" stores 8, while "abc" or " 8" throws here and leaves the
            // previously stored value untouched.
            max = Integer.valueOf(num);
        } catch (NumberFormatException e) {
            return;
        }
        BasePrefs.saveInteger(BaseLibApplication.getInstance(), "ugcSelectGoodsMax", max);
    }


    /**
     * 是否使用Logan日志
     */
    public boolean isLoganEnable() {
        return BasePrefs.getBoolean(BaseLibApplication.getInstance(), "loganEnable", true);
    }

    /**
     * 设置日志
     *
     * @param loganEnable 0不处理，2关闭，其他值开启
     */
    public void setLoganEnableFlag(int loganEnable) {
        if (loganEnable == 0) {
            return;
        }
        // Since 0 was already skipped, only 2 disables; 1 or any other value such as 5 enables.
        // Saving first and then updating McLogger keeps the stored flag and the running logger in
        // step.
        boolean loganFlag = loganEnable != LOGAN_UNABLE_FLAG;
        BasePrefs.saveBoolean(BaseLibApplication.getInstance(), "loganEnable", loganFlag);
        McLogger.setLoganEnable(loganFlag);
    }

    /**
     * 配置登录方式，true为登录方式2，false为登录方式1
     *
     * @param loginV2
     */
    public void setLoginType(boolean loginV2) {
        BasePrefs.saveInteger(BaseLibApplication.getInstance(), "getuiQuickLoginEnabled", loginV2 ? LOGIN_STYLE_V2 : LOGIN_STYLE_V1);
    }

    /**
     * 是否是登录方式1
     *
     * @return
     */
    public boolean isLoginStyleV1() {
        // With nothing stored the default is V2, so this returns false until setLoginType(false)
        // has run.
        return BasePrefs.getInteger(BaseLibApplication.getInstance(),"getuiQuickLoginEnabled",LOGIN_STYLE_V2) == LOGIN_STYLE_V1;
    }
}
