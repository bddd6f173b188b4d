/*
 * Adds the app's shared request parameters to outgoing OkHttp calls. The request's own query
 * parameters (GET) or form fields (POST) are collected and passed to
 * BaseLibApplication.getBaseParams. The returned map becomes the whole query for GET, or a new
 * form body for POST. Other methods, POST bodies that are non-form with content, and a null or
 * empty map leave the request unchanged.
 */
package com.cysalix.lib.restful.interceptor;

import com.cysalix.lib.BaseLibApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 全局参数拦截器：GET网络请求是拼接url的方式拼接全局参数，POST网络请求是通过PostForm提交全局参数
 */
public class ParamsInterceptor implements Interceptor
{

    @Override
    public Response intercept(Chain chain)
            throws IOException
    {
        Request oldReq = chain.request();
        // newReq starts as the original request, so every path that does not rebuild it forwards
        // the call untouched.
        Request newReq = oldReq;

        Request request = chain.request();
        HttpUrl sourceUrl = request.url();

        // Scheme, host, port and path are copied from the original URL; for GET the new URL is
        // these plus the entries of paramsMap.
        HttpUrl.Builder builder = new HttpUrl.Builder();
        // The original query string is not copied, so for GET the rebuilt URL holds exactly the
        // entries of paramsMap; the request's own query values survive only if getBaseParams
        // returns them.
        builder.scheme(sourceUrl.scheme())
                .host(sourceUrl.host())
                .port(sourceUrl.port())
                .encodedPath(sourceUrl.encodedPath());

        // 获取公共请求参数
        Map<String, String> paramsMap = BaseLibApplication.getInstance().getBaseParams(getBaseParams(request));
        if (paramsMap != null && paramsMap.size() > 0)
        {
            if (request.method().equals("GET")) // GET
            {
                for (Map.Entry<String, String> entry : paramsMap.entrySet())
                    builder.addQueryParameter(entry.getKey(), entry.getValue());

                // 构造HttpUrl
                HttpUrl newUrl = builder.build();

                // header() replaces any existing value, so these two headers overwrite what the
                // caller set on the GET request.
                newReq = request.newBuilder()
                        .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .header("Connection", "keep-alive")
                        .method(request.method(), request.body())
                        .url(newUrl).build();
            }
            else if (request.method().equals("POST") && (request.body() == null
                    || request.body() instanceof FormBody || request.body().contentLength() == 0)) // POST
            {
                // 增加postform表单参数
                FormBody.Builder formBuilder = new FormBody.Builder();
                // The form is built only from paramsMap and replaces the old body, so original
                // fields survive only if getBaseParams returns them; a null or zero-length body
                // simply becomes this form.
                for (Map.Entry<String, String> entry : paramsMap.entrySet())
                    formBuilder.add(entry.getKey(), entry.getValue());

                FormBody formBody = formBuilder.build();
                newReq = request.newBuilder()
                        .post(formBody).build();
            }
        }

        return chain.proceed(newReq);

    }

    /**
     * 获取基础请求参数
     */
    private HashMap<String, String> getBaseParams(Request request)
    {
        if (request.method().equals("GET")) // GET
            return getQueryParams(request);

        else if (request.method().equals("POST")) // POST
            return getBodyParams(request);

        return new HashMap<>();
    }

    /**
     * 获取request地址参数列表
     */

    private HashMap<String, String> getQueryParams(Request request)
    {
        HttpUrl sourceUrl = request.url();
        HashMap<String, String> queryParamsMap = new HashMap<>();
        // Names come from a set, and the first value for each name is looked up by that name.
        Set<String> keys = sourceUrl.queryParameterNames();
        for (String key: keys)
        {
            // queryParameter returns the first value for a name, so ?a=1&a=2 yields a=1, and a
            // name given without a value maps to null.
            queryParamsMap.put(key, sourceUrl.queryParameter(key));
        }
        return queryParamsMap;
    }

    /**
     * 获取request请求体参数列表
     */
    private HashMap<String, String> getBodyParams(Request request)
    {
        HashMap<String, String> bodyParamsMap = new HashMap<>();

        RequestBody body = request.body();
        if (body != null && body instanceof FormBody)
        {
            FormBody formBody = (FormBody) request.body();
            // HashMap.put runs in field order, so for a repeated field the last value wins:
            // a=1&a=2 yields a=2. A body that is not a FormBody gives an empty map.
            for (int i = 0; i < formBody.size(); i++)
                bodyParamsMap.put(formBody.name(i), formBody.value(i));
        }
        return bodyParamsMap;
    }
}
