/*
 * Generic envelope that adds one typed data field to the shared code, message and timestamp.
 */
package com.cysalix.lib.restful.result;

/**
 * 带单个数据对象的接口返回
 *
 * @param <T> data 的类型
 */
public class ResultData<T> extends BaseResultData {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
