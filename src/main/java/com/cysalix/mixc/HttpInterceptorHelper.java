/*
 * Static hooks that take the library's interceptor and request alongside request data. None of the
 * three reads the interceptor or the library request. beforeRequest leaves params and headers as
 * they are, and the other two return the OkHttp request or response they were given.
 */
package com.cysalix.mixc;

import com.zenvono.library.http.lib.config.IRequestInterceptor;
import com.zenvono.library.http.lib.model.HttpHeaders;
import com.zenvono.library.http.lib.model.HttpParams;
import com.zenvono.library.http.lib.request.HttpRequest;

import androidx.annotation.NonNull;

import okhttp3.Request;
import okhttp3.Response;

public final class HttpInterceptorHelper {
    public static void beforeRequest(IRequestInterceptor interceptor, @NonNull HttpRequest request,
                                     @NonNull HttpParams params, @NonNull HttpHeaders headers) {
    }

    @NonNull
    public static Request interceptRequest(IRequestInterceptor interceptor,
                                           @NonNull HttpRequest request,
                                           @NonNull Request httpRequest) {
        // Returns the very object passed in, so callers get back their own OkHttp request
        // unchanged.
        return httpRequest;
    }

    @NonNull
    public static Response interceptResponse(IRequestInterceptor interceptor,
                                             HttpRequest request,
                                             Response response) {
        return response;
    }
}
