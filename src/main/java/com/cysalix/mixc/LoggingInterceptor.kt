package com.cysalix.mixc

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that passes every request through unchanged.
 */
class LoggingInterceptor @JvmOverloads constructor(
    context: Context,
    collector: Any? = null,
    maxContentLength: Any? = null,
    headersToRedact: Any? = null,
    alwaysReadResponseBody: Any? = null
) :
    Interceptor {
    /**
     * Accepts any names, null included, and changes nothing; returns this so calls can chain.
     */
    fun redactHeader(vararg names: String?): LoggingInterceptor {
        return this
    }
    /**
     * Forwards the request unchanged and returns the downstream response without reading its body
     * or headers.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response
    }
    /**
     * Builder for building the [LoggingInterceptor].
     */
    class Builder(val context: Context) {
        /**
         * Ignores the given [Collector].
         * @return This builder.
         */
        fun setCollector(collector: Collector): Builder {
            return this
        }
        /**
         * Ignores the given max content length.
         * @return This builder.
         */
        fun setMaxContentLength(maxContentLength: Long): Builder {
            return this
        }
        /**
         * Ignores the given header names.
         * @return This builder.
         */
        fun setRedactedHeaders(headerNames: Iterable<String>): Builder {
            return this
        }
        /**
         * Ignores the given header names.
         * @return This builder.
         */
        fun setRedactedHeaderNames(vararg headerNames: String?): Builder {
            return this
        }
        /**
         * Ignores the given enabled flag.
         * @return This builder.
         */
        fun setEnabled(enable:Boolean):Builder{
            return this
        }
        /**
         * Builds this builder into a [LoggingInterceptor].
         * @return A new [LoggingInterceptor].
         */
        fun build(): LoggingInterceptor {
            // Only context is passed on; the other constructor arguments take their null defaults,
            // so earlier setter calls have no effect on the result.
            return LoggingInterceptor(this.context)
        }
    }
}
