// Stand-in for the BRT beacon SDK's status/error result (no Maven Central package serves the SDK).
package com.zalvania.sdk;

/** A status message with its code. */
public class ResultData2 {
    private final String message;
    private final int code;

    public ResultData2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
