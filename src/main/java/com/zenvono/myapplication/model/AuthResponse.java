package com.zenvono.myapplication.model;

/** The metro service's token for the member's mall token; returned bare, not in BaseResponse. */
public class AuthResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
