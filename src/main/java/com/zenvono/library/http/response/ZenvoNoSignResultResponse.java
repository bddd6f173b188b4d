package com.zenvono.library.http.response;

/** A pay channel's agreement state: 0 not signed, 1 signed, 2 unsigning, 3 unsigned. */
public class ZenvoNoSignResultResponse {
    public String agreeStatus;
}
