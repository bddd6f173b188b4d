// Stand-in for the request library (an EasyHttp-style client on OkHttp) that no registry serves:
// the members the metro part calls.
package com.zenvono.library.http.lib.exception;

public class FileMd5Exception extends HttpException {
    public FileMd5Exception(String message) {
        super(message);
    }

    public FileMd5Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
