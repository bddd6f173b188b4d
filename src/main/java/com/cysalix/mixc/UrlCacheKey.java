/*
 * Serves as a cache key built from either a URL object or a non-empty URL string, plus a headers
 * provider. Each constructor sets exactly one of originalUrl and stringUrl, and getRequestString
 * reads whichever is set. Equality and hashCode use the request string and the headers, but the
 * disk-cache digest uses only the request string bytes. The encoded URL, the URL object, the key
 * bytes and the hash are each computed on first use and kept.
 */
package com.cysalix.mixc;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

/** A cache key that wraps a URL string or a URL and extra headers. */
public class UrlCacheKey implements CacheKey2 {

    /**
     * Characters Uri.encode leaves unescaped. Because '%' is included, already-escaped sequences
     * stay as they are: "a b%20c" becomes "a%20b%20c".
     */
    public static final String SAFE_URL_CHARS = "@#&=*+-_.,:!?()/~'%;$";

    public final HeadersProvider headers;
    @Nullable public final URL originalUrl;
    @Nullable public final String stringUrl;
    /**
     * These cached values are filled on first use. Two threads may both compute one, but each gets
     * the same result.
     */
    @Nullable public String encodedUrl;
    @Nullable public URL url;
    @Nullable public volatile byte[] cacheKeyBytes;
    /**
     * 0 means "not computed yet", so a real hash of 0 is recalculated on every call.
     */
    public int hashCodeCache;

    public UrlCacheKey(URL url) {
        this(url, HeadersProvider.DEFAULT);
    }

    public UrlCacheKey(URL url, HeadersProvider headers) {
        this.originalUrl = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public UrlCacheKey(String url) {
        this(url, HeadersProvider.DEFAULT);
    }

    public UrlCacheKey(String url, HeadersProvider headers) {
        this.originalUrl = null;
        this.stringUrl = Preconditions.checkStringNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }

    public String getRequestString() {
        return stringUrl != null ? stringUrl : Preconditions.checkNotNull(originalUrl).toString();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Headers are left out here, so two keys that differ only in headers produce the same
        // disk-cache digest while staying unequal in memory.
        messageDigest.update(getCacheKeyBytes());
    }

    public final byte[] getCacheKeyBytes() {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getRequestString().getBytes(CHARSET);
        }

        return cacheKeyBytes;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey) o;
            return getRequestString().equals(other.getRequestString()) && headers.equals(other.headers);
        }
        return false;
    }

    public final String getEncodedUrl() {
        if (TextUtils.isEmpty(encodedUrl)) {
            String toEncode = !TextUtils.isEmpty(stringUrl) ? stringUrl : Preconditions.checkNotNull(originalUrl).toString();
            encodedUrl = Uri.encode(toEncode, SAFE_URL_CHARS);
        }
        return encodedUrl;
    }

    public String getSafeUrl() {
        return getEncodedUrl();
    }

    public final URL getUrl() throws MalformedURLException {
        if (url == null) {
            // Built from the encoded form, so a string with spaces still parses. It throws
            // MalformedURLException if the text has no known protocol.
            url = new URL(getEncodedUrl());
        }
        return url;
    }

    public URL toUrl() throws MalformedURLException {
        return getUrl();
    }

    @Override
    public int hashCode() {
        if (hashCodeCache == 0) {
            // Example: with request string hash 7 and headers hash 2, the result is 31 * 7 + 2 =
            // 219.
            hashCodeCache = getRequestString().hashCode();
            hashCodeCache = 31 * hashCodeCache + headers.hashCode();
        }
        return hashCodeCache;
    }

    @Override
    public String toString() {
        return getRequestString();
    }

}
