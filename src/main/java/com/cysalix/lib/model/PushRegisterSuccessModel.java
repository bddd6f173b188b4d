/*
 * Mutable pair of token and channel type given to PushConfigListener.onPushRegisterSuccess; both
 * are unvalidated strings that default to null.
 */
package com.cysalix.lib.model;

/**
 * 推送通道注册成功的结果：通道返回的 token 及通道类型
 */
public class PushRegisterSuccessModel {
    private String token;
    private String type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
