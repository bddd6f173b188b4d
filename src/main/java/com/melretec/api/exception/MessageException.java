/*
 * A checked exception holding only a message.
 */
package com.melretec.api.exception;

/**
 * 拦截器中断跳转时带回的原因
 */
public class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}
