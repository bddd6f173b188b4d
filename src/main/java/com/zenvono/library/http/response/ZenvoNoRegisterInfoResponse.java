package com.zenvono.library.http.response;

/** The metro account registered for the user. */
public class ZenvoNoRegisterInfoResponse {
    public String metroUid;
}
