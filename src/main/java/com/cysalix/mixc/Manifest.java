package com.cysalix.mixc;

/**
 * 权限列表
 */
public final class Manifest {
    /**
     * 权限列表
     */
    public static final class permission {
        /**
         * Allows an application to receive push messages from JPush.
         * <p>
         * 允许应用接收推送到的透传消息.
         */
        public static final String JPUSH_MESSAGE = "com.cysalix.mixc.permission.JPUSH_MESSAGE";
    }
}
