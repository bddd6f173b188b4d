package com.ralvelix.members.util;

/**
 * 会员 SDK 的环境配置
 */
public class MemberBuildConfig {

    /** 当前环境，0 为生产环境 */
    public static int environmentState;

    /** 是否可切换环境 */
    public static boolean canSwitchEnv;
}
