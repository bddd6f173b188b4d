package com.cysalix.mixc;

/**
 * 日志回调接口
 */
public interface LogCallback {

    /**
     * 日志回调方法
     *
     * @param message 日志内容
     */
    void onLog(String message, int type);
}
