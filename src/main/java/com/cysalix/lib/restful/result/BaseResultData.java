/*
 * Shared envelope fields for the response wrappers; ResultData, ListResultData and
 * BaseLibResultData extend it and each adds only a typed data field.
 */
package com.cysalix.lib.restful.result;

/**
 * 接口返回的公共部分：状态码、提示信息与服务器时间戳。code 为 0 表示成功。
 */
public class BaseResultData {

    /**
     * An int that reads 0 when a response omits it, which is the success value.
     */
    private int code;

    private String message;

    /**
     * 服务器时间，0 表示未返回。
     */
    private long timestamp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
