/*
 * Runs an OkGo request and falls back to cached data when the network call fails. The asynchronous
 * start path posts to the main thread, notifies the callback, prepares the raw call and enqueues
 * it. If preparation fails, it reports an error and does not enqueue. Results come back through
 * onSuccess or onError, which post callback events to the main thread and end each with onFinish.
 * The synchronous executeWithCache path returns the network response unless that response failed
 * and a cache entry was given.
 */
package com.cysalix.mixc;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

public class CacheAwareRequest<T> extends RequestCall<T> {

    public CacheAwareRequest(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void start(final CacheEntity<T> cacheEntity, DownloadCallback<T> callback) {
        // Stored before posting because every later callback, including those from onSuccess and
        // onError, reads this field.
        this.callback = callback;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CacheAwareRequest.this.callback.onStart(request);
                try {
                    prepareRawCall();
                } catch (Throwable th) {
                    // Built as a non-cache error with no raw response, from whatever raw call
                    // exists at this point.
                    Response<T> error = Response.error(false, rawCall, null, th);
                    CacheAwareRequest.this.callback.onError(error);
                    return;
                }
                // Reached only when preparation succeeded; the outcome arrives later through
                // onSuccess or onError.
                enqueueCall();
            }
        });
    }

    @Override
    public Response<T> executeWithCache(CacheEntity<T> cacheEntity) {
        try {
            prepareRawCall();
        } catch (Throwable th) {
            return Response.error(false, rawCall, null, th);
        }
        Response<T> executeSync = executeSync();
        // A failed call with a cache entry becomes a success flagged as from cache, carrying the
        // cached data alongside the failed network raw response.
        return (executeSync.isSuccessful() || cacheEntity == null) ? executeSync : Response.success(true, cacheEntity.getData(), rawCall, executeSync.getRawResponse());
    }

    @Override
    public void onError(final Response<T> response) {
        // This checks the inherited cacheEntity field; when it is set, the error is not passed on
        // and the callback sees a cache success instead.
        if (cacheEntity != null) {
            final Response<T> success = Response.success(true, cacheEntity.getData(), response.getRawCall(), response.getRawResponse());
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(success);
                    callback.onFinish();
                }
            });
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CacheAwareRequest.this.callback.onError(response);
                CacheAwareRequest.this.callback.onFinish();
            }
        });
    }

    @Override
    public void onSuccess(final Response<T> response) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CacheAwareRequest.this.callback.onSuccess(response);
                CacheAwareRequest.this.callback.onFinish();
            }
        });
    }
}
