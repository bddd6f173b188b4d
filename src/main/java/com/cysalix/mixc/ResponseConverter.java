/*
 * Converts an OkHttp Response into a T; implementations may throw any Throwable.
 */
package com.cysalix.mixc;

import okhttp3.Response;

public interface ResponseConverter<T> {
    T convertResponse(Response response) throws Throwable;
}
