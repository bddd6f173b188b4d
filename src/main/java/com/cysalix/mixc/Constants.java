/*
 * Shared constants for link keywords, agreement names, and H5 pages built on the configured H5
 * host.
 */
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
    /**
     * Second keyword that also marks an indoor-map link.
     */
    public static final String BRT_URL_KEYWORD_SECONDARY = "brtmap";

    /** 意见反馈页 */
    public static final String FEEDBACK_URL = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) + "feedback/index.html";

    /** 商铺地图页，后接楼层，再接 &shopId=...&mallNo=... */
    public static final String SHOP_MAP_URL = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) + "h5/shopmap/map?floor=";

    /** 停车服务介绍页 */
    public static final String PARK_INTRODUCE_URL = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) + "h5/park/introduce";

    /** 协议弹窗中两个协议链接点击后提示的协议名 */
    public static final String MEMBER_CONTRACT = "会员服务协议";
    public static final String MIXC_CONTRACT = "平台用户协议";

    /** 达人发布协议页 */
    public static final String UGC_CONTRACT = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) + "h5/ugc/agreement";
}
