/*
 * OkHttp CookieJar that delegates both directions to one AppCookieStore: each response's cookies
 * are saved there, and each request sends what the store returns for its URL.
 */
package com.cysalix.mixc;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 网络请求的 cookie 管理
 */
public class AppCookieJar implements CookieJar {

    private final AppCookieStore cookieStore;

    public AppCookieJar(AppCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.save(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.load(url);
    }
}
