/*
 * An unchecked exception with a message; the Context argument is accepted but not kept.
 */
package com.melretec.api.exception;

import android.content.Context;

/**
 * 路由表中找不到路径
 */
public class RouterNotFoundException extends RuntimeException {
    public RouterNotFoundException(Context context, String message) {
        super(message);
    }
}
