/*
 * Holds the string keys for the login and create-card actions.
 */
package com.cysalix.mixc;

public class ActionKeys {

    /**
     * 登录
     */
    public static final String ACTION_LOGIN = "login";
    /**
     * 开卡
     */
    public static final String ACTION_CREATE_CARD = "createCard";

}
