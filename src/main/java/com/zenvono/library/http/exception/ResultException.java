/*
 * Exception for a failed business result, carrying the response data and an optional sub-code
 * alongside the message. The constructors differ in which of data, cause and sub-code they set,
 * and the sub-code stays null unless it is passed in or set later through setSubCode.
 */
package com.zenvono.library.http.exception;

import androidx.annotation.NonNull;
import com.zenvono.library.http.lib.exception.HttpException;
import com.zenvono.library.http.model.HttpData;

/**
 *    desc   : 业务结果异常
 */
public final class ResultException extends HttpException {

    private final HttpData<?> mData;
    private String subCode;
    public ResultException(String message, HttpData<?> data) {
        super(message);
        mData = data;
    }

    public ResultException(String message, Throwable cause, HttpData<?> data) {
        super(message, cause);
        mData = data;
    }

    /**
     * Takes the sub-code first, then the message, then the data, so the argument order differs
     * from the two-argument constructor that takes message and data.
     */
    public ResultException(String subCode, String message, HttpData<?> data){
        super(message);
        mData = data;
            this.subCode = subCode;
    }

    /**
     * Leaves the response data null, so getHttpData returns null for exceptions built this way.
     */
    public ResultException(String subCode, String message){
        super(message);
        this.subCode = subCode;
        mData = null;
    }

    @NonNull
    public HttpData<?> getHttpData() {
        return mData;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }


}
