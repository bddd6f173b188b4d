package com.zenvono.myapplication.model;

/** Envelope of the app's metro service: code 200 is success. */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
