package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.NetTools;

/**
 * App-wide constants.
 */
public final class Constants {

    private Constants() {
    }

    /** 室内地图（BRT）页面的链接关键字 */
    public static final String BRT_URL_KEYWORD = "brtbeacon";
    public static final String BRT_URL_KEYWORD_SECONDARY = "brtmap";

    /** 意见反馈页 */
    public static final String FEEDBACK_URL = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) + "feedback/index.html";
}
