/*
 * Exception for a token failure, carrying a message and optionally an underlying cause; it adds no
 * state beyond its parent HttpException.
 */
package com.zenvono.library.http.exception;

import com.zenvono.library.http.lib.exception.HttpException;

/**
 *    desc   : Token 异常
 */
public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
