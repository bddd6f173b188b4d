package com.zenvono.library.http.response;

/** The user's default pay channel; empty when none is set. */
public class ZenvoNoDefaultPaymentResponse {
    public String payChannel;
}
