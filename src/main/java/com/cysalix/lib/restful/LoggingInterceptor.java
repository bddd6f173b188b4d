/*
 * Logs each request and its response as text. The request's method, url, headers and body are
 * logged before the request is passed on. After the call, the whole response body is loaded into
 * memory and logged with the status code and message. The response is then returned, and its body
 * can still be read.
 */
package com.cysalix.lib.restful;

import android.util.Log;


import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 打印请求与响应内容的拦截器
 */
public class LoggingInterceptor implements Interceptor {

    /** UTF8 */
    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        String body = null;
        Request request = chain.request();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is written into a separate buffer only to turn it into text; chain.proceed
            // still sends the original body.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            // Uses the charset from the Content-Type header, or UTF-8 when no charset is given.
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            body = buffer.readString(charset);
        }

        // The request is logged before it is sent, so it shows up even when the call fails.
        Log.e("LoggingInterceptor", "\nmethod:" + request.method() + "\n" +
                "url:" + request.url() + "\n" +
                "headers:" + request.headers() + "\n" +
                "body:" + body);
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes makes the source buffer the whole response body, so the
        // buffer below holds all of it.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading from a clone leaves the source buffer untouched, so whoever gets the returned
        // response can still read the body.
        String rbody = buffer.clone().readString(charset);
        Log.e("huihuixu", "收到响应" +
                " response.code:" + response.code() +
                "\nresponse.message:" + response.message() +
                "\nurl:" + response.request().url() +
                "\nbody:" + body +
                "\nrbody:" + rbody);
        return response;
    }
}
