/*
 * Adds an openid string to the shared restful result base type. The value stays null until set.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class WxOpenIdModel extends BaseRestfulResultData{

    /**
     * openid : string; 微信open id-平台维度
     */

    String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
