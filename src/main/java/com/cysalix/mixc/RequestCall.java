/*
 * Wraps a request builder and the OkHttp call it produces, handling one-time preparation,
 * cancellation, cache lookup and storage, and retries after timeouts. b() must run first to create
 * rawCall; enqueueCall or executeSync then runs it, passing converted bodies to saveToCache and
 * results to onSuccess or onError. The canceled flag and the retryAttempts count are shared by
 * both paths and by cancel(), which may be called from another thread.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class RequestCall<T> implements ba0<T> {
    public Request<T, ? extends Request> request;
    public Call rawCall; //底层的请求对象
    public volatile boolean canceled;
    public volatile int retryAttempts = 0;
    public boolean executed;

    public CacheEntity<T> cacheEntity;//缓存

    public xa0<T> callback;

    public RequestCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /**
     * 保存一个缓存
     */
    public final void saveToCache(Headers headers, T data) {
        // Nothing is stored under NO_CACHE, and Bitmap bodies are never cached.
        if (request.getCacheMode() == CacheMode.NO_CACHE) return;
        if (data instanceof Bitmap) return;
        CacheEntity<T> entity = gp2.b(headers, data, request.getCacheMode(), request.getCacheKey());
        if (entity == null) {
            y90.O().Q(request.getCacheKey());
        } else {
            y90.O().R(request.getCacheKey(), entity);
        }
    }

    /**
     * 预处理请求参数，返回rawCall
     */
    @Override
    public synchronized Call b() throws Throwable {
        // A second call throws Already executed!. If cancel() ran before a raw call existed, the
        // flag is applied to the new call at once.
        if (executed) throw HttpException.COMMON("Already executed!");
        executed = true;
        rawCall = request.getRawCall();
        if (canceled) rawCall.cancel();
        return rawCall;
    }

    /**
     * 加载缓存
     */
    @Override
    public CacheEntity<T> c() {
        // With no key set, one is derived from the base URL and the URL parameters. A missing mode
        // becomes NO_CACHE, and under NO_CACHE nothing is read, so cacheEntity keeps its current
        // value.
        if (request.getCacheKey() == null) {
            request.cacheKey(bu2.c(request.getBaseUrl(), request.getParams().urlParamsMap));
        }
        if (request.getCacheMode() == null) {
            request.cacheMode(CacheMode.NO_CACHE);
        }
        CacheMode cacheMode = request.getCacheMode();
        if (cacheMode != CacheMode.NO_CACHE) {
            cacheEntity = (CacheEntity<T>) y90.O().K(request.getCacheKey());
            gp2.a(request, cacheEntity, cacheMode);
            if (cacheEntity != null && cacheEntity.checkExpire(cacheMode, request.getCacheTime(), System.currentTimeMillis())) {
                cacheEntity.setExpire(true);
            }
        }
        // Only an unexpired entry that has both data and response headers is returned; anything
        // else yields null, and cacheEntity is set to null as well.
        if (cacheEntity == null || cacheEntity.isExpire() || cacheEntity.getData() == null || cacheEntity.getResponseHeaders() == null) {
            cacheEntity = null;
        }
        return cacheEntity;
    }

    /**
     * 取消请求
     */
    @Override
    public void cancel() {
        // The flag is set first so that b(), or a retry that creates a call later, cancels that
        // call too; rawCall is null until b() runs.
        canceled = true;
        if (rawCall != null) rawCall.cancel();
    }

    /**
     * 是否已经被取消
     */
    @Override
    public boolean isCanceled() {
        // The volatile flag is read without a lock; the lock is taken only to read rawCall
        // consistently with b().
        if (canceled) {
            return true;
        } else {
            synchronized (this) {
                return rawCall != null && rawCall.isCanceled();
            }
        }
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    /**
     * 是否需要跳过当前的返回
     */
    @Override
    public boolean e(Call call, Response response) {
        // Returns false, so every non-error response is converted unless a subclass overrides
        // this.
        return false;
    }

    public void enqueueCall() {
        rawCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Example: with a retry count of 2, a call that keeps timing out runs three times
                // in all before onError. A retry reuses this same callback. If the request was
                // cancelled in the meantime, the new call is cancelled rather than enqueued, and
                // no error is reported; failures of a cancelled call are not reported either.
                if (e instanceof SocketTimeoutException && retryAttempts < request.getRetryCount()) {
                    retryAttempts++;
                    rawCall = request.getRawCall();
                    if (canceled) {
                        rawCall.cancel();
                    } else {
                        rawCall.enqueue(this);
                    }
                } else {
                    if (!call.isCanceled()) {
                        final k66<T> result = k66.c(false, call, null, e);
                        onError(result);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response rawResponse) throws IOException {
                final int responseCode = rawResponse.code();
                // Only 404 and codes of 500 and above count as errors; other 4xx codes go to the
                // converter like successes.
                if (responseCode == 404 || responseCode >= 500) {
                    final k66<T> result = k66.c(false, call, rawResponse, HttpException.NET_ERROR());
                    onError(result);
                } else {
                    if (e(call, rawResponse)) return;

                    try {
                        T body = request.getConverter().convertResponse(rawResponse);
                        saveToCache(rawResponse.headers(), body);
                        final k66<T> result = k66.p(false, body, call, rawResponse);
                        onSuccess(result);
                    } catch (Throwable throwable) {
                        final k66<T> result = k66.c(false, call, rawResponse, throwable);
                        onError(result);
                    }
                }
            }
        });
    }

    /**
     * 同步执行请求
     */
    public k66<T> executeSync() {
        try {
            Response rawResponse = rawCall.execute();
            int responseCode = rawResponse.code();
            if (responseCode == 404 || responseCode >= 500) {
                return k66.c(false, rawCall, rawResponse, HttpException.NET_ERROR());
            } else {
                T body = request.getConverter().convertResponse(rawResponse);
                saveToCache(rawResponse.headers(), body);
                return k66.p(false, body, rawCall, rawResponse);
            }
        } catch (Throwable e) {
            // Each retry calls this method again on a new call. If the request was cancelled after
            // a timeout, the method returns an error built on the new, cancelled call with the
            // original exception.
            if (e instanceof SocketTimeoutException && retryAttempts < request.getRetryCount()) {
                retryAttempts++;
                rawCall = request.getRawCall();
                if (canceled) {
                    rawCall.cancel();
                } else {
                    return executeSync();
                }
            }
            return k66.c(false, rawCall, null, e);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        o55.p().o().post(runnable);
    }

    public static void saveResponseToCache(RequestCall requestCall, Headers headers, Object data) {
        requestCall.saveToCache(headers, data);
    }
}
