package com.cysalix.lib.restful.callback;

import com.cysalix.lib.restful.result.BaseLibResultData;

/**
 * BaseLibCallback 的结果回调
 *
 * @param <T> data 的类型
 */
public interface BaseLibRestfulResultCallback<T> {

    /**
     * 失败类型
     */
    enum ErrorType {
        /** 请求失败（网络可用但请求没有成功） */
        ERROR_REQUEST,
        /** 返回数据错误（code 不为 0 或没有数据） */
        EROOR_DATA,
        /** 网络不可用 */
        ERROR_NETWORK
    }

    void onSuccess(T data);

    void getDataSuccess(BaseLibResultData<T> data);

    void onEmpty(int code);

    void onFail(ErrorType errorType, int code, String msg);

    void onReLogin();
}
