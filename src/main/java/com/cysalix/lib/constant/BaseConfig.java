package com.cysalix.lib.constant;

import com.blankj.utilcode.util.Utils;
import com.cysalix.lib.utils.McPathUtil;

/**
 * 基础配置
 */
public class BaseConfig {
    /**
     * App 内部跳转链接的前缀
     */
    public static final String SCHEME = "mixc://app";

    /**
     * App 文件的根目录（应用外部存储目录，不可用时为空串）
     */
    public static final String ROOT_DIR = McPathUtil.getExternalAppFilesPath();

    /**
     * FileProvider 的 authority：包名 + ".fileprovider"
     */
    public static String getFileProviderName() {
        return Utils.getApp().getPackageName() + ".fileprovider";
    }
}
