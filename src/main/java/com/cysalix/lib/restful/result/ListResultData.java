/*
 * Like ResultData, but data is a List, which is null rather than empty until it is set.
 */
package com.cysalix.lib.restful.result;

import java.util.List;

/**
 * data 直接是列表的接口返回
 *
 * @param <T> 列表项的类型
 */
public class ListResultData<T> extends BaseResultData {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
