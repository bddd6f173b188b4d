package com.jaldevex.android.amazinglocator.network;

/** The collector services' envelope: a code, a message and the data. */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
