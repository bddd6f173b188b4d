/*
 * Mutable holder for a WeChat authorization result, made of a code and an errCode, that is passed
 * to listeners inside WeChatEvent.
 */
package com.cysalix.lib.model;

/**
 * 微信授权登录的回调结果
 */
public class MixcWeChatLoginModel {
    private String code;
    /**
     * 0 为成功
     */
    private int errCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
