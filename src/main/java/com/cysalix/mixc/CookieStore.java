/*
 * Contract for storing and looking up OkHttp cookies by HttpUrl, including single adds, bulk
 * saves, removal and a full clear.
 */
package com.cysalix.mixc;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * OkHttp Cookie 存储
 */
public interface CookieStore {
    void addCookie(HttpUrl url, Cookie cookie);

    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> getCookiesFor(HttpUrl url);

    List<Cookie> getValidCookiesFor(HttpUrl url);

    List<Cookie> getAllCookies();

    boolean removeCookie(HttpUrl url, Cookie cookie);

    boolean removeCookiesFor(HttpUrl url);

    boolean clearAll();
}
