package com.cysalix.mixc;

/**
 * 实名认证相关Action
 */
public class RealNameActions {
    /**
     * 查询个人信息
     */
    public static final String INFO_ACTION = "mixc.app.realname.info";

    /**
     * 实名认证
     */
    public static final String CERTIFICATION_ACTION = "mixc.app.realname.certification";
}
