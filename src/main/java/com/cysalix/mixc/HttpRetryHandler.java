/*
 * Decides whether Apache HttpClient should resend a request after an IOException. retryRequest
 * first caps the number of attempts. It then matches the exception against two class sets shared
 * by every instance. Before approving a retry it sleeps for the configured interval on the calling
 * thread. Exceptions found in neither set are retried by default.
 */
package com.cysalix.mixc;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Http Client - 重试处理器
 * <p>
 * 本重试机制错误检查类型，通过遍历集合的方式对异常目标进行判断，以便更加灵活的定制重试机制
 */
public class HttpRetryHandler implements HttpRequestRetryHandler {
    /**
     * Static, so classes added through addRetryableException or addNonRetryableException affect
     * every handler in the process.
     */
    public static final HashSet<Class<?>> retryableExceptions = new HashSet<Class<?>>();
    public static final HashSet<Class<?>> nonRetryableExceptions = new HashSet<Class<?>>();

    /**
     * HttpClient passes the number of executions so far, so a maxRetryCount of 3 allows resends
     * after executions 1, 2 and 3 and refuses at 4.
     */
    public final int maxRetryCount;
    public final int retryIntervalMillis;

    static {
        // Retry if the server dropped connection on us
        retryableExceptions.add(NoHttpResponseException.class);
        // retry if the host cannot be resolved
        retryableExceptions.add(UnknownHostException.class);
        // Retry on socket errors
        retryableExceptions.add(SocketException.class);
        // Do not retry on interrupted I/O
        nonRetryableExceptions.add(InterruptedIOException.class);
        // Do not retry on SSL exceptions
        nonRetryableExceptions.add(SSLException.class);
    }

    /**
     * 构造函数
     *
     * @param maxRetryCount       最大重试次数
     * @param retryIntervalMillis 每次重试间隔毫秒
     */
    public HttpRetryHandler(int maxRetryCount, int retryIntervalMillis) {
        this.maxRetryCount = maxRetryCount;
        this.retryIntervalMillis = retryIntervalMillis;
    }

    /**
     * 添加不可重试的异常
     *
     * @param exception
     */
    public static void addNonRetryableException(Class<?> exception) {
        nonRetryableExceptions.add(exception);
    }

    /**
     * 添加可重试的异常进行重发处理
     *
     * @param exception
     */
    public static void addRetryableException(Class<?> exception) {
        retryableExceptions.add(exception);
    }

    /**
     * 在集合中遍历搜索是否存在
     *
     * @param exceptionCollection
     * @param exception
     * @return
     */
    public boolean isInstanceOfAny(
            HashSet<Class<?>> exceptionCollection, Throwable exception) {
        // isInstance also matches subclasses; SocketTimeoutException extends
        // InterruptedIOException, so a timeout falls in the non-retryable set.
        for (Class<?> apologeticException : exceptionCollection) {
            if (apologeticException.isInstance(exception)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断该请求是否应该重试
     */
    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        Boolean b = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        boolean sent = (b != null) && b.booleanValue();
        boolean retry = true;
        // This order settles conflicts: the count check comes before everything else, and the
        // retryable set is checked before the non-retryable one, so a class matching both is
        // retried.
        if (executionCount > maxRetryCount) {
            // 重试太多 ...
            retry = false;
        } else if (isInstanceOfAny(retryableExceptions, exception)) {
            // 可重试的异常
            retry = true;
        } else if (isInstanceOfAny(nonRetryableExceptions, exception)) {
            // 不可重试的异常
            retry = false;
        }
        if (retry) {
            // Without the request in the context the handler refuses, returning before the sleep
            // and without printing the stack trace.
            HttpUriRequest currentReq = (HttpUriRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
            if (currentReq == null) {
                return false;
            }
        }
        // SystemClock.sleep blocks this thread for the whole interval and ignores interrupts.
        if (retry) {
            // 休眠间隔毫秒
            SystemClock.sleep(retryIntervalMillis);
        } else {
            exception.printStackTrace();
        }
        return retry;
    }
}
