package com.zenvono.library.http.response;

/** Where the user signs a pay channel's agreement. */
public class ZenvoNoGetSignUrlResponse {
    public String signUrl;
}
