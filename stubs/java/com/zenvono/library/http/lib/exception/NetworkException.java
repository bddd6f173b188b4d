// Stand-in for the request library (an EasyHttp-style client on OkHttp) that no registry serves:
// the members the metro part calls.
package com.zenvono.library.http.lib.exception;

public class NetworkException extends HttpException {
    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
