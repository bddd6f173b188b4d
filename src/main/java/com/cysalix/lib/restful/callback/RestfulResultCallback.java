/*
 * Outcomes are split into success with a parsed data body, success with the raw result wrapper,
 * empty, failure with an ErrorType and codes, and a re-login request; onReLogin alone carries no
 * request id. This ErrorType is a separate type from the one in BaseLibRestfulResultCallback, even
 * though the constants match.
 */
package com.cysalix.lib.restful.callback;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 接口请求结果回调。id 是发起请求时传给 BaseCallback 的请求标识；每个方法默认什么都不做，
 * 实现方只覆写需要的方法。
 */
public interface RestfulResultCallback {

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

    default void onSuccess(int id, BaseRestfulResultData resultData) {
    }

    default void getDataSuccess(int id, BaseLibResultData resultData) {
    }

    default void onEmpty(int id) {
    }

    default void onFail(int id, ErrorType errorType, int errorCode, String errorMsg) {
    }

    default void onReLogin() {
    }
}
