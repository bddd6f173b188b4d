/*
 * Turns raw OkHttp responses into the type a request asks for and maps failures onto the library's
 * exception types. requestSuccess tests the requested type in a fixed order (raw Response,
 * Headers, ResponseBody, byte array, stream, Bitmap, String, then a Gson-parsed object) and
 * returns at the first match. For HttpData results it also checks the return code. requestFail
 * sorts failures by their class, and downloadFail rewrites the messages of download-specific
 * errors before falling back to requestFail. The Application serves only to read string resources
 * and to check connectivity.
 */
package com.zenvono.library.http.model;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cysalix.mixc.HttpRequestHandlers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.gson.JsonSyntaxException;
import com.zenvono.library.R;
import com.zenvono.library.http.exception.ResultException;
import com.zenvono.library.http.exception.TokenException;
import com.zenvono.library.http.lib.EasyLog;
import com.zenvono.library.http.lib.config.IRequestHandler;
import com.zenvono.library.http.lib.exception.CancelException;
import com.zenvono.library.http.lib.exception.DataException;
import com.zenvono.library.http.lib.exception.FileMd5Exception;
import com.zenvono.library.http.lib.exception.HttpException;
import com.zenvono.library.http.lib.exception.NetworkException;
import com.zenvono.library.http.lib.exception.NullBodyException;
import com.zenvono.library.http.lib.exception.ResponseException;
import com.zenvono.library.http.lib.exception.ServerException;
import com.zenvono.library.http.lib.request.HttpRequest;
import com.zenvono.library.util.GsonUtils;
import com.zenvono.library.util.NetworkUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求结果预处理类
 */
public final class RequestHandler implements IRequestHandler {
    private final Application mApplication;

    public RequestHandler(Application mApplication) {
        this.mApplication = mApplication;
    }

