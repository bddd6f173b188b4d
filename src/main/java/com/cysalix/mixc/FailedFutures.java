package com.cysalix.mixc;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Creates failed futures.
 *
 */
public class FailedFutures {

    /**
     * 返回一个以给定异常完成的ListenableFuture。
     *
     * @param throwable 异常
     * @param <T>       任意T
     * @return 错误的ListenableFuture
     */
    @NonNull2
    public static <T> ListenableFuture<T> failedFuture(@NonNull2 Throwable throwable) {
        // Each call creates a new future and gives it the exception before returning it.
        final ManualFuture<T> future = ManualFuture.create();
        future.setException(throwable);
        return future;
    }

}
