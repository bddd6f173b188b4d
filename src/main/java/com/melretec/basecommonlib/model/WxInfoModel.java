/*
 * Adds one openid string to the shared response base; the field is package-private, not private.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 用微信授权码换到的微信信息
 */
public class WxInfoModel extends BaseRestfulResultData {

    String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
