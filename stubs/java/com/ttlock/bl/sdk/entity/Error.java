// Stand-in for the TTLock SDK's operation error (no Maven Central package serves the SDK).
package com.ttlock.bl.sdk.entity;

/** An error code with its message. */
public class Error {
    private final String errorCode;
    private final String errorMsg;

    public Error(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
