/*
 * Generic response envelope that Gson fills through its public fields, with the payload typed by
 * T. RequestHandler attaches the raw response headers after parsing and treats a response as
 * successful only when rtnCode equals SUCCESS.
 */
package com.zenvono.library.http.model;

import androidx.annotation.Nullable;

import java.util.Map;

public class HttpData<T> {
    //基础返回码
    public static final String SUCCESS = "200";
    /**
     * The codes are strings, so a server sending numbers would have to send them as text to match
     * these constants.
     */
    public static final String SYSTEM_ERROR = "0000";
    public static final String CHANGE_PAY_WAY_WAIT = "0021";

    //用户信息
    public static final String TOKEN_EXPIRED = "5001";//token失效
    public static final String TOKEN_ERROR = "5002";//token错误
    public static final String BILL_ERROR = "5004";
    public static final String NOT_GET_AUTH_TOKEN = "5006";
    public static final String NOT_SUPPORT_METHOD = "5007";//不支持该权益方式
    public static final String NOT_SUPPORT_PAY_WAY = "5008";//不支持该预付方式
    public static final String NOT_OPEN_PAY_WAY = "5019";
    public static final String NOT_OPEN = "5033";//用户未开通

    //连接异常
    public static final String SERVER_ERROR = "4001";

    public String rtnCode;
    public String rtnMsg;
    public String subCode;
    public String subMessage;
    public T content;
    public String sign;

    /**
     * Stays null until RequestHandler stores the headers, and any HttpData built another way keeps
     * it null.
     */
    @Nullable
    private Map<String, String> responseHeaders;

    public boolean isSuccess() {
        // Calling equals on the constant makes a null rtnCode simply return false instead of
        // throwing.
        return SUCCESS.equals(rtnCode);
    }

    public void setResponseHeaders(@Nullable Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
}
