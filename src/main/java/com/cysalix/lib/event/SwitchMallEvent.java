/*
 * Immutable event pairing a status code with an error message; both are fixed at construction, and
 * errorMsg may be null because it is not checked.
 */
package com.cysalix.lib.event;

/**
 * 切换商场结果事件。status 为 1 表示切换成功，否则 errorMsg 为失败原因。
 */
public class SwitchMallEvent {
    private final int status;
    private final String errorMsg;

    public SwitchMallEvent(int status, String errorMsg) {
        this.status = status;
        this.errorMsg = errorMsg;
    }

    public int getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
