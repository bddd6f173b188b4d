/*
 * Plain event holder with public fields, filled by one of two constructors.
 */
package com.cysalix.mixc;

/**
 * 登录结果事件：登录页把结果发给等待登录的页面，tag 标明是哪个页面发起的登录。
 */
public class LoginResultEvent {

    public String tag = "";
    public boolean success;
    public int type;

    /**
     * Type-only events keep tag "" and success false, so isSuccess reports false for them.
     */
    public LoginResultEvent(int type) {
        this.type = type;
    }

    public LoginResultEvent(String tag, boolean success) {
        this.tag = tag;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
