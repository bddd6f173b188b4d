/*
 * Receives either a typed result on success or an error code and message.
 */
package com.zenvono.library.http.callback;

public interface IFuncCallback<T> {
     void success(T data);

     void error(String error_code, String error_msg);
}
