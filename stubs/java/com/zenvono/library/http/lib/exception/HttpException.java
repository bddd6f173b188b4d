// Stand-in for the request library (an EasyHttp-style client on OkHttp) that no registry serves:
// the members the metro part calls.
package com.zenvono.library.http.lib.exception;

public class HttpException extends Exception {
    private String message;

    public HttpException(String message) {
        super(message);
        this.message = message;
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
