/*
 * Endpoint path constant for the mall list request.
 */
package com.melretec.basecommonlib.restful;

public class MixcMallConstants {
    /**
     * 分页获取商场列表
     */
    public static final String MALL_LIST = "v2/mall/malls";

}
