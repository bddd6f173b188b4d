package com.jaldevex.android.amazinglocator.network;

/** The file service's answer to an upload or an upload query. */
public class Response {
    public int code;
    public String msg;
}
