package com.cysalix.mixc.wxapi.model;

/**
 * The extra info of a message opened from WeChat: the app page (H5 or route) it leads to.
 */
public class WxExInfoModel {
    private String path;

    public String getPath() {
        return path;
    }
}
