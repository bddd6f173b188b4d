package com.cysalix.lib.restful.result;

/**
 * BaseLibCallback 使用的接口返回，data 可以是任意类型（对象、列表或字符串）
 *
 * @param <T> data 的类型
 */
public class BaseLibResultData<T> extends BaseResultData {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
