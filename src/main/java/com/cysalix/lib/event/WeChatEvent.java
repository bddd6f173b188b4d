/*
 * Mutable event holder whose type and login result are filled through setters; until they are
 * called, type reads 0 and resp reads null.
 */
package com.cysalix.lib.event;

import com.cysalix.lib.model.MixcWeChatLoginModel;

/**
 * 微信回调事件。type 为 1 表示授权登录，resp 为其结果。
 */
public class WeChatEvent {
    private int type;
    private MixcWeChatLoginModel resp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MixcWeChatLoginModel getResp() {
        return resp;
    }

    public void setResp(MixcWeChatLoginModel resp) {
        this.resp = resp;
    }
}
