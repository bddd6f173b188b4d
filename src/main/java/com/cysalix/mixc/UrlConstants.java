package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.NetTools;

import java.io.File;

/**
 * 链接与目录常量
 */
public class UrlConstants {

    /**
     * 未选商场时的默认商场号
     */
    public static final String DEFAULT_MALL_NO = "1102A001";

    /**
     * H5 链接中指定原生页面的参数名
     */
    public static final String NATIVE_URL_KEY = "nativeUrl";

    /**
     * 扫码注册：已登录时打开的 H5 注册页，参数为是否已登录
     */
    public static final String LOGIN_CALLBACK_FORMAT = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) + "register?isLogin=%b";

    /**
     * 临时文件目录（应用缓存目录下），以分隔符结尾
     */
    public static final String TEMP_DIR = BaseLibApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator;

    /**
     * 压缩图片目录，与临时文件目录相同
     */
    public static final String IMAGE_DIR = TEMP_DIR;
}
