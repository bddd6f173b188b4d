// Stand-in for the request library (an EasyHttp-style client on OkHttp) that no registry serves:
// the members the metro part calls.
package com.zenvono.library.http.lib.config;

import com.zenvono.library.http.lib.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {
    Object requestSuccess(HttpRequest<?> request, Response response, Type type) throws Exception;

    Throwable requestFail(HttpRequest<?> request, Throwable throwable);

    Throwable downloadFail(HttpRequest<?> request, Throwable throwable);

    Type getGenericType(Object data);

    Object readCache(HttpRequest<?> request, Type type, long cacheTime);

    boolean writeCache(HttpRequest<?> request, Response response, Object result);

    void clearCache();
}
