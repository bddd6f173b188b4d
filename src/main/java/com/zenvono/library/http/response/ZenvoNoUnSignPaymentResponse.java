package com.zenvono.library.http.response;

/** The pay channel whose agreement was closed. */
public class ZenvoNoUnSignPaymentResponse {
    public String payChannel;
}