    @NonNull
    @Override
    public Object requestSuccess(@NonNull HttpRequest<?> request, @NonNull Response response,
                                 @NonNull Type type) throws Exception {
        // 如果不希望框架自动解析Response，则可以直接返回Response对象
        if (Response.class.equals(type)) {
            // Returned before the isSuccessful check, so a caller asking for Response also
            // receives 4xx and 5xx replies untouched.
            return response;
        }
        if (!response.isSuccessful()) {
            // For every other type, a status outside 200–299 fails here, with the status code and
            // reason phrase formatted into the resource string.
            throw new ResponseException(String.format(mApplication.getString(R.string.metro_http_response_error), response.code(), response.message()), response);
        }

        if (Headers.class.equals(type)) {
            // Headers need no body, so they are returned before the body null check.
            return response.headers();
        }

        final ResponseBody body = response.body();
        if (body == null) {
            throw new NullBodyException(mApplication.getString(R.string.metro_http_response_null_body));
        }

        if (ResponseBody.class.equals(type)) {
            // Returned unread, which leaves the caller holding an open body that must be closed.
            return body;
        }

        if (type instanceof GenericArrayType) {
            // Matches only when type is a GenericArrayType whose component is byte, and then the
            // whole body is read into memory.
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            if (byte.class.equals(genericComponentType)) {
                return body.bytes();
            }
        }

        if (InputStream.class.equals(type)) {
            return body.byteStream();
        }

        if (Bitmap.class.equals(type)) {
            // BitmapFactory returns null when the stream is not a decodable image.
            return BitmapFactory.decodeStream(body.byteStream());
        }

        String text;
        try {
            // string() consumes the body in full, so it can be read only once, and a read failure
            // is reported as a DataException.
            text = body.string();
        } catch (IOException e) {
            throw new DataException(mApplication.getString(R.string.metro_http_data_explain_error), e);
        }

        // 打印这个 Json 或者文本
        EasyLog.printJson(request, text);

        // Logging happens before this check, so plain-text responses are logged as well.
        if (String.class.equals(type)) {
            return text;
        }

        final Object result;
        try {
            // Every remaining type is parsed by Gson, and malformed JSON raises the same
            // DataException message as a read failure.
            result = GsonUtils.fromJson(text, type);
        } catch (JsonSyntaxException e) {
            throw new DataException(mApplication.getString(R.string.metro_http_data_explain_error), e);
        }
        // 判断数据结果进行分发
        if (result instanceof HttpData) {
            HttpData data = (HttpData) result;
            // 保存Headers对象
            Headers headers = response.headers();
            // A header name that repeats keeps only its last value in the map, e.g. two Set-Cookie
            // lines leave just the second.
            int size = headers.size();
            Map<String, String> map = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                map.put(headers.name(i), headers.value(i));
            }
            data.setResponseHeaders(map);
            // 判断结果进行分发
            if (data.isSuccess()) {
                // Any other rtnCode leads to a ResultException that prefers a non-empty subCode
                // and subMessage, e.g. rtnCode "5001" with an empty subCode gives code "5001", and
                // the parsed data object is attached.
                return result;
            }
            // 返回数据类异常
            throw new ResultException(
                    TextUtils.isEmpty(data.subCode) ? data.rtnCode : data.subCode,
                    TextUtils.isEmpty(data.subMessage) ? data.rtnMsg : data.subMessage,
                    data);
        }
        // 如果不是标准数据结构，直接返回结果
        return result;
    }

    @Override
    public Type getGenericType(Object data) {
        return HttpRequestHandlers.getResponseType(this, data);
    }

    @Nullable
    @Override
    public Object readCache(@NonNull HttpRequest<?> request, @NonNull Type type, long cacheTime) {
        // Caching is not done by this handler: readCache yields null and writeCache reports false.
        return null;
    }

    @Override
    public boolean writeCache(@NonNull HttpRequest<?> request, @NonNull Response response, @NonNull Object result) {
        return false;
    }

    @Override
    public void clearCache() {
        HttpRequestHandlers.onRequestStart(this);
    }

    @NonNull
    @Override
    public Throwable requestFail(@NonNull HttpRequest<?> request, @NonNull Throwable throwable) {
        // HttpException subclasses pass through unchanged, except ResultException, which is
        // rebuilt with only its sub-code and message.
        if (throwable instanceof HttpException) {
            if (throwable instanceof TokenException) {
                TokenException tokenException =  (TokenException) throwable;
            }
            if (throwable instanceof ResultException) {
                ResultException resultException = (ResultException) throwable;
                return new ResultException(resultException.getSubCode(), throwable.getMessage());
            }
            return throwable;
        } else if (throwable instanceof SocketTimeoutException) {
            // SocketTimeoutException and UnknownHostException are both IOExceptions, so they must
            // be tested before the general IOException branch or they would be reported as
            // cancellations.
            return new com.zenvono.library.http.lib.exception.TimeoutException(mApplication.getString(R.string.metro_http_server_out_time), throwable);
        } else if (throwable instanceof UnknownHostException) {
            if (NetworkUtils2.isNetworkAvailable(mApplication)) {
                // 判断网络，如果网络正常，则是服务器的问题
                return new ServerException(mApplication.getString(R.string.metro_http_server_error), throwable);
            } else {
                // 判断网络，如果网络不正常，则 UnknownHostException 是断网导致的
                return new NetworkException(mApplication.getString(R.string.metro_http_network_error), throwable);
            }
        } else if (throwable instanceof IOException) {
            // Any other IOException reaching this point is reported as a cancelled request.
            return new CancelException(mApplication.getString(R.string.metro_http_request_cancel), throwable);
        } else {
            // Failures outside IO are wrapped with their own message, and the original stays as
            // the cause.
            return new HttpException(throwable.getMessage(), throwable);
        }
    }

    @NonNull
    @Override
    public Throwable downloadFail(@NonNull HttpRequest<?> request, @NonNull Throwable throwable) {
        // 判断是否是响应异常
        if (throwable instanceof ResponseException) {
            ResponseException responseException = (ResponseException) throwable;
            Response response = responseException.getResponse();
            // 把错误消息抛出去，在界面上显示
            responseException.setMessage(String.format(mApplication.getString(R.string.metro_http_response_error), response.code(), response.message()));
            return responseException;
        } else if (throwable instanceof NullBodyException) {
            // 把错误消息抛出去，在界面上显示
            NullBodyException exception = (NullBodyException) throwable;
            exception.setMessage(mApplication.getString(R.string.metro_http_response_null_body));
            return exception;
        } else if (throwable instanceof FileMd5Exception) {
            // 把错误消息抛出去，在界面上显示
            FileMd5Exception exception = (FileMd5Exception) throwable;
            exception.setMessage(mApplication.getString(R.string.metro_http_response_md5_error));
            return exception;
        }
        // Errors that are not download-specific get the ordinary request classification.
        return requestFail(request, throwable);
    }
}
