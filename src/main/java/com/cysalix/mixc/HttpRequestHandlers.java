/*
 * Static default hooks for an IRequestHandler. Request start does nothing, and a failure is
 * delegated to the handler's requestFail. The response type comes from the generic type of the
 * data object, the cache lookup always returns null and retry always answers false.
 */
package com.cysalix.mixc;

import com.zenvono.library.http.lib.EasyUtils;
import com.zenvono.library.http.lib.config.IRequestHandler;
import com.zenvono.library.http.lib.request.HttpRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import okhttp3.Response;

public final class HttpRequestHandlers {

    public static void onRequestStart(IRequestHandler handler) {
        return;
    }

    @NonNull
    public static Throwable onRequestFail(IRequestHandler requestHandler, @NonNull HttpRequest request, @NonNull Throwable throwable) {
        return requestHandler.requestFail(request, throwable);
    }

    /**
     * The handler argument is ignored; the type is read from the generic declaration of data
     * through EasyUtils.
     */
    public static Type getResponseType(IRequestHandler requestHandler, Object data) {
        return EasyUtils.getGenericType(data);
    }

    @Nullable
    public static Object getCachedData(IRequestHandler requestHandler, @NonNull HttpRequest request, @NonNull Type result, long cacheTime) {
        return null;
    }

    public static boolean shouldRetry(IRequestHandler requestHandler, @NonNull HttpRequest request, @NonNull Response response, @NonNull Object t) {
        return false;
    }
}
